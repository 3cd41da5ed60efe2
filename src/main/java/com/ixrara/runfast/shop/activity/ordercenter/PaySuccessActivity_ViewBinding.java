/*
 * Binds the payment-success screen's merchant avatar, merchant name, price and finish views into
 * PaySuccessActivity. Taps on the finish view go to the activity's no-argument onViewClicked. The
 * constructor does every lookup at once, and each lookup throws if its view is missing. Unbind
 * reverses the binding by nulling the fields and removing the finish listener, and it may be
 * called only once.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

/**
 * 支付完成、支付成功
 */
public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept so unbind can remove the listener, which holds a reference to the activity.
   */
  private View viewTvPayFinish;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.ivBusinessAvater = Utils.findRequiredViewAsType(source, R.id.iv_business_avater, "field 'ivBusinessAvater'", ImageView.class);
    target.tvPayBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_pay_business_name, "field 'tvPayBusinessName'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay_finish, "field 'tvPayFinish' and method 'onViewClicked'");
    target.tvPayFinish = Utils.castView(view, R.id.tv_pay_finish, "field 'tvPayFinish'", TextView.class);
    viewTvPayFinish = view;
    // Debounced so a quick double tap on finish reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBusinessAvater = null;
    target.tvPayBusinessName = null;
    target.tvPayPrice = null;
    target.tvPayFinish = null;

    // Runs after the activity's fields are cleared, so it uses this separately stored view.
    viewTvPayFinish.setOnClickListener(null);
    viewTvPayFinish = null;
  }
}
