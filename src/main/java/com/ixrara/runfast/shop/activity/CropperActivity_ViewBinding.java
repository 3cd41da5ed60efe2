package com.ixrara.runfast.shop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

/**
 * Connects CropperActivity's right-hand title view to its onViewClicked handler and removes that
 * listener on unbind; it sets no fields of the activity.
 */
public class CropperActivity_ViewBinding implements Unbinder {
  private CropperActivity target;

  /**
   * Kept so unbind can detach the listener from the same view.
   */
  private View tvRightTitleView;

  public CropperActivity_ViewBinding(CropperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CropperActivity_ViewBinding(final CropperActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onViewClicked'");
    tvRightTitleView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CropperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
