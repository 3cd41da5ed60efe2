/*
 * Attaches eighteen views of one list item to a HomeAdapter.NearByBusinessViewHolder. The
 * constructor finds each view by resource id within the source view and assigns it to the matching
 * holder field, in the order written. unbind nulls those fields and drops the stored target. The
 * first missing or mistyped view aborts construction with an exception, so every field after it
 * stays unset.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.willy.ratingbar.BaseRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeAdapter$NearByBusinessViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.NearByBusinessViewHolder target;

  public HomeAdapter$NearByBusinessViewHolder_ViewBinding(HomeAdapter.NearByBusinessViewHolder target,
      View source) {
    this.target = target;

    // The logo is checked against RoundImageView, so the layout must use that class or a subclass
    // for this id; a plain ImageView would fail the type check.
    target.ivHomeBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_business_logo, "field 'ivHomeBusinessLogo'", RoundImageView.class);
    target.ivHomeBusinessGold = Utils.findRequiredViewAsType(source, R.id.iv_home_business_gold, "field 'ivHomeBusinessGold'", ImageView.class);
    target.tvHomeBusinessLabel = Utils.findRequiredViewAsType(source, R.id.tv_home_business_label, "field 'tvHomeBusinessLabel'", TextView.class);
    target.tvHomeBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_home_business_name, "field 'tvHomeBusinessName'", TextView.class);
    target.tvHomeBusinessEvaluateSale = Utils.findRequiredViewAsType(source, R.id.tv_home_business_evaluate_sale, "field 'tvHomeBusinessEvaluateSale'", TextView.class);
    target.tvHomeBusinessDistance = Utils.findRequiredViewAsType(source, R.id.tv_home_business_distance, "field 'tvHomeBusinessDistance'", TextView.class);
    target.tvHomeBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_home_business_time, "field 'tvHomeBusinessTime'", TextView.class);
    target.tvHomeBusinessStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_business_start_price, "field 'tvHomeBusinessStartPrice'", TextView.class);
    target.tvHomeBusinessShippingPrice = Utils.findRequiredViewAsType(source, R.id.tv_home_business_shipping_price, "field 'tvHomeBusinessShippingPrice'", TextView.class);
    target.ivSendType = Utils.findRequiredViewAsType(source, R.id.iv_send_type, "field 'ivSendType'", ImageView.class);
    target.tvHomeBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_business_status, "field 'tvHomeBusinessStatus'", TextView.class);
    target.tvHomeBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tv_home_business_category, "field 'tvHomeBusinessCategory'", TextView.class);
    // The rating bar is typed as the library's BaseRatingBar, so any subclass of it placed in the
    // layout passes the check.
    target.rbHomeBusinessEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_home_business_evaluate, "field 'rbHomeBusinessEvaluate'", BaseRatingBar.class);
    target.llHomeBusinessContainAct = Utils.findRequiredViewAsType(source, R.id.ll_home_business_contain_act, "field 'llHomeBusinessContainAct'", LinearLayout.class);
    // This field keeps its underscore name, and the quoted description repeats it so that a lookup
    // failure names the right field.
    target.fl_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.fl_home_business_contain_act, "field 'fl_home_business_contain_act'", TagFlowLayout.class);
    target.ivActAll = Utils.findRequiredViewAsType(source, R.id.iv_act_all, "field 'ivActAll'", ImageView.class);
    // viewClose uses findRequiredView with no class argument, so any View type is accepted for
    // this id and the field receives a plain View.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.tvHomeBusinessClose = Utils.findRequiredViewAsType(source, R.id.tv_home_business_close, "field 'tvHomeBusinessClose'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.NearByBusinessViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing fields makes any second call throw at the check
    // above.
    this.target = null;

    // Each field set in the constructor is cleared here; keep both lists in step when adding or
    // removing a view.
    target.ivHomeBusinessLogo = null;
    target.ivHomeBusinessGold = null;
    target.tvHomeBusinessLabel = null;
    target.tvHomeBusinessName = null;
    target.tvHomeBusinessEvaluateSale = null;
    target.tvHomeBusinessDistance = null;
    target.tvHomeBusinessTime = null;
    target.tvHomeBusinessStartPrice = null;
    target.tvHomeBusinessShippingPrice = null;
    target.ivSendType = null;
    target.tvHomeBusinessStatus = null;
    target.tvHomeBusinessCategory = null;
    target.rbHomeBusinessEvaluate = null;
    target.llHomeBusinessContainAct = null;
    target.fl_home_business_contain_act = null;
    target.ivActAll = null;
    target.viewClose = null;
    target.tvHomeBusinessClose = null;
  }
}
