/*
 * Looks up the views of a delivery order detail screen by resource id, stores them in fields of a
 * DeliveryOrderDetailActivity, and sends clicks on ten of them to that activity's single
 * onViewClicked method. The two-argument constructor does all the binding in one pass over a root
 * view. Each clickable view is also kept in a field here, so unbind can detach its listener
 * without going through the activity. unbind clears every field set on the activity, removes the
 * ten listeners and drops this binder's references, and it works only once per binder.
 */
package com.ixrara.runfast.shop.activity.purchases;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.CircleImageView;
import com.ixrara.runfast.shop.view.MapContainer;

/**
 * Holds the activity while bound; the ten private View fields below keep the clickable views so
 * their listeners can be removed in unbind.
 */
public class DeliveryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the marker that bindings are already cleared.
   */
  private DeliveryOrderDetailActivity target;

  /**
   * Each of these ten fields holds the same object as the matching activity field, but typed as a
   * plain View, because only setOnClickListener is needed on it.
   */
  private View rlQuestionView;
  private View tvCopyView;
  private View ivOrderGoodsAllView;
  private View llDeliveryOrderView;
  private View mTvOrderManStateView;
  private View mBtnBuyAgainView;
  private View mBtnPayNowView;
  private View mBtnCancelOrderView;
  private View mBtnAppraiseView;
  private View btnContactDriverView;

  /**
   * Searches the activity's window decor view, so the content layout must already be set, or the
   * required lookups below fail.
   */
  public DeliveryOrderDetailActivity_ViewBinding(DeliveryOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it and calls back into it.
   */
  public DeliveryOrderDetailActivity_ViewBinding(final DeliveryOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused scratch reference for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.paotui_map, "field 'mMapView'", MapView.class);
    target.tvDeliveryOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_status, "field 'tvDeliveryOrderStatus'", TextView.class);
    target.mTvManDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_man_deliver_time, "field 'mTvManDeliverTime'", TextView.class);
    target.tvDeliveryOrderGoods = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_goods, "field 'tvDeliveryOrderGoods'", TextView.class);
    target.tvBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvBuyName = Utils.findRequiredViewAsType(source, R.id.tv_buy_name, "field 'tvBuyName'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    // Clickable views are looked up untyped first and cast separately, because the untyped view is
    // needed both for the listener and for the binder field kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onViewClicked'");
    target.rlQuestion = Utils.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    rlQuestionView = view;
    // DebouncingOnClickListener ignores a click that comes before its reset has run, so a quick
    // double tap calls doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so onViewClicked has to
        // tell the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    // Plain display views that take no listener are assigned to the activity only, and unbind just
    // nulls them.
    target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.tvTipPrice = Utils.findRequiredViewAsType(source, R.id.tv_tip_price, "field 'tvTipPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvActualPay = Utils.findRequiredViewAsType(source, R.id.tv_actual_pay, "field 'tvActualPay'", TextView.class);
    target.tvExpectedTime = Utils.findRequiredViewAsType(source, R.id.tv_expected_time, "field 'tvExpectedTime'", TextView.class);
    target.tvDeliveryDistance = Utils.findRequiredViewAsType(source, R.id.tv_delivery_distance, "field 'tvDeliveryDistance'", TextView.class);
    target.tvDeliveryDriver = Utils.findRequiredViewAsType(source, R.id.tv_delivery_driver, "field 'tvDeliveryDriver'", TextView.class);
    target.tvDeliveryOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_num, "field 'tvDeliveryOrderNum'", TextView.class);
    // The order number copy view is bound like the other clickable views and routed to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliveryDuration = Utils.findRequiredViewAsType(source, R.id.tv_delivery_duration, "field 'tvDeliveryDuration'", TextView.class);
    target.tvDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tv_delivery_cost, "field 'tvDeliveryCost'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAmountPayable = Utils.findRequiredViewAsType(source, R.id.tv_amount_payable, "field 'tvAmountPayable'", TextView.class);
    target.tvDeliveryOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_time, "field 'tvDeliveryOrderTime'", TextView.class);
    target.tvDeliveryOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_remark, "field 'tvDeliveryOrderRemark'", TextView.class);
    target.tvDeliveryOrderType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_type, "field 'tvDeliveryOrderType'", TextView.class);
    target.tvDeliveryEstimate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_estimate, "field 'tvDeliveryEstimate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_goods_all, "field 'ivOrderGoodsAll' and method 'onViewClicked'");
    target.ivOrderGoodsAll = Utils.castView(view, R.id.iv_order_goods_all, "field 'ivOrderGoodsAll'", ImageView.class);
    ivOrderGoodsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDeliveryOrderStatus = Utils.findRequiredViewAsType(source, R.id.rl_delivery_order_status, "field 'rlDeliveryOrderStatus'", RelativeLayout.class);
    target.llDeliveryDuration = Utils.findRequiredViewAsType(source, R.id.ll_delivery_duration, "field 'llDeliveryDuration'", LinearLayout.class);
    target.llDeliveryEstimate = Utils.findRequiredViewAsType(source, R.id.ll_delivery_estimate, "field 'llDeliveryEstimate'", LinearLayout.class);
    target.scrollviewDeliveryOrder = Utils.findRequiredViewAsType(source, R.id.scrollview_delivery_order, "field 'scrollviewDeliveryOrder'", ScrollView.class);
    // The map container must be of the MapContainer class or the typed lookup throws.
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    // A LinearLayout with a listener; a tap anywhere inside it that no child consumes reaches
    // onViewClicked with this layout as the argument.
    view = Utils.findRequiredView(source, R.id.ll_delivery_order, "field 'llDeliveryOrder' and method 'onViewClicked'");
    target.llDeliveryOrder = Utils.castView(view, R.id.ll_delivery_order, "field 'llDeliveryOrder'", LinearLayout.class);
    llDeliveryOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_man_state, "field 'mTvOrderManState' and method 'onViewClicked'");
    target.mTvOrderManState = Utils.castView(view, R.id.tv_order_man_state, "field 'mTvOrderManState'", TextView.class);
    mTvOrderManStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four buttons from here on are bound in the same pattern, each with its own binder field
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_buy_again, "field 'mBtnBuyAgain' and method 'onViewClicked'");
    target.mBtnBuyAgain = Utils.castView(view, R.id.btn_buy_again, "field 'mBtnBuyAgain'", Button.class);
    mBtnBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'mBtnPayNow' and method 'onViewClicked'");
    target.mBtnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'mBtnPayNow'", Button.class);
    mBtnPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder' and method 'onViewClicked'");
    target.mBtnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
    mBtnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appraise, "field 'mBtnAppraise' and method 'onViewClicked'");
    target.mBtnAppraise = Utils.castView(view, R.id.btn_appraise, "field 'mBtnAppraise'", Button.class);
    mBtnAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDriverInfo = Utils.findRequiredViewAsType(source, R.id.rl_driver_info, "field 'rlDriverInfo'", RelativeLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_contact_driver, "field 'btnContactDriver' and method 'onViewClicked'");
    // Although its field name starts with btn, this view is cast to ImageView, so the layout
    // element must be an ImageView or a subclass, or castView throws.
    target.btnContactDriver = Utils.castView(view, R.id.btn_contact_driver, "field 'btnContactDriver'", ImageView.class);
    btnContactDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar must be a CircleImageView in the layout; any other class makes the typed lookup
    // throw.
    target.ivDriverAvater = Utils.findRequiredViewAsType(source, R.id.iv_driver_avater, "field 'ivDriverAvater'", CircleImageView.class);
    target.llDeliveryPickup = Utils.findRequiredViewAsType(source, R.id.ll_delivery_pickup, "field 'llDeliveryPickup'", LinearLayout.class);
    // After this last lookup every field listed in unbind has been assigned, because any missing
    // view would have thrown before reaching here.
    target.tvDeliveryPickup = Utils.findRequiredViewAsType(source, R.id.tv_delivery_pickup, "field 'tvDeliveryPickup'", TextView.class);
  }

  /**
   * Reverses the constructor: first the activity fields, then the listeners and the binder's own
   * view fields.
   */
  @Override
  public void unbind() {
    DeliveryOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind each binder
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so even if a later step throws, another call
    // reports the bindings as cleared instead of repeating the work.
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs after unbind
    // and reads them gets a NullPointerException.
    target.mMapView = null;
    target.tvDeliveryOrderStatus = null;
    target.mTvManDeliverTime = null;
    target.tvDeliveryOrderGoods = null;
    target.tvBuyAddress = null;
    target.tvBuyName = null;
    target.tvSendAddress = null;
    target.tvSendName = null;
    target.tvQuestion = null;
    target.rlQuestion = null;
    target.tvDeliveryPrice = null;
    target.rlTip = null;
    target.tvTipPrice = null;
    target.tvTotalPrice = null;
    target.tvActualPay = null;
    target.tvExpectedTime = null;
    target.tvDeliveryDistance = null;
    target.tvDeliveryDriver = null;
    target.tvDeliveryOrderNum = null;
    target.tvCopy = null;
    target.tvDeliveryDuration = null;
    target.tvDeliveryCost = null;
    target.tvTip = null;
    target.tvAmountPayable = null;
    target.tvDeliveryOrderTime = null;
    target.tvDeliveryOrderRemark = null;
    target.tvDeliveryOrderType = null;
    target.tvDeliveryEstimate = null;
    target.ivOrderGoodsAll = null;
    target.rlDeliveryOrderStatus = null;
    target.llDeliveryDuration = null;
    target.llDeliveryEstimate = null;
    target.scrollviewDeliveryOrder = null;
    target.mapContainer = null;
    target.llDeliveryOrder = null;
    target.mTvOrderManState = null;
    target.mBtnBuyAgain = null;
    target.mBtnPayNow = null;
    target.mBtnCancelOrder = null;
    target.mBtnAppraise = null;
    target.rlDriverInfo = null;
    target.tvDriverName = null;
    target.tvDeliveryType = null;
    target.tvDriverPhone = null;
    target.btnContactDriver = null;
    target.ivDriverAvater = null;
    target.llDeliveryPickup = null;
    target.tvDeliveryPickup = null;

    // Removing each listener drops the anonymous object that captured the activity, so the views
    // no longer reach the activity through a listener.
    rlQuestionView.setOnClickListener(null);
    rlQuestionView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivOrderGoodsAllView.setOnClickListener(null);
    ivOrderGoodsAllView = null;
    llDeliveryOrderView.setOnClickListener(null);
    llDeliveryOrderView = null;
    mTvOrderManStateView.setOnClickListener(null);
    mTvOrderManStateView = null;
    mBtnBuyAgainView.setOnClickListener(null);
    mBtnBuyAgainView = null;
    mBtnPayNowView.setOnClickListener(null);
    mBtnPayNowView = null;
    mBtnCancelOrderView.setOnClickListener(null);
    mBtnCancelOrderView = null;
    mBtnAppraiseView.setOnClickListener(null);
    mBtnAppraiseView = null;
    btnContactDriverView.setOnClickListener(null);
    // With all ten references nulled, this binder holds no views or activity; it cannot be rebound
    // and has to be replaced by a new instance.
    btnContactDriverView = null;
  }
}
