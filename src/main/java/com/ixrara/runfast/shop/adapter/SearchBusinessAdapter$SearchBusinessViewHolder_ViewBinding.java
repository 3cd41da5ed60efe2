/*
 * Binds each view field of a search-result row holder to its view in the inflated row layout, and
 * clears those fields again on request. The constructor looks up every id under the given root
 * view and stores the result in the holder; unbind nulls the same fields and drops its own
 * reference. The holder's constructor creates this binding through ButterKnife.bind, so binding
 * happens once per holder, and a second unbind call throws.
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

public class SearchBusinessAdapter$SearchBusinessViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private SearchBusinessAdapter.SearchBusinessViewHolder target;

  /**
   * Runs once, when the holder is constructed, with source as the inflated row root; every lookup
   * below searches only under that root.
   */
  public SearchBusinessAdapter$SearchBusinessViewHolder_ViewBinding(SearchBusinessAdapter.SearchBusinessViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.ivHomeBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_home_business_logo, "field 'ivHomeBusinessLogo'", RoundImageView.class);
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
    target.rbHomeBusinessEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_home_business_evaluate, "field 'rbHomeBusinessEvaluate'", BaseRatingBar.class);
    target.llHomeBusinessContainAct = Utils.findRequiredViewAsType(source, R.id.ll_home_business_contain_act, "field 'llHomeBusinessContainAct'", LinearLayout.class);
    // This field keeps its underscore name as declared in the holder; the binding has to use the
    // same name or the assignment would not compile.
    target.fl_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.fl_home_business_contain_act, "field 'fl_home_business_contain_act'", TagFlowLayout.class);
    target.ivActAll = Utils.findRequiredViewAsType(source, R.id.iv_act_all, "field 'ivActAll'", ImageView.class);
    // The field is typed as a plain View, so only the presence check is needed and no cast is
    // made.
    target.viewClose = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose'");
    target.tvHomeBusinessClose = Utils.findRequiredViewAsType(source, R.id.tv_home_business_close, "field 'tvHomeBusinessClose'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchBusinessAdapter.SearchBusinessViewHolder target = this.target;
    // Reading and clearing the reference before touching the fields makes a second call fail here
    // instead of nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views from the holder; after this any access to them
    // in the holder gets null.
    target.ivHomeBusinessLogo = null;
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
