/*
 * Wires the refund screen's layout views into RefundActivity's fields and sends clicks on four of
 * them (reason row, type row, business checkbox, submit) to the activity's single onViewClicked
 * handler. The constructor looks up every view once under the given root. It keeps its own
 * references to the four clickable views so unbind can later detach their listeners. unbind can
 * succeed only once after binding; it clears the activity's fields, then the listeners.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it, and a later call uses that null to
   * detect that bindings were already cleared.
   */
  private RefundActivity target;

  /**
   * Saved apart from the activity field so unbind can still reach this view to remove its listener
   * after that field has been nulled.
   */
  private View rlRefundReasonView;

  private View rlRefundTypeView;

  private View cbShoppingcartBusinessView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups below fail.
   */
  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent under
   * source, and the cast variants throw if the view has another type. A layout mismatch therefore
   * fails here rather than later as a null field.
   */
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    // Reused temporary for the four views that need both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_refund_reason, "field 'rlRefundReason' and method 'onViewClicked'");
    target.rlRefundReason = Utils.castView(view, R.id.rl_refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
    rlRefundReasonView = view;
    // Debounced, so a burst of taps runs the handler once. All four listeners call the same
    // onViewClicked with the clicked view, so that method tells them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_refund_type, "field 'rlRefundType' and method 'onViewClicked'");
    target.rlRefundType = Utils.castView(view, R.id.rl_refund_type, "field 'rlRefundType'", RelativeLayout.class);
    rlRefundTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups bind display and input views only; no listener is attached, so taps on
    // rlRefundAll and rlRefundSection are not routed anywhere by this binding.
    target.ivShoppingCartBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart_business_logo, "field 'ivShoppingCartBusinessLogo'", ImageView.class);
    target.tvShoppingCartBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_business_name, "field 'tvShoppingCartBusinessName'", TextView.class);
    target.llBusiness = Utils.findRequiredViewAsType(source, R.id.ll_business, "field 'llBusiness'", LinearLayout.class);
    target.edRefundEditorDetail = Utils.findRequiredViewAsType(source, R.id.ed_refund_editor_detail, "field 'edRefundEditorDetail'", EditText.class);
    target.edRefundEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.ed_refund_editor_detail_font_count, "field 'edRefundEditorDetailFontCount'", TextView.class);
    target.llRefundType = Utils.findRequiredViewAsType(source, R.id.ll_refund_type, "field 'llRefundType'", LinearLayout.class);
    target.rlRefundAll = Utils.findRequiredViewAsType(source, R.id.rl_refund_all, "field 'rlRefundAll'", RelativeLayout.class);
    target.ivRefundAll = Utils.findRequiredViewAsType(source, R.id.iv_refund_all, "field 'ivRefundAll'", ImageView.class);
    target.rlRefundSection = Utils.findRequiredViewAsType(source, R.id.rl_refund_section, "field 'rlRefundSection'", RelativeLayout.class);
    target.ivRefundSection = Utils.findRequiredViewAsType(source, R.id.iv_refund_section, "field 'ivRefundSection'", ImageView.class);
    target.lvShoppingCartBusinessGoods = Utils.findRequiredViewAsType(source, R.id.lv_shopping_cart_business_goods, "field 'lvShoppingCartBusinessGoods'", ListView.class);
    // The checkbox goes through the same handler; as a CheckBox it toggles its checked state
    // before listeners run, so the handler sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_shoppingcart_business, "field 'cbShoppingcartBusiness' and method 'onViewClicked'");
    target.cbShoppingcartBusiness = Utils.castView(view, R.id.cb_shoppingcart_business, "field 'cbShoppingcartBusiness'", CheckBox.class);
    cbShoppingcartBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    // Submit is the fourth and last view wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_refund_totalPay, "field 'tvRefundTotalPay'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.tvSendPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_send_price_note, "field 'tvSendPriceNote'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before clearing, so a second call hits the
    // guard and throws instead of clearing twice.
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding.
    target.rlRefundReason = null;
    target.tvRefundReason = null;
    target.rlRefundType = null;
    target.ivShoppingCartBusinessLogo = null;
    target.tvShoppingCartBusinessName = null;
    target.llBusiness = null;
    target.edRefundEditorDetail = null;
    target.edRefundEditorDetailFontCount = null;
    target.llRefundType = null;
    target.rlRefundAll = null;
    target.ivRefundAll = null;
    target.rlRefundSection = null;
    target.ivRefundSection = null;
    target.lvShoppingCartBusinessGoods = null;
    target.cbShoppingcartBusiness = null;
    target.tvRefundPrice = null;
    target.tvSubmit = null;
    target.tvRefundTotalPay = null;
    target.tvSendPrice = null;
    target.tvSendPriceNote = null;

    // Listeners are removed through the saved references because the activity fields were nulled
    // above. This drops the anonymous listeners, which capture the target activity.
    rlRefundReasonView.setOnClickListener(null);
    rlRefundReasonView = null;
    rlRefundTypeView.setOnClickListener(null);
    rlRefundTypeView = null;
    cbShoppingcartBusinessView.setOnClickListener(null);
    cbShoppingcartBusinessView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
