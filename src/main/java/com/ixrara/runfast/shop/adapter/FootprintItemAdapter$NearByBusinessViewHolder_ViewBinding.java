/*
 * Fills the fields of a FootprintItemAdapter.NearByBusinessViewHolder with views looked up by id
 * from one inflated business entry, and clears them in unbind. Besides the business details (logo,
 * labels, name, sales, distance, time, prices, status, category, activities and exchange info), it
 * binds a selection area, a checkbox and the enclosing home_business_rl container. All lookups
 * happen in the constructor and each one is required, so the entry layout must define every id.
 * The binding then holds the holder until unbind, which may run only once.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FootprintItemAdapter$NearByBusinessViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Unbind nulls this to mark the binding as released.
   */
  private FootprintItemAdapter.NearByBusinessViewHolder target;

  public FootprintItemAdapter$NearByBusinessViewHolder_ViewBinding(FootprintItemAdapter.NearByBusinessViewHolder target,
      View source) {
    this.target = target;

    // ll_cb_select and cb_select have the same ids as the selection views of a footprint row. Here
    // they are looked up inside a single business entry, so they refer to that entry's own views.
    target.llCbSelect = Utils.findRequiredViewAsType(source, R.id.ll_cb_select, "field 'llCbSelect'", LinearLayout.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view cannot be cast to the requested class.
    target.homeBusinessRl = Utils.findRequiredViewAsType(source, R.id.home_business_rl, "field 'homeBusinessRl'", RelativeLayout.class);
    target.ivHomeBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_business_logo, "field 'ivHomeBusinessLogo'", RoundImageView.class);
    target.ivHomeBusinessGold = Utils.findRequiredViewAsType(source, R.id.iv_home_business_gold, "field 'ivHomeBusinessGold'", ImageView.class);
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
    // rb_home_business_evaluate must be a TextView in the layout, since it is cast to that class.
    target.rbHomeBusinessEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_home_business_evaluate, "field 'rbHomeBusinessEvaluate'", TextView.class);
    target.llHomeBusinessContainAct = Utils.findRequiredViewAsType(source, R.id.ll_home_business_contain_act, "field 'llHomeBusinessContainAct'", LinearLayout.class);
    // Only presence is checked for view_close; its concrete type is left open.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.tvHomeBusinessClose = Utils.findRequiredViewAsType(source, R.id.tv_home_business_close, "field 'tvHomeBusinessClose'", TextView.class);
    // TagFlowLayout comes from the flow-layout library. This view and the RecyclerView beside it
    // are both required, along with the LinearLayout at ll_home_business_contain_act.
    target.fl_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.fl_home_business_contain_act, "field 'fl_home_business_contain_act'", TagFlowLayout.class);
    target.rv_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.rv_home_business_contain_act, "field 'rv_home_business_contain_act'", RecyclerView.class);
    target.ivActAll = Utils.findRequiredViewAsType(source, R.id.iv_act_all, "field 'ivActAll'", ImageView.class);
    target.llExchangeActivity = Utils.findRequiredViewAsType(source, R.id.ll_exchange_activity, "field 'llExchangeActivity'", LinearLayout.class);
    target.tvExchangeActivity = Utils.findRequiredViewAsType(source, R.id.tv_exchange_activity, "field 'tvExchangeActivity'", TextView.class);
    // The four tv_measure_width_* views are bound the same way, and all four are required.
    target.tv_measure_width_character = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_character, "field 'tv_measure_width_character'", TextView.class);
    target.tv_measure_width_digit = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_digit, "field 'tv_measure_width_digit'", TextView.class);
    target.tv_measure_width_char = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_char, "field 'tv_measure_width_char'", TextView.class);
    target.tv_measure_width_vertical = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_vertical, "field 'tv_measure_width_vertical'", TextView.class);
  }

  /**
   * Drops every view reference the holder got from this binding.
   */
  @Override
  public void unbind() {
    FootprintItemAdapter.NearByBusinessViewHolder target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here in the same order; a new binding line needs
    // a matching null here.
    target.llCbSelect = null;
    target.cbSelect = null;
    target.homeBusinessRl = null;
    target.ivHomeBusinessLogo = null;
    target.ivHomeBusinessGold = null;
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
