/*
 * Looks up each view of a nearby-business row by resource id and stores it in the matching field
 * of a BusinessRecommendAdapter.NearByBusinessViewHolder, then clears those fields again in
 * unbind. The constructor does every lookup at once against the row's root view. The row layout
 * must therefore contain every listed id; a missing id, or a view of another class, makes
 * construction fail with an exception that names the field. The binding keeps the holder in target
 * until unbind, which may run only once.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BusinessRecommendAdapter$NearByBusinessViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. Unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private BusinessRecommendAdapter.NearByBusinessViewHolder target;

  public BusinessRecommendAdapter$NearByBusinessViewHolder_ViewBinding(BusinessRecommendAdapter.NearByBusinessViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the result to the
    // given class. It throws IllegalStateException if the view is absent or of another type; the
    // quoted string only names the field in that message.
    target.ivHomeBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_business_logo, "field 'ivHomeBusinessLogo'", RoundImageView.class);
    target.ivHomeBusinessGold = Utils.findRequiredViewAsType(source, R.id.iv_home_business_gold, "field 'ivHomeBusinessGold'", ImageView.class);
    target.tvHomeBusinessIsCharge = Utils.findRequiredViewAsType(source, R.id.tv_home_business_is_charge, "field 'tvHomeBusinessIsCharge'", TextView.class);
    target.tvHomeBusinessLabel = Utils.findRequiredViewAsType(source, R.id.tv_home_business_label, "field 'tvHomeBusinessLabel'", TextView.class);
    target.ivHomeBusinessLabel = Utils.findRequiredViewAsType(source, R.id.iv_home_business_label, "field 'ivHomeBusinessLabel'", ImageView.class);
    target.tvHomeBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_home_business_name, "field 'tvHomeBusinessName'", TextView.class);
    target.tvHomeBusinessEvaluateSale = Utils.findRequiredViewAsType(source, R.id.tv_home_business_evaluate_sale, "field 'tvHomeBusinessEvaluateSale'", TextView.class);
    target.tvHomeBusinessDistance = Utils.findRequiredViewAsType(source, R.id.tv_home_business_distance, "field 'tvHomeBusinessDistance'", TextView.class);
    target.tvHomeBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_home_business_time, "field 'tvHomeBusinessTime'", TextView.class);
    target.tvHomeBusinessStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_business_start_price, "field 'tvHomeBusinessStartPrice'", TextView.class);
    target.tvHomeBusinessShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_business_shipping_price, "field 'tvHomeBusinessShippingPrice'", TextView.class);
    target.ivSendType = Utils.findRequiredViewAsType(source, R.id.iv_send_type, "field 'ivSendType'", ImageView.class);
    target.tvHomeBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_business_status, "field 'tvHomeBusinessStatus'", TextView.class);
    target.tvHomeBusinessStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_home_business_status_time, "field 'tvHomeBusinessStatusTime'", TextView.class);
    target.tvHomeBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tv_home_business_category, "field 'tvHomeBusinessCategory'", TextView.class);
    target.tvHomeBusinessChart = Utils.findRequiredViewAsType(source, R.id.tv_home_business_chart, "field 'tvHomeBusinessChart'", TextView.class);
    // rb_home_business_evaluate is cast to TextView, so the view at that id in the layout must be
    // a TextView or a subclass of it.
    target.rbHomeBusinessEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_home_business_evaluate, "field 'rbHomeBusinessEvaluate'", TextView.class);
    target.tvHomeBusinessFootprint = Utils.findRequiredViewAsType(source, R.id.tv_home_business_footprint, "field 'tvHomeBusinessFootprint'", TextView.class);
    target.tvHomeBusinessOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_home_business_order_count, "field 'tvHomeBusinessOrderCount'", TextView.class);
    target.llHomeBusinessContainAct = Utils.findRequiredViewAsType(source, R.id.ll_home_business_contain_act, "field 'llHomeBusinessContainAct'", LinearLayout.class);
    // view_close is looked up without a cast, so any View type satisfies it, but it must still
    // exist.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.tvHomeBusinessClose = Utils.findRequiredViewAsType(source, R.id.tv_home_business_close, "field 'tvHomeBusinessClose'", TextView.class);
    // The activity area is bound three ways, as a LinearLayout, a TagFlowLayout from the
    // flow-layout library and a RecyclerView, so all three ids must be present in the same row
    // layout.
    target.fl_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.fl_home_business_contain_act, "field 'fl_home_business_contain_act'", TagFlowLayout.class);
    target.rv_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.rv_home_business_contain_act, "field 'rv_home_business_contain_act'", RecyclerView.class);
    target.ivActAll = Utils.findRequiredViewAsType(source, R.id.iv_act_all, "field 'ivActAll'", ImageView.class);
    target.llExchangeActivity = Utils.findRequiredViewAsType(source, R.id.ll_exchange_activity, "field 'llExchangeActivity'", LinearLayout.class);
    target.tvExchangeActivity = Utils.findRequiredViewAsType(source, R.id.tv_exchange_activity, "field 'tvExchangeActivity'", TextView.class);
    // Each of the four tv_measure_width_* views is a separate required lookup, so all four must
    // exist in the layout.
    target.tv_measure_width_character = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_character, "field 'tv_measure_width_character'", TextView.class);
    target.tv_measure_width_digit = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_digit, "field 'tv_measure_width_digit'", TextView.class);
    target.tv_measure_width_char = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_char, "field 'tv_measure_width_char'", TextView.class);
    target.tv_measure_width_vertical = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_vertical, "field 'tv_measure_width_vertical'", TextView.class);
  }

  /**
   * Releases the holder's references to its views so they no longer stay reachable through the
   * holder.
   */
  @Override
  public void unbind() {
    BusinessRecommendAdapter.NearByBusinessViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder in hand while its fields are cleared after this reference is
    // dropped.
    this.target = null;

    // Each field set in the constructor is reset here in the same order. A field added to the
    // constructor needs a matching null here, or the holder keeps that view.
    target.ivHomeBusinessLogo = null;
    target.ivHomeBusinessGold = null;
    target.tvHomeBusinessIsCharge = null;
    target.tvHomeBusinessLabel = null;
    target.ivHomeBusinessLabel = null;
    target.tvHomeBusinessName = null;
    target.tvHomeBusinessEvaluateSale = null;
    target.tvHomeBusinessDistance = null;
    target.tvHomeBusinessTime = null;
    target.tvHomeBusinessStartPrice = null;
    target.tvHomeBusinessShippingPrice = null;
    target.ivSendType = null;
    target.tvHomeBusinessStatus = null;
    target.tvHomeBusinessStatusTime = null;
    target.tvHomeBusinessCategory = null;
    target.tvHomeBusinessChart = null;
    target.rbHomeBusinessEvaluate = null;
    target.tvHomeBusinessFootprint = null;
    target.tvHomeBusinessOrderCount = null;
    target.llHomeBusinessContainAct = null;
    target.viewClose = null;
    target.tvHomeBusinessClose = null;
    target.fl_home_business_contain_act = null;
    target.rv_home_business_contain_act = null;
    target.ivActAll = null;
    target.llExchangeActivity = null;
    target.tvExchangeActivity = null;
    target.tv_measure_width_character = null;
    target.tv_measure_width_digit = null;
    target.tv_measure_width_char = null;
    target.tv_measure_width_vertical = null;
  }
}
