/*
 * Binds the dialog's three views by id into its fields, and clears them again on unbind. The
 * one-argument constructor searches the dialog window's decor view, so the content view must be
 * set first; findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.ixrara.runfast.shop.view;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class SeekBarDialog_ViewBinding implements Unbinder {
  private SeekBarDialog target;

  public SeekBarDialog_ViewBinding(SeekBarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeekBarDialog_ViewBinding(SeekBarDialog target, View source) {
    this.target = target;

    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb, "field 'seekBar'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void unbind() {
    SeekBarDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tvTitle = null;
    target.tvDel = null;
  }
}
