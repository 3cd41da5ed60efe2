/*
 * Binds the views of the order-detail screen into fields of an OrderDetailTencentActivity and
 * routes clicks on nineteen of those views to that activity's single onViewClicked method. The
 * constructor looks up each view by resource id under a root view. It stores the view in the
 * activity field, casting it to the field's declared type where there is one. For every clickable
 * view it keeps the raw View in a private field of this binder and attaches a debouncing click
 * listener. unbind later clears the activity fields, detaches those listeners and drops the
 * binder's own references, so each binder instance can be unbound exactly once.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.CircleImageView;
import com.ixrara.runfast.shop.view.MapContainer;
import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Holds the link between one activity instance and its inflated views. It is created once per
 * activity, after the activity has set its content view, and is released through unbind when the
 * activity no longer needs the views.
 */
public class OrderDetailTencentActivity_ViewBinding implements Unbinder {
  /**
   * Points at the bound activity until unbind runs. A null value marks the bindings as already
   * cleared, and unbind relies on that to reject a second call.
   */
  private OrderDetailTencentActivity target;

  /**
   * Raw references to every view that got a click listener, kept only so unbind can remove each
   * listener again. This covers tv_copy, which has no matching field on the activity.
   */
  private View tvOrderManStateView;
  private View btnRefundView;
  private View btnCancelRefundView;
  private View btnAppealView;
  private View btnBuyAgainView;
  private View btnPayNowView;
  private View btnUrgeView;
  private View btnConfirmCompletedView;
  private View btnCancelOrderView;
  private View btnFriendsPayView;
  private View btnContactMerchantView;
  private View btnAppraiseView;
  private View btnContactDriverView;
  private View llContactRiderView;
  private View llContactBusinessView;
  private View llBusinessNameView;
  private View btnCustomerServiceMobileView;
  private View ivAddPhotoView;
  private View tvCopyView;

