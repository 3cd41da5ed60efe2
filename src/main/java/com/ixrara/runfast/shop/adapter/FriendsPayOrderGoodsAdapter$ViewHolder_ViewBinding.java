/*
 * Looks up the ten views of one FriendsPayOrderGoodsAdapter.ViewHolder row in a given row view,
 * stores them in the holder's fields, and clears them again on unbind. The constructor does every
 * lookup at once through Utils.findRequiredViewAsType, which fails if an id is absent or the view
 * has another type. unbind may run only once, since it nulls target before clearing the fields and
 * throws on any later call.
 */
package com.ixrara.runfast.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class FriendsPayOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private FriendsPayOrderGoodsAdapter.ViewHolder target;

  public FriendsPayOrderGoodsAdapter$ViewHolder_ViewBinding(FriendsPayOrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name as its description, so a missing or wrongly typed view in
    // the source layout reports which holder field it was meant for.
    target.rlFoodNew = Utils.findRequiredViewAsType(source, R.id.rl_food_new, "field 'rlFoodNew'", RelativeLayout.class);
    target.ivOrderDetailGoodImage = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_goods_image, "field 'ivOrderDetailGoodImage'", ImageView.class);
    target.tvOrderDetailGoodName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_name, "field 'tvOrderDetailGoodName'", TextView.class);
    target.tvOrderDetailGoodSpec = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_spec, "field 'tvOrderDetailGoodSpec'", TextView.class);
    target.tvOrderDetailGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_num, "field 'tvOrderDetailGoodNum'", TextView.class);
    target.tvOrderDetailGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_price, "field 'tvOrderDetailGoodPrice'", TextView.class);
    target.tvOrderDetailGoodOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_old_price, "field 'tvOrderDetailGoodOldPrice'", TextView.class);
    target.llOrderAct = Utils.findRequiredViewAsType(source, R.id.ll_order_act, "field 'llOrderAct'", LinearLayout.class);
    target.ivOrderDetailGoodAct = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_good_act, "field 'ivOrderDetailGoodAct'", ImageView.class);
    target.tvOrderDetailGoodAct = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_good_act, "field 'tvOrderDetailGoodAct'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsPayOrderGoodsAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran. The repeat call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference, so the holder no longer keeps the row's views reachable after
    // unbinding.
    target.rlFoodNew = null;
    target.ivOrderDetailGoodImage = null;
    target.tvOrderDetailGoodName = null;
    target.tvOrderDetailGoodSpec = null;
    target.tvOrderDetailGoodNum = null;
    target.tvOrderDetailGoodPrice = null;
    target.tvOrderDetailGoodOldPrice = null;
    target.llOrderAct = null;
    target.ivOrderDetailGoodAct = null;
    target.tvOrderDetailGoodAct = null;
  }
}
