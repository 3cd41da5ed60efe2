package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.HorizontalListView;
import com.ixrara.runfast.shop.view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Attaches seventeen views of the shop page to BusinessNewActivity's fields and detaches them
 * again, following ButterKnife's Unbinder contract. The two-argument constructor resolves each
 * field by resource id and expected class under a root view. unbind drops the stored target and
 * then nulls every field it set, so the activity holds no views after teardown.
 */
public class BusinessNewActivity_ViewBinding implements Unbinder {
  private BusinessNewActivity target;

  public BusinessNewActivity_ViewBinding(BusinessNewActivity target) {
    // Uses the window's decor view as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessNewActivity_ViewBinding(BusinessNewActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout or the view is not of the named class, so the layout and the field types must change
    // together.
    target.ivShopBg = Utils.findRequiredViewAsType(source, R.id.iv_shop_bg, "field 'ivShopBg'", ImageView.class);
    // ivShop must be a RoundImageView and lvGetCoupon a HorizontalListView; a plain ImageView or
    // ListView at those ids fails the type check.
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", RoundImageView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ivMenuMore = Utils.findRequiredViewAsType(source, R.id.iv_menu_more, "field 'ivMenuMore'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopDescribe = Utils.findRequiredViewAsType(source, R.id.tv_shop_describe, "field 'tvShopDescribe'", TextView.class);
    target.tvShopNotice = Utils.findRequiredViewAsType(source, R.id.tv_shop_notice, "field 'tvShopNotice'", TextView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'tvSendType'", TextView.class);
    target.lvGetCoupon = Utils.findRequiredViewAsType(source, R.id.lv_get_coupon, "field 'lvGetCoupon'", HorizontalListView.class);
    target.ivCouponAll = Utils.findRequiredViewAsType(source, R.id.iv_coupon_all, "field 'ivCouponAll'", ImageView.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'nameContainer'", LinearLayout.class);
    target.llContainAct = Utils.findRequiredViewAsType(source, R.id.ll_contain_act, "field 'llContainAct'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fl_home_business_contain_act = Utils.findRequiredViewAsType(source, R.id.fl_home_business_contain_act, "field 'fl_home_business_contain_act'", TagFlowLayout.class);
    target.toolBarBusinessName = Utils.findRequiredViewAsType(source, R.id.tool_bar_business_name, "field 'toolBarBusinessName'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessNewActivity target = this.target;
    // A null target means unbind already ran, and the exception stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so any later unbind sees the cleared state.
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added above needs a matching
    // line here, or the activity keeps that view after unbinding.
    target.ivShopBg = null;
    target.ivShop = null;
    target.ivFavorite = null;
    target.llSearch = null;
    target.ivMenuMore = null;
    target.tvShopName = null;
    target.tvShopDescribe = null;
    target.tvShopNotice = null;
    target.tvSendType = null;
    target.lvGetCoupon = null;
    target.ivCouponAll = null;
    target.nameContainer = null;
    target.llContainAct = null;
    target.appbar = null;
    target.toolbar = null;
    target.fl_home_business_contain_act = null;
    target.toolBarBusinessName = null;
  }
}