  /**
   * Uses the window's decor view as the search root, so every id below must be inflated into the
   * activity's window before this constructor is called, or the required lookups fail.
   */
  public OrderDetailTencentActivity_ViewBinding(OrderDetailTencentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root for callers whose views live under some other view. target is final
   * because each anonymous listener captures it and calls back into it.
   */
  public OrderDetailTencentActivity_ViewBinding(final OrderDetailTencentActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused by every clickable view. Each one is first fetched as a plain View,
    // then cast into the activity field, then stored in its own binder field.
    View view;
    // findRequiredViewAsType throws an IllegalStateException, naming the quoted field in its
    // message, when the id is absent under source or the view is not of the given class. A layout
    // missing any of these ids therefore aborts binding instead of leaving a null field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.llMap = Utils.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.ci_friend_logo = Utils.findRequiredViewAsType(source, R.id.ci_friend_logo, "field 'ci_friend_logo'", CircleImageView.class);
    target.tv_friend_name = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'tv_friend_name'", TextView.class);
    target.ll_order_detail_friends_pay = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_friends_pay, "field 'll_order_detail_friends_pay'", LinearLayout.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.id_order_detail_header = Utils.findRequiredView(source, R.id.id_order_detail_header, "field 'id_order_detail_header'");
    target.ivBackMap = Utils.findRequiredViewAsType(source, R.id.iv_back_map, "field 'ivBackMap'", ImageView.class);
    target.ivCloseMap = Utils.findRequiredViewAsType(source, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
    target.llStateButtonShow = Utils.findRequiredViewAsType(source, R.id.ll_state_button_show, "field 'llStateButtonShow'", LinearLayout.class);
    // The description names both the field and the click method, so a missing-view error shows
    // both uses of this id. The lookup and the cast are split so the untyped view can be kept for
    // listener removal while the activity receives the typed TextView.
    view = Utils.findRequiredView(source, R.id.tv_order_man_state, "field 'mTvOrderManState' and method 'onViewClicked'");
    target.mTvOrderManState = Utils.castView(view, R.id.tv_order_man_state, "field 'mTvOrderManState'", TextView.class);
    tvOrderManStateView = view;
    // A DebouncingOnClickListener ignores a click that arrives while the debounce it shares with
    // the other debounced views is still engaged after an earlier click. Rapid double taps on
    // these order actions therefore reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same method with the clicked view.
        // The activity must tell actions apart by the view's id, so a new clickable id needs a
        // matching branch there.
        target.onViewClicked(p0);
      }
    });
    target.mTvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
    target.mTvManDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_man_deliver_time, "field 'mTvManDeliverTime'", TextView.class);
    // Refund is declared as a TextView even though its id names a button. The cast only requires
    // the inflated view to be a TextView or a subclass of it, which a Button is.
    view = Utils.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'onViewClicked'");
    target.mBtnRefund = Utils.castView(view, R.id.btn_refund, "field 'mBtnRefund'", TextView.class);
    btnRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_refund, "field 'mBtnCancelRefund' and method 'onViewClicked'");
    target.mBtnCancelRefund = Utils.castView(view, R.id.btn_cancel_refund, "field 'mBtnCancelRefund'", TextView.class);
    btnCancelRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'mBtnAppeal' and method 'onViewClicked'");
    target.mBtnAppeal = Utils.castView(view, R.id.btn_appeal, "field 'mBtnAppeal'", TextView.class);
    btnAppealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_again, "field 'mBtnBuyAgain' and method 'onViewClicked'");
    target.mBtnBuyAgain = Utils.castView(view, R.id.btn_buy_again, "field 'mBtnBuyAgain'", TextView.class);
    btnBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'mBtnPayNow' and method 'onViewClicked'");
    target.mBtnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'mBtnPayNow'", TextView.class);
    btnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_urge, "field 'mBtnUrge' and method 'onViewClicked'");
    target.mBtnUrge = Utils.castView(view, R.id.btn_urge, "field 'mBtnUrge'", TextView.class);
    btnUrgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the neighbouring action views, this one is cast to Button. The layout must supply a
    // Button or a subclass at this id, or binding throws.
    view = Utils.findRequiredView(source, R.id.btn_confirm_completed, "field 'mBtnConfirmCompleted' and method 'onViewClicked'");
    target.mBtnConfirmCompleted = Utils.castView(view, R.id.btn_confirm_completed, "field 'mBtnConfirmCompleted'", Button.class);
    btnConfirmCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder' and method 'onViewClicked'");
    target.mBtnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", TextView.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friends_pay, "field 'btnFriendsPay' and method 'onViewClicked'");
    target.btnFriendsPay = Utils.castView(view, R.id.btn_friends_pay, "field 'btnFriendsPay'", TextView.class);
    btnFriendsPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_merchant, "field 'btnContactMerchant' and method 'onViewClicked'");
    target.btnContactMerchant = Utils.castView(view, R.id.btn_contact_merchant, "field 'btnContactMerchant'", TextView.class);
    btnContactMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appraise, "field 'mBtnAppraise' and method 'onViewClicked'");
    target.mBtnAppraise = Utils.castView(view, R.id.btn_appraise, "field 'mBtnAppraise'", TextView.class);
    btnAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here until the driver contact id, the views are display-only. They are bound without
    // listeners and without entries in the binder's private view fields.
    target.mIvOrderDetailBusinessImg = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_business_img, "field 'mIvOrderDetailBusinessImg'", ImageView.class);
    target.mTvOrderDetailBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_business_name, "field 'mTvOrderDetailBusinessName'", TextView.class);
    // Despite its prefix, this field is bound as a RecyclerView. The layout's view at
    // ll_contain_product must be one.
    target.llContainProduct = Utils.findRequiredViewAsType(source, R.id.ll_contain_product, "field 'llContainProduct'", RecyclerView.class);
    target.mTvOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'mTvOrderDetailPrice'", TextView.class);
    target.mTvOrderDetailCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon_price, "field 'mTvOrderDetailCouponPrice'", TextView.class);
    target.mTvOrderDetailSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_sub_price, "field 'mTvOrderDetailSubPrice'", TextView.class);
    target.mllOrderDetailDeliverType = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_deliver_type, "field 'mllOrderDetailDeliverType'", LinearLayout.class);
    target.mllOrderDetailDeliverName = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_deliver_name, "field 'mllOrderDetailDeliverName'", LinearLayout.class);
    target.mTvOrderDetailDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliver_type, "field 'mTvOrderDetailDeliverType'", TextView.class);
    target.mTvOrderDetailDeliverName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliver_name, "field 'mTvOrderDetailDeliverName'", TextView.class);
    target.mLlOrderDetailDeliverTime = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_deliver_time, "field 'mLlOrderDetailDeliverTime'", LinearLayout.class);
    target.mTvOrderDetailDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliver_time, "field 'mTvOrderDetailDeliverTime'", TextView.class);
    target.tvDenialReason = Utils.findRequiredViewAsType(source, R.id.tv_denial_reason, "field 'tvDenialReason'", TextView.class);
    target.mTvOrderDetailManInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_man_info, "field 'mTvOrderDetailManInfo'", TextView.class);
    target.mTvOrderDetailManPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_man_phone, "field 'mTvOrderDetailManPhone'", TextView.class);
    target.mTvOrderDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_number, "field 'mTvOrderDetailNumber'", TextView.class);
    // The field name and the layout id are spelled differently here. Changing either side means
    // updating this lookup, because the description string only affects the error message.
    target.mLlOrderDetailPatType = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_pay_type, "field 'mLlOrderDetailPatType'", LinearLayout.class);
    target.mTvOrderDetailPatType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pat_type, "field 'mTvOrderDetailPatType'", TextView.class);
    target.mTvOrderDetailPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_people_number, "field 'mTvOrderDetailPeopleNumber'", TextView.class);
    target.llOrderDetailPeopleNumber = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_people_number, "field 'llOrderDetailPeopleNumber'", LinearLayout.class);
    target.mTvOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field 'mTvOrderDetailRemark'", TextView.class);
    target.tvOrderDetailOldShipping = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_old_shipping, "field 'tvOrderDetailOldShipping'", TextView.class);
    target.tvOrderDetailShowps = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_showps, "field 'tvOrderDetailShowps'", TextView.class);
    target.tvOrderDetailPackaging = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_packaging, "field 'tvOrderDetailPackaging'", TextView.class);
    target.tvOrderDetailCoupons = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupons, "field 'tvOrderDetailCoupons'", TextView.class);
    target.tvOrderDetailEnvelope = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_envelope, "field 'tvOrderDetailEnvelope'", TextView.class);
    target.llContainAct = Utils.findRequiredViewAsType(source, R.id.ll_contain_act, "field 'llContainAct'", LinearLayout.class);
    target.tvOrderDetailCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_creat_time, "field 'tvOrderDetailCreatTime'", TextView.class);
    target.ivDriverAvater = Utils.findRequiredViewAsType(source, R.id.iv_driver_avater, "field 'ivDriverAvater'", CircleImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverType = Utils.findRequiredViewAsType(source, R.id.tv_driver_type, "field 'tvDriverType'", TextView.class);
    // The driver contact action is an ImageView, so the activity receives an image-typed field
    // while the click still goes through onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_contact_driver, "field 'btnContactDriver' and method 'onViewClicked'");
    target.btnContactDriver = Utils.castView(view, R.id.btn_contact_driver, "field 'btnContactDriver'", ImageView.class);
    btnContactDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rider and business contact rows are whole LinearLayouts. A tap anywhere in the row
    // raises the click, not just a tap on a child view.
    view = Utils.findRequiredView(source, R.id.ll_contact_rider, "field 'llContactRider' and method 'onViewClicked'");
    target.llContactRider = Utils.castView(view, R.id.ll_contact_rider, "field 'llContactRider'", LinearLayout.class);
    llContactRiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_business, "field 'llContactBusiness' and method 'onViewClicked'");
    target.llContactBusiness = Utils.castView(view, R.id.ll_contact_business, "field 'llContactBusiness'", LinearLayout.class);
    llContactBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDriverInfo = Utils.findRequiredViewAsType(source, R.id.rl_driver_info, "field 'rlDriverInfo'", RelativeLayout.class);
    // The id has an rl prefix and the field an ll prefix, but the cast is to RelativeLayout, so
    // the field's declared type in the activity must match RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_business_name, "field 'llBusinessName' and method 'onViewClicked'");
    target.llBusinessName = Utils.castView(view, R.id.rl_business_name, "field 'llBusinessName'", RelativeLayout.class);
    llBusinessNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_service_mobile, "field 'btnCustomerServiceMobile' and method 'onViewClicked'");
    target.btnCustomerServiceMobile = Utils.castView(view, R.id.btn_customer_service_mobile, "field 'btnCustomerServiceMobile'", Button.class);
    btnCustomerServiceMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
    // Another untyped binding. Any view class at view_photo is accepted.
    target.viewPhoto = Utils.findRequiredView(source, R.id.view_photo, "field 'viewPhoto'");
    // The add-photo image is clickable, but the larger photo view bound just after it is not. Only
    // the former gets a listener and a binder field.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAmplifyPhoto = Utils.findRequiredViewAsType(source, R.id.iv_amplify_photo, "field 'ivAmplifyPhoto'", ImageView.class);
    // Only a listener is attached for tv_copy. No activity field receives this view, so tvCopyView
    // is the sole reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. Afterward the activity's view fields read null, so
   * code running after unbind must not touch them.
   */
  @Override
  public void unbind() {
    OrderDetailTencentActivity target = this.target;
    // A second call finds the field already null and throws. Callers must unbind each binder
    // instance only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields below are reset, so the cleared state is recorded
    // first. Any later call to unbind then fails at the check above.
    this.target = null;

    // Each activity field set in the constructor is reset to null here, including the untyped
    // ones. A field added to the constructor needs a matching line in this block, or the activity
    // keeps a reference to that view after unbinding.
    target.mMapView = null;
    target.scrollView = null;
    target.mapContainer = null;
    target.llMap = null;
    target.ci_friend_logo = null;
    target.tv_friend_name = null;
    target.ll_order_detail_friends_pay = null;
    target.id_order_detail_header = null;
    target.ivBackMap = null;
    target.ivCloseMap = null;
    target.llStateButtonShow = null;
    target.mTvOrderManState = null;
    target.mTvRefundTime = null;
    target.mTvManDeliverTime = null;
    target.mBtnRefund = null;
    target.mBtnCancelRefund = null;
    target.mBtnAppeal = null;
    target.mBtnBuyAgain = null;
    target.mBtnPayNow = null;
    target.mBtnUrge = null;
    target.mBtnConfirmCompleted = null;
    target.mBtnCancelOrder = null;
    target.btnFriendsPay = null;
    target.btnContactMerchant = null;
    target.mBtnAppraise = null;
    target.mIvOrderDetailBusinessImg = null;
    target.mTvOrderDetailBusinessName = null;
    target.llContainProduct = null;
    target.mTvOrderDetailPrice = null;
    target.mTvOrderDetailCouponPrice = null;
    target.mTvOrderDetailSubPrice = null;
    target.mllOrderDetailDeliverType = null;
    target.mllOrderDetailDeliverName = null;
    target.mTvOrderDetailDeliverType = null;
    target.mTvOrderDetailDeliverName = null;
    target.mLlOrderDetailDeliverTime = null;
    target.mTvOrderDetailDeliverTime = null;
    target.tvDenialReason = null;
    target.mTvOrderDetailManInfo = null;
    target.mTvOrderDetailManPhone = null;
    target.mTvOrderDetailNumber = null;
    target.mLlOrderDetailPatType = null;
    target.mTvOrderDetailPatType = null;
    target.mTvOrderDetailPeopleNumber = null;
    target.llOrderDetailPeopleNumber = null;
    target.mTvOrderDetailRemark = null;
    target.tvOrderDetailOldShipping = null;
    target.tvOrderDetailShowps = null;
    target.tvOrderDetailPackaging = null;
    target.tvOrderDetailCoupons = null;
    target.tvOrderDetailEnvelope = null;
    target.llContainAct = null;
    target.tvOrderDetailCreatTime = null;
    target.ivDriverAvater = null;
    target.tvDriverName = null;
    target.tvDriverType = null;
    target.btnContactDriver = null;
    target.llContactRider = null;
    target.llContactBusiness = null;
    target.rlDriverInfo = null;
    target.llBusinessName = null;
    target.btnCustomerServiceMobile = null;
    target.llAddPhoto = null;
    target.viewPhoto = null;
    target.ivAddPhoto = null;
    target.ivAmplifyPhoto = null;

    // Each listener captured target, so leaving it on the view would keep the activity reachable
    // from the view tree. Passing null removes the listener before the binder drops its own
    // reference to the view.
    tvOrderManStateView.setOnClickListener(null);
    tvOrderManStateView = null;
    btnRefundView.setOnClickListener(null);
    btnRefundView = null;
    btnCancelRefundView.setOnClickListener(null);
    btnCancelRefundView = null;
    btnAppealView.setOnClickListener(null);
    btnAppealView = null;
    btnBuyAgainView.setOnClickListener(null);
    btnBuyAgainView = null;
    btnPayNowView.setOnClickListener(null);
    btnPayNowView = null;
    btnUrgeView.setOnClickListener(null);
    btnUrgeView = null;
    btnConfirmCompletedView.setOnClickListener(null);
    btnConfirmCompletedView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    btnFriendsPayView.setOnClickListener(null);
    btnFriendsPayView = null;
    btnContactMerchantView.setOnClickListener(null);
    btnContactMerchantView = null;
    btnAppraiseView.setOnClickListener(null);
    btnAppraiseView = null;
    btnContactDriverView.setOnClickListener(null);
    btnContactDriverView = null;
    llContactRiderView.setOnClickListener(null);
    llContactRiderView = null;
    llContactBusinessView.setOnClickListener(null);
    llContactBusinessView = null;
    llBusinessNameView.setOnClickListener(null);
    llBusinessNameView = null;
    btnCustomerServiceMobileView.setOnClickListener(null);
    btnCustomerServiceMobileView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    // tv_copy is detached like the rest even though it has no activity field. Each of the nineteen
    // clickable views set up in the constructor is handled in this block.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
