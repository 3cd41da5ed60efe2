/*
 * Binds OrderDetailActivity's views to its fields with Butter Knife: the map, refresh layout,
 * price, delivery and driver rows, and the action buttons. Clicks on fifteen of these views go to
 * the single onViewClicked method through debouncing listeners. Each clickable view is also kept
 * in a private field here, because unbind() needs it to detach the listener after it has cleared
 * the activity's fields. The constructor needs the layout to exist under the source view. unbind()
 * may run at most once: it nulls target first and throws on a repeat call.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.maps2d.MapView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), and its null value is what marks the binding as
     * already cleared.
     */
    private OrderDetailActivity target;

    /**
     * One field per view that got a click listener, fifteen in all. They exist only so unbind()
     * can detach those listeners, including the one on tv_copy, which has no activity field.
     */
    private View tvOrderManStateView;
    private View btnRefundView;
    private View btnAppealView;
    private View btnBuyAgainView;
    private View btnPayNowView;
    private View btnUrgeView;
    private View btnConfirmCompletedView;
    private View btnCancelOrderView;
    private View btnAppraiseView;
    private View btnContactDriverView;
    private View llContactRiderView;
    private View llContactBusinessView;
    private View llBusinessNameView;
    private View btnCustomerServiceMobileView;
    private View tvCopyView;

    /**
     * Searches the activity's whole window from its decor view, so the content view must already
     * be set or the first required lookup fails.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener below captures it, and at click time it is
     * the listener, not this binding, that reaches the activity.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Every lookup here is required. An id missing from the layout, or a view of another
        // class, makes the constructor throw with the quoted field name in the message, and any
        // fields assigned before that point stay set on the activity.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
        // No class argument, so viewTop stays a plain View and gets no type check.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.ivBackMap = Utils.findRequiredViewAsType(source, R.id.iv_back_map, "field 'ivBackMap'", ImageView.class);
        target.ivCloseMap = Utils.findRequiredViewAsType(source, R.id.iv_close_map, "field 'ivCloseMap'", ImageView.class);
        // The local view is reused for each clickable element. It is found once untyped, then cast
        // into the field and given the listener, so the field, the saved view and the listener all
        // refer to the same instance.
        View view = Utils.findRequiredView(source, R.id.tv_order_man_state, "field 'mTvOrderManState' and method 'onViewClicked'");
        target.mTvOrderManState = Utils.castView(view, R.id.tv_order_man_state, "field 'mTvOrderManState'", TextView.class);
        // Saved here because unbind() clears the activity's field before it detaches listeners, so
        // that field can't serve for the detach step.
        tvOrderManStateView = view;
        // Every listener in this constructor calls the same onViewClicked, so the activity can
        // only tell the views apart through clickedView. The debouncing base drops a click that
        // arrives before the previous click has been let through, which guards against double taps
        // firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Display-only text: it gets no listener, so it has no saved view here.
        target.mTvManDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_man_deliver_time, "field 'mTvManDeliverTime'", TextView.class);
        // Same three steps as the order-state text: an untyped lookup, a Button cast into
        // mBtnRefund, then the saved view and the listener.
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'mBtnRefund' and method 'onViewClicked'");
        target.mBtnRefund = Utils.castView(view, R.id.btn_refund, "field 'mBtnRefund'", Button.class);
        btnRefundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The description names both the field and the method, so if the lookup fails the message
        // shows which binding needed the view.
        view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'mBtnAppeal' and method 'onViewClicked'");
        target.mBtnAppeal = Utils.castView(view, R.id.btn_appeal, "field 'mBtnAppeal'", Button.class);
        btnAppealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Like the other buttons, this view must be a Button in the layout, or castView throws.
        view = Utils.findRequiredView(source, R.id.btn_buy_again, "field 'mBtnBuyAgain' and method 'onViewClicked'");
        target.mBtnBuyAgain = Utils.castView(view, R.id.btn_buy_again, "field 'mBtnBuyAgain'", Button.class);
        btnBuyAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound the same way, and detached together with the rest in unbind().
        view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'mBtnPayNow' and method 'onViewClicked'");
        target.mBtnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'mBtnPayNow'", Button.class);
        btnPayNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each button block repeats the same pattern, so a new clickable view needs a saved-view
        // field, this block, and a matching detach line in unbind().
        view = Utils.findRequiredView(source, R.id.btn_urge, "field 'mBtnUrge' and method 'onViewClicked'");
        target.mBtnUrge = Utils.castView(view, R.id.btn_urge, "field 'mBtnUrge'", Button.class);
        btnUrgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Confirm-completed shares onViewClicked with every other action button here.
        view = Utils.findRequiredView(source, R.id.btn_confirm_completed, "field 'mBtnConfirmCompleted' and method 'onViewClicked'");
        target.mBtnConfirmCompleted = Utils.castView(view, R.id.btn_confirm_completed, "field 'mBtnConfirmCompleted'", Button.class);
        btnConfirmCompletedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Cancel-order follows the same lookup, cast, save and listen order.
        view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'mBtnCancelOrder' and method 'onViewClicked'");
        target.mBtnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'mBtnCancelOrder'", Button.class);
        btnCancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Appraise is the last of the action buttons, and the next run of rows has no listeners.
        view = Utils.findRequiredView(source, R.id.btn_appraise, "field 'mBtnAppraise' and method 'onViewClicked'");
        target.mBtnAppraise = Utils.castView(view, R.id.btn_appraise, "field 'mBtnAppraise'", Button.class);
        btnAppraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The rows from here through tvDriverType are display-only typed lookups. None of them
        // gets a listener, and unbind() nulls each one in the same order.
        target.mIvOrderDetailBusinessImg = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_business_img, "field 'mIvOrderDetailBusinessImg'", ImageView.class);
        target.mTvOrderDetailBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_business_name, "field 'mTvOrderDetailBusinessName'", TextView.class);
        target.llContainProduct = Utils.findRequiredViewAsType(source, R.id.ll_contain_product, "field 'llContainProduct'", LinearLayout.class);
        target.mTvOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_price, "field 'mTvOrderDetailPrice'", TextView.class);
        target.mTvOrderDetailCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon_price, "field 'mTvOrderDetailCouponPrice'", TextView.class);
        target.mTvOrderDetailSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_sub_price, "field 'mTvOrderDetailSubPrice'", TextView.class);
        // mllOrderDetailDeliverType and mllOrderDetailDeliverName are typed as LinearLayout, while
        // their text views below are TextView, so swapping an id between a row and its text would
        // fail the type check.
        target.mllOrderDetailDeliverType = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_deliver_type, "field 'mllOrderDetailDeliverType'", LinearLayout.class);
        target.mllOrderDetailDeliverName = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_deliver_name, "field 'mllOrderDetailDeliverName'", LinearLayout.class);
        target.mTvOrderDetailDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliver_type, "field 'mTvOrderDetailDeliverType'", TextView.class);
        target.mTvOrderDetailDeliverName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliver_name, "field 'mTvOrderDetailDeliverName'", TextView.class);
        target.mLlOrderDetailDeliverTime = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_deliver_time, "field 'mLlOrderDetailDeliverTime'", LinearLayout.class);
        target.mTvOrderDetailDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_deliver_time, "field 'mTvOrderDetailDeliverTime'", TextView.class);
        target.mTvOrderDetailManInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_man_info, "field 'mTvOrderDetailManInfo'", TextView.class);
        target.mTvOrderDetailManPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_man_phone, "field 'mTvOrderDetailManPhone'", TextView.class);
        target.mTvOrderDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_number, "field 'mTvOrderDetailNumber'", TextView.class);
        // The field and id are spelled differently here (Pat versus pay), and the text view below
        // uses an id spelled with pat, so each string must match the layout exactly as written.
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
        // Cast to the project's CircleImageView, so the layout must use that class at this id, not
        // a plain ImageView.
        target.ivDriverAvater = Utils.findRequiredViewAsType(source, R.id.iv_driver_avater, "field 'ivDriverAvater'", CircleImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvDriverType = Utils.findRequiredViewAsType(source, R.id.tv_driver_type, "field 'tvDriverType'", TextView.class);
        // castView checks this view against ImageView rather than Button, even though the field
        // name suggests a button.
        view = Utils.findRequiredView(source, R.id.btn_contact_driver, "field 'btnContactDriver' and method 'onViewClicked'");
        target.btnContactDriver = Utils.castView(view, R.id.btn_contact_driver, "field 'btnContactDriver'", ImageView.class);
        btnContactDriverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A whole LinearLayout row is made tappable. Setting a click listener also marks the view
        // clickable, so the layout doesn't need to.
        view = Utils.findRequiredView(source, R.id.ll_contact_rider, "field 'llContactRider' and method 'onViewClicked'");
        target.llContactRider = Utils.castView(view, R.id.ll_contact_rider, "field 'llContactRider'", LinearLayout.class);
        llContactRiderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The business contact row is bound just like the rider row and is detached with it in
        // unbind().
        view = Utils.findRequiredView(source, R.id.ll_contact_business, "field 'llContactBusiness' and method 'onViewClicked'");
        target.llContactBusiness = Utils.castView(view, R.id.ll_contact_business, "field 'llContactBusiness'", LinearLayout.class);
        llContactBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Found between clickable rows, but it has no listener and no saved view.
        target.rlDriverInfo = Utils.findRequiredViewAsType(source, R.id.rl_driver_info, "field 'rlDriverInfo'", RelativeLayout.class);
        // The id rl_business_name fills a field named llBusinessName with a RelativeLayout. The
        // class passed to castView, not the field name, decides the type check.
        view = Utils.findRequiredView(source, R.id.rl_business_name, "field 'llBusinessName' and method 'onViewClicked'");
        target.llBusinessName = Utils.castView(view, R.id.rl_business_name, "field 'llBusinessName'", RelativeLayout.class);
        llBusinessNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The customer-service button is the last view that has both a field and a listener.
        view = Utils.findRequiredView(source, R.id.btn_customer_service_mobile, "field 'btnCustomerServiceMobile' and method 'onViewClicked'");
        target.btnCustomerServiceMobile = Utils.castView(view, R.id.btn_customer_service_mobile, "field 'btnCustomerServiceMobile'", Button.class);
        btnCustomerServiceMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound only for its click: there is no field on the activity, so the description names
        // just the method, and unbind() has no field to null for it.
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears in two phases. First the activity's fields are nulled, then each saved view loses its
     * listener and is dropped. After this the activity must not read any of those fields.
     */
    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A repeat call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the activity reachable for the rest of this call after the binding
        // is marked cleared.
        this.target = null;

        // Nulled in the order they were bound, including the fields of clickable views, whose View
        // instances stay reachable through the saved fields until the next phase.
        target.mMapView = null;
        target.mRefreshLayout = null;
        target.viewTop = null;
        target.ivBackMap = null;
        target.ivCloseMap = null;
        target.mTvOrderManState = null;
        target.mTvManDeliverTime = null;
        target.mBtnRefund = null;
        target.mBtnAppeal = null;
        target.mBtnBuyAgain = null;
        target.mBtnPayNow = null;
        target.mBtnUrge = null;
        target.mBtnConfirmCompleted = null;
        target.mBtnCancelOrder = null;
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

        // Detaching each listener frees the anonymous class that captured target. tv_copy is
        // handled here too, even though it had no field above.
        tvOrderManStateView.setOnClickListener(null);
        tvOrderManStateView = null;
        btnRefundView.setOnClickListener(null);
        btnRefundView = null;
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
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
    }
}
