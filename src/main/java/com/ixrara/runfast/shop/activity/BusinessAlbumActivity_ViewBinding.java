/*
 * Looks up the two views the activity needs by id and assigns them to its fields, failing if
 * either is missing or of the wrong type; unbind clears those fields and the stored target.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixrara.runfast.shop.R;

public class BusinessAlbumActivity_ViewBinding implements Unbinder {
  private BusinessAlbumActivity target;

  @UiThread
  public BusinessAlbumActivity_ViewBinding(BusinessAlbumActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessAlbumActivity_ViewBinding(BusinessAlbumActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.rl_business_album, "field 'tabs'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_business_album, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAlbumActivity target = this.target;
    // A second unbind throws, since target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.recyclerView = null;
  }
}
