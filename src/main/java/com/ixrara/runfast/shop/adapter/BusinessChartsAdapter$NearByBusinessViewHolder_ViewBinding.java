/*
 * Connects the views of one nearby-business row to the fields of
 * BusinessChartsAdapter.NearByBusinessViewHolder and releases them again. The constructor looks up
 * each view in source by resource id and stores it in the matching holder field. unbind clears
 * those fields and drops the holder, and it may run only once per binding. Any field added to the
 * holder needs a lookup line here and a matching null line in unbind.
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

public class BusinessChartsAdapter$NearByBusinessViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private BusinessChartsAdapter.NearByBusinessViewHolder target;

  /**
   * source must be the row's root view, since every id is searched inside it.
   */
  public BusinessChartsAdapter$NearByBusinessViewHolder_ViewBinding(
      BusinessChartsAdapter.NearByBusinessViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has another type, and the message names the field, so a layout change that drops
    // one of these ids fails here rather than later.
    target.ivHomeBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_business_logo, "field 'ivHomeBusinessLogo'", RoundImageView.class);
    target.ivHomeBusinessGold = Utils.findRequiredViewAsType(source, R.id.iv_home_business_gold, "field 'ivHomeBusinessGold'", ImageView.class);
    target.tvHomeBusinessIsCharge = Utils.findRequiredViewAsType(source, R.id.tv_home_business_is_charge, "field 'tvHomeBusinessIsCharge'", TextView.class);
    target.tvHomeBusinessLabel = Utils.findRequiredViewAsType(source, R.id.tv_home_business_label, "field 'tvHomeBusinessLabel'", TextView.class);
    target.ivHomeBusinessLabel = Utils.findRequiredViewAsType(source, R.id.iv_home_business_label, "field 'ivHomeBusinessLabel'", ImageView.class);
    target.ivHomeBusinessPopularity = Utils.findRequiredViewAsType(source, R.id.iv_home_business_popularity, "field 'ivHomeBusinessPopularity'", ImageView.class);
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
    // Despite its prefix this field is bound as a TextView, so code using it gets TextView methods
    // only.
    target.rbHomeBusinessEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_home_business_evaluate, "field 'rbHomeBusinessEvaluate'", TextView.class);
    target.llHomeBusinessContainAct = Utils.findRequiredViewAsType(source, R.id.ll_home_business_contain_act, "field 'llHomeBusinessContainAct'", LinearLayout.class);
    // Bound as a plain View with no type check; only its presence is required.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.tvHomeBusinessClose = Utils.findRequiredViewAsType(source, R.id.tv_home_business_close, "field 'tvHomeBusinessClose'", TextView.class);
    // A TagFlowLayout from the third-party flow layout library, checked like the other typed
    // views.
    target.fl_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.fl_home_business_contain_act, "field 'fl_home_business_contain_act'", TagFlowLayout.class);
    // A nested RecyclerView inside the row; its own adapter is not set here.
    target.rv_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.rv_home_business_contain_act, "field 'rv_home_business_contain_act'", RecyclerView.class);
    target.ivActAll = Utils.findRequiredViewAsType(source, R.id.iv_act_all, "field 'ivActAll'", ImageView.class);
    target.llExchangeActivity = Utils.findRequiredViewAsType(source, R.id.ll_exchange_activity, "field 'llExchangeActivity'", LinearLayout.class);
    target.tvExchangeActivity = Utils.findRequiredViewAsType(source, R.id.tv_exchange_activity, "field 'tvExchangeActivity'", TextView.class);
    // These four TextViews are bound like the rest; the layout must still contain all of them.
    target.tv_measure_width_character = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_character, "field 'tv_measure_width_character'", TextView.class);
    target.tv_measure_width_digit = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_digit, "field 'tv_measure_width_digit'", TextView.class);
    target.tv_measure_width_char = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_char, "field 'tv_measure_width_char'", TextView.class);
    target.tv_measure_width_vertical = Utils.findRequiredViewAsType(source, R.id.tv_measure_width_vertical, "field 'tv_measure_width_vertical'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local before being nulled so the holder's own fields can still be
    // cleared below.
    BusinessChartsAdapter.NearByBusinessViewHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each holder field drops its reference to the row's views; every field set in the
    // constructor has a matching line here.
    target.ivHomeBusinessLogo = null;
    target.ivHomeBusinessGold = null;
    target.tvHomeBusinessIsCharge = null;
    target.tvHomeBusinessLabel = null;
    target.ivHomeBusinessLabel = null;
    target.ivHomeBusinessPopularity = null;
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
