/*
 * Connects PurchaseEvaluationActivity's annotated fields to views in a layout and routes clicks on
 * the submit view to onViewClicked. The constructor looks up each view by id, checking its type,
 * and keeps the clickable view so unbind can later detach its listener; unbind clears every field
 * and may be called only once.
 */
package com.ixrara.runfast.shop.activity.purchases;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.willy.ratingbar.BaseRatingBar;

public class PurchaseEvaluationActivity_ViewBinding implements Unbinder {
  private PurchaseEvaluationActivity target;

  private View view7f0804a8;

  public PurchaseEvaluationActivity_ViewBinding(PurchaseEvaluationActivity target) {
    // With no explicit root, the lookup searches the whole window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseEvaluationActivity_ViewBinding(final PurchaseEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a BaseRatingBar; the message names the field.
    target.rbPurchaseEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_purchase_evaluate, "field 'rbPurchaseEvaluate'", BaseRatingBar.class);
    target.ivPurchaseEvaluationDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_purchase_evaluation_driver_img, "field 'ivPurchaseEvaluationDriverImg'", ImageView.class);
    target.tvPurchaseEvaluationDriverName = Utils.findRequiredViewAsType(source, R.id.tv_purchase_evaluation_driver_name, "field 'tvPurchaseEvaluationDriverName'", TextView.class);
    target.tvPurchaseEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_evaluate, "field 'tvPurchaseEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    // Kept only so unbind can remove the click listener.
    view7f0804a8 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseEvaluationActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPurchaseEvaluate = null;
    target.ivPurchaseEvaluationDriverImg = null;
    target.tvPurchaseEvaluationDriverName = null;
    target.tvPurchaseEvaluate = null;
    target.tvEvaluate = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0804a8.setOnClickListener(null);
    view7f0804a8 = null;
  }
}
