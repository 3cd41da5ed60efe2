/*
 * Looks up the order-evaluation screen's views in a view tree and stores them in the
 * OrderEvaluationActivity's fields. It also wires the publish button and the two satisfaction
 * checkboxes to the activity's onViewClicked handlers. All binding happens once, in the
 * constructor, and unbind later clears every field and listener it set. The three clickable views
 * are also kept in fields of their own, because unbind must remove their listeners after the
 * activity's fields have been nulled.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.willy.ratingbar.BaseRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 订单评价
 */
public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private OrderEvaluationActivity target;

  /**
   * Holds the publish view separately so unbind can detach its click listener, which captures the
   * activity.
   */
  private View viewTvPublish;

  private View viewCbDontSatisfy;

  private View viewCbSatisfy;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id or a view of the wrong type makes ButterKnife
   * throw an IllegalStateException naming the field from the description string, and the binding
   * is left partly done.
   */
  public OrderEvaluationActivity_ViewBinding(final OrderEvaluationActivity target, View source) {
    this.target = target;

    target.ivOrderEvaluationBusinessImg = Utils.findRequiredViewAsType(source, R.id.iv_order_evaluation_business_img, "field 'ivOrderEvaluationBusinessImg'", ImageView.class);
    target.tvOrderEvaluationBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluation_business_name, "field 'tvOrderEvaluationBusinessName'", TextView.class);
    target.flOrderEvaluationWellOptions = Utils.findRequiredViewAsType(source, R.id.fl_order_evaluation_well_options, "field 'flOrderEvaluationWellOptions'", TagFlowLayout.class);
    target.flOrderEvaluationBadOptions = Utils.findRequiredViewAsType(source, R.id.fl_order_evaluation_bad_options, "field 'flOrderEvaluationBadOptions'", TagFlowLayout.class);
    target.rbOrderEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_order_evaluate, "field 'rbOrderEvaluate'", BaseRatingBar.class);
    target.cbAnonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cbAnonymous'", CheckBox.class);
    target.etEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'etEvaluation'", EditText.class);
    View view;
    // Each clickable view is fetched once, then cast into the activity field, remembered for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    viewTvPublish = view;
    // The debouncing listener drops rapid repeat taps, so one publish tap leads to one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cb_dont_satisfy, "field 'cbDontSatisfy' and method 'onViewClicked'");
    target.cbDontSatisfy = Utils.castView(view, R.id.cb_dont_satisfy, "field 'cbDontSatisfy'", CheckBox.class);
    viewCbDontSatisfy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both checkboxes call the same onViewClicked overload and pass the clicked view. The
        // activity tells cbDontSatisfy from cbSatisfy by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_satisfy, "field 'cbSatisfy' and method 'onViewClicked'");
    target.cbSatisfy = Utils.castView(view, R.id.cb_satisfy, "field 'cbSatisfy'", CheckBox.class);
    viewCbSatisfy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbOrderTaste = Utils.findRequiredViewAsType(source, R.id.rb_order_taste, "field 'rbOrderTaste'", BaseRatingBar.class);
    target.tvOrderEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluate, "field 'tvOrderEvaluate'", TextView.class);
    target.tvTaste = Utils.findRequiredViewAsType(source, R.id.tv_taste, "field 'tvTaste'", TextView.class);
    target.rbOrderPackage = Utils.findRequiredViewAsType(source, R.id.rb_order_package, "field 'rbOrderPackage'", BaseRatingBar.class);
    target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tv_package, "field 'tvPackage'", TextView.class);
    target.llTasteAndPackage = Utils.findRequiredViewAsType(source, R.id.ll_taste_and_package, "field 'llTasteAndPackage'", LinearLayout.class);
    target.ivOrderEvaluationDriverImg = Utils.findRequiredViewAsType(source, R.id.iv_order_evaluation_driver_img, "field 'ivOrderEvaluationDriverImg'", ImageView.class);
    target.tvOrderEvaluationDriverName = Utils.findRequiredViewAsType(source, R.id.tv_order_evaluation_driver_name, "field 'tvOrderEvaluationDriverName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.ivOrderEvaluationBusinessImg = null;
    target.tvOrderEvaluationBusinessName = null;
    target.flOrderEvaluationWellOptions = null;
    target.flOrderEvaluationBadOptions = null;
    target.rbOrderEvaluate = null;
    target.cbAnonymous = null;
    target.etEvaluation = null;
    target.tvPublish = null;
    target.toolbar = null;
    target.cbDontSatisfy = null;
    target.cbSatisfy = null;
    target.rbOrderTaste = null;
    target.tvOrderEvaluate = null;
    target.tvTaste = null;
    target.rbOrderPackage = null;
    target.tvPackage = null;
    target.llTasteAndPackage = null;
    target.ivOrderEvaluationDriverImg = null;
    target.tvOrderEvaluationDriverName = null;

    // Removing the listeners drops the anonymous listeners that hold the activity. A view that
    // outlives the screen then does not keep the activity reachable.
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewCbDontSatisfy.setOnClickListener(null);
    viewCbDontSatisfy = null;
    viewCbSatisfy.setOnClickListener(null);
    viewCbSatisfy = null;
  }
}
