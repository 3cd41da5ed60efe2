/*
 * Binds the views of SubmitOrderActivity's order-submission layout to the activity's fields and
 * sends clicks on some of those views to the activity's single onViewClicked method, using
 * ButterKnife's Utils lookups and DebouncingOnClickListener. The two-argument constructor does
 * every lookup against a source view, and the one-argument form passes the activity window's decor
 * view as that source. Each view that gets a listener is also kept in a private field here, so
 * unbind can detach its listener later. unbind nulls the activity's view fields first and then
 * clears those listeners; the binding can be unbound only once, and a second call throws
 * IllegalStateException.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.view.CustomScrollView;
import com.hedan.textdrawablelibrary.TextViewDrawable;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected and rejected.
   */
  private SubmitOrderActivity target;

  /**
   * Each of these fields holds a view that was given a click listener in the constructor, so
   * unbind can remove that listener; nothing else reads them.
   */
  private View ivBackView;
  private View tvTakeYourselfView;
  private View llSendAddressView;
  private View rlJustSendTimeView;
  private View rlSendTimeView;
  private View tvDiverSendView;
  private View llTakeYourselfTimeView;
  private View tvLookMapView;
  private View cbAgreeDealView;
  private View llTakeYourselfView;
  private View cbEatHereView;
  private View rlEatHereView;
  private View cbTakeOutView;
  private View rlEatTakeOutView;
  private View rlRedPacketView;
  private View rlCashCouponView;
  private View rlRemarkView;
  private View tvSubmitOrderView;
  /**
   * llJustSendAddressView and rlTablewareView have no matching field on the activity, so these two
   * private fields are the only references to them.
   */
  private View llJustSendAddressView;
  private View rlTablewareView;

  /**
   * Looks views up under the window's decor view, so the activity must already have called
   * setContentView with the order layout; otherwise the required lookups below fail and throw.
   */
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in a fixed order. Utils.findRequiredView throws when an id is missing from
   * source, and the quoted description is what names the failing field or method in that error, so
   * a layout that drops any of these ids fails at bind time rather than later with a null field.
   */
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    // view is reused for each clickable widget: it is found once, cast into the activity field,
    // saved in the matching private field for unbind, and then given its listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the expected class, so replacing the widget in the
    // layout with an incompatible type fails here instead of at the first use in the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener in this constructor forwards the clicked view to the same onViewClicked, so
    // the activity must tell the sources apart by view id. DebouncingOnClickListener ignores a
    // click that arrives before the main thread has handled the previous one from any such
    // listener, which collapses a fast double tap into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no type check, so any widget class under this id is accepted.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_yourself, "field 'tvTakeYourself' and method 'onViewClicked'");
    target.tvTakeYourself = Utils.castView(view, R.id.tv_take_yourself, "field 'tvTakeYourself'", TextView.class);
    tvTakeYourselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textTakeYourself = Utils.findRequiredViewAsType(source, R.id.text_take_yourself, "field 'textTakeYourself'", TextView.class);
    target.tvJustSendAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_just_send_address_tag, "field 'tvJustSendAddressTag'", TextView.class);
    // TextViewDrawable comes from an external library; the layout must declare that class for this
    // id, or the type check throws.
    target.tvJustSendAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_just_send_address_detail, "field 'tvJustSendAddressDetail'", TextViewDrawable.class);
    // The field tvSendAddressTag is bound to R.id.tv_address_tag, an id that does not follow the
    // field's name, so renaming either side must keep this pairing.
    target.tvSendAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvSendAddressTag'", TextView.class);
    target.tvSendAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_send_address_detail, "field 'tvSendAddressDetail'", TextViewDrawable.class);
    target.tvJustSendNameAndMobile = Utils.findRequiredViewAsType(source, R.id.tv_just_send_name_and_mobile, "field 'tvJustSendNameAndMobile'", TextView.class);
    target.tvSendNameAndMobile = Utils.findRequiredViewAsType(source, R.id.tv_send_name_and_mobile, "field 'tvSendNameAndMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_send_address, "field 'llSendAddress' and method 'onViewClicked'");
    target.llSendAddress = Utils.castView(view, R.id.ll_send_address, "field 'llSendAddress'", LinearLayout.class);
    llSendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textSendTime = Utils.findRequiredViewAsType(source, R.id.text_send_time, "field 'textSendTime'", TextView.class);
    target.tvJustSendTime = Utils.findRequiredViewAsType(source, R.id.tv_just_send_time, "field 'tvJustSendTime'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_just_send_time, "field 'rlJustSendTime' and method 'onViewClicked'");
    target.rlJustSendTime = Utils.castView(view, R.id.rl_just_send_time, "field 'rlJustSendTime'", RelativeLayout.class);
    rlJustSendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_send_time, "field 'rlSendTime' and method 'onViewClicked'");
    target.rlSendTime = Utils.castView(view, R.id.rl_send_time, "field 'rlSendTime'", RelativeLayout.class);
    rlSendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llJustDiverSend and llDiverSend are only looked up, not made clickable; the clickable target
    // in this group is tvDiverSend.
    target.llJustDiverSend = Utils.findRequiredViewAsType(source, R.id.ll_just_diver_send, "field 'llJustDiverSend'", LinearLayout.class);
    target.llDiverSend = Utils.findRequiredViewAsType(source, R.id.ll_diver_send, "field 'llDiverSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_diver_send, "field 'tvDiverSend' and method 'onViewClicked'");
    target.tvDiverSend = Utils.castView(view, R.id.tv_diver_send, "field 'tvDiverSend'", TextView.class);
    tvDiverSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textDiverSend = Utils.findRequiredViewAsType(source, R.id.text_diver_send, "field 'textDiverSend'", TextView.class);
    target.tvTakeAddress = Utils.findRequiredViewAsType(source, R.id.tv_take_address, "field 'tvTakeAddress'", TextView.class);
    target.tvDistanceToYou = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_you, "field 'tvDistanceToYou'", TextView.class);
    target.tvTakeYourselfTime = Utils.findRequiredViewAsType(source, R.id.tv_take_yourself_time, "field 'tvTakeYourselfTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_take_yourself_time, "field 'llTakeYourselfTime' and method 'onViewClicked'");
    target.llTakeYourselfTime = Utils.castView(view, R.id.ll_take_yourself_time, "field 'llTakeYourselfTime'", LinearLayout.class);
    llTakeYourselfTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The EditText is bound only as a field; any text listeners on it belong to the activity, not
    // this binding.
    target.etTakeYourselfMobile = Utils.findRequiredViewAsType(source, R.id.et_take_yourself_mobile, "field 'etTakeYourselfMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_look_map, "field 'tvLookMap' and method 'onViewClicked'");
    target.tvLookMap = Utils.castView(view, R.id.tv_look_map, "field 'tvLookMap'", TextView.class);
    tvLookMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTakeYourselfMobile = Utils.findRequiredViewAsType(source, R.id.ll_take_yourself_mobile, "field 'llTakeYourselfMobile'", LinearLayout.class);
    // CompoundButton toggles its own checked state inside performClick before the click listener
    // runs, so onViewClicked already sees the new checked value of this checkbox.
    view = Utils.findRequiredView(source, R.id.cb_agree_deal, "field 'cbAgreeDeal' and method 'onViewClicked'");
    target.cbAgreeDeal = Utils.castView(view, R.id.cb_agree_deal, "field 'cbAgreeDeal'", CheckBox.class);
    cbAgreeDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_yourself, "field 'llTakeYourself' and method 'onViewClicked'");
    target.llTakeYourself = Utils.castView(view, R.id.ll_take_yourself, "field 'llTakeYourself'", LinearLayout.class);
    llTakeYourselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The checkbox and its surrounding row (rlEatHere) are separate click targets that both reach
    // onViewClicked, so the activity receives whichever one was tapped and must handle both ids.
    view = Utils.findRequiredView(source, R.id.cb_eat_here, "field 'cbEatHere' and method 'onViewClicked'");
    target.cbEatHere = Utils.castView(view, R.id.cb_eat_here, "field 'cbEatHere'", CheckBox.class);
    cbEatHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eat_here, "field 'rlEatHere' and method 'onViewClicked'");
    target.rlEatHere = Utils.castView(view, R.id.rl_eat_here, "field 'rlEatHere'", RelativeLayout.class);
    rlEatHereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same pairing as the eat-here option: cbTakeOut and its row rlEatTakeOut are each clickable
    // on their own.
    view = Utils.findRequiredView(source, R.id.cb_take_out, "field 'cbTakeOut' and method 'onViewClicked'");
    target.cbTakeOut = Utils.castView(view, R.id.cb_take_out, "field 'cbTakeOut'", CheckBox.class);
    cbTakeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eat_take_out, "field 'rlEatTakeOut' and method 'onViewClicked'");
    target.rlEatTakeOut = Utils.castView(view, R.id.rl_eat_take_out, "field 'rlEatTakeOut'", RelativeLayout.class);
    rlEatTakeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The business header, price lines and goods or activity containers are bound for display only
    // and get no listeners.
    target.ivBusinessLogo = Utils.findRequiredViewAsType(source, R.id.iv_business_logo, "field 'ivBusinessLogo'", ImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessIsCharge = Utils.findRequiredViewAsType(source, R.id.tv_business_is_charge, "field 'tvBusinessIsCharge'", TextView.class);
    target.tvBusinessToTake = Utils.findRequiredViewAsType(source, R.id.tv_business_to_take, "field 'tvBusinessToTake'", TextView.class);
    target.llContainGoods = Utils.findRequiredViewAsType(source, R.id.ll_contain_goods, "field 'llContainGoods'", LinearLayout.class);
    target.tvPackagePrice = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tvPackagePrice'", TextView.class);
    target.tvEatSavePackPrice = Utils.findRequiredViewAsType(source, R.id.tv_eat_save_pack_price, "field 'tvEatSavePackPrice'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.llContainAct = Utils.findRequiredViewAsType(source, R.id.ll_contain_act, "field 'llContainAct'", LinearLayout.class);
    target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_red_packet, "field 'rlRedPacket' and method 'onViewClicked'");
    target.rlRedPacket = Utils.castView(view, R.id.rl_red_packet, "field 'rlRedPacket'", RelativeLayout.class);
    rlRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCashCoupon = Utils.findRequiredViewAsType(source, R.id.tv_cash_coupon, "field 'tvCashCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cash_coupon, "field 'rlCashCoupon' and method 'onViewClicked'");
    target.rlCashCoupon = Utils.castView(view, R.id.rl_cash_coupon, "field 'rlCashCoupon'", RelativeLayout.class);
    rlCashCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The coupon, subtotal and remark views here are display fields; only their rows rlRedPacket,
    // rlCashCoupon and rlRemark are clickable.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvSubPrice = Utils.findRequiredViewAsType(source, R.id.tv_sub_price, "field 'tvSubPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remark, "field 'rlRemark' and method 'onViewClicked'");
    target.rlRemark = Utils.castView(view, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    rlRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_detail, "field 'tvDiscountPriceDetail'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // Submitting goes through the same shared handler; the debounce described above keeps a fast
    // double tap on this view from reaching onViewClicked twice before the first tap has been
    // handled.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onViewClicked'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llBottom and tvTableware are display-only; tableware clicks are taken by the rl_tableware
    // row bound further down.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTableware = Utils.findRequiredViewAsType(source, R.id.tv_tableware, "field 'tvTableware'", TextView.class);
    // Bound for its click only: the description names just the method, and the view is never
    // assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.ll_just_send_address, "method 'onViewClicked'");
    llJustSendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like the address row above, rl_tableware is kept only in this binding to route its click.
    view = Utils.findRequiredView(source, R.id.rl_tableware, "method 'onViewClicked'");
    rlTablewareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Can run only once: target is copied to a local and checked, then the field is cleared before
   * any other work, so a second call hits the null check and throws.
   */
  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled in, so the activity keeps no references to its
    // views; any activity code that reads these fields after unbind gets null.
    target.rlTitle = null;
    target.ivBack = null;
    target.viewBackground = null;
    target.scrollView = null;
    target.tvTakeYourself = null;
    target.textTakeYourself = null;
    target.tvJustSendAddressTag = null;
    target.tvJustSendAddressDetail = null;
    target.tvSendAddressTag = null;
    target.tvSendAddressDetail = null;
    target.tvJustSendNameAndMobile = null;
    target.tvSendNameAndMobile = null;
    target.llSendAddress = null;
    target.textSendTime = null;
    target.tvJustSendTime = null;
    target.tvSendTime = null;
    target.rlJustSendTime = null;
    target.rlSendTime = null;
    target.llJustDiverSend = null;
    target.llDiverSend = null;
    target.tvDiverSend = null;
    target.textDiverSend = null;
    target.tvTakeAddress = null;
    target.tvDistanceToYou = null;
    target.tvTakeYourselfTime = null;
    target.llTakeYourselfTime = null;
    target.etTakeYourselfMobile = null;
    target.tvLookMap = null;
    target.llTakeYourselfMobile = null;
    target.cbAgreeDeal = null;
    target.llTakeYourself = null;
    target.cbEatHere = null;
    target.rlEatHere = null;
    target.cbTakeOut = null;
    target.rlEatTakeOut = null;
    target.ivBusinessLogo = null;
    target.tvBusinessName = null;
    target.tvBusinessIsCharge = null;
    target.tvBusinessToTake = null;
    target.llContainGoods = null;
    target.tvPackagePrice = null;
    target.tvEatSavePackPrice = null;
    target.tvSendPrice = null;
    target.llContainAct = null;
    target.tvRedPacket = null;
    target.rlRedPacket = null;
    target.tvCashCoupon = null;
    target.rlCashCoupon = null;
    target.tvCouponPrice = null;
    target.tvSubPrice = null;
    target.tvRemark = null;
    target.rlRemark = null;
    target.tvPrompt = null;
    target.tvDiscountPrice = null;
    target.tvDiscountPriceDetail = null;
    target.tvTotalPrice = null;
    target.tvSubmitOrder = null;
    target.llBottom = null;
    target.tvTableware = null;

    // Each anonymous listener captured the constructor's target parameter, so removing it is what
    // stops the views from still referring to the activity; the private field is then cleared as
    // well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTakeYourselfView.setOnClickListener(null);
    tvTakeYourselfView = null;
    llSendAddressView.setOnClickListener(null);
    llSendAddressView = null;
    rlJustSendTimeView.setOnClickListener(null);
    rlJustSendTimeView = null;
    rlSendTimeView.setOnClickListener(null);
    rlSendTimeView = null;
    tvDiverSendView.setOnClickListener(null);
    tvDiverSendView = null;
    llTakeYourselfTimeView.setOnClickListener(null);
    llTakeYourselfTimeView = null;
    tvLookMapView.setOnClickListener(null);
    tvLookMapView = null;
    cbAgreeDealView.setOnClickListener(null);
    cbAgreeDealView = null;
    llTakeYourselfView.setOnClickListener(null);
    llTakeYourselfView = null;
    cbEatHereView.setOnClickListener(null);
    cbEatHereView = null;
    rlEatHereView.setOnClickListener(null);
    rlEatHereView = null;
    cbTakeOutView.setOnClickListener(null);
    cbTakeOutView = null;
    rlEatTakeOutView.setOnClickListener(null);
    rlEatTakeOutView = null;
    rlRedPacketView.setOnClickListener(null);
    rlRedPacketView = null;
    rlCashCouponView.setOnClickListener(null);
    rlCashCouponView = null;
    rlRemarkView.setOnClickListener(null);
    rlRemarkView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    // These two views have no activity field, so clearing their listener and reference here is the
    // only cleanup they get.
    llJustSendAddressView.setOnClickListener(null);
    llJustSendAddressView = null;
    rlTablewareView.setOnClickListener(null);
    rlTablewareView = null;
  }
}
