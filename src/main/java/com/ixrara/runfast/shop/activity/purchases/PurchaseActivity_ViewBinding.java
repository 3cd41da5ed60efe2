/*
 * Connects PurchaseActivity's views to its fields and its click handler. The two-argument
 * constructor finds each view in source by id and assigns 22 fields of the activity. It gives
 * eleven of those views a listener that forwards to target.onViewClicked. The listener-bearing
 * views are also kept here, so unbind can clear the fields and then detach those listeners.
 */
package com.ixrara.runfast.shop.activity.purchases;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

/**
 * Binding for PurchaseActivity (what ButterKnife's processor makes from its annotations).
 */
public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark the binding as already
   * cleared.
   */
  private PurchaseActivity target;

  /**
   * Each view_ field keeps a clickable view, because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  private View view_tv_designation;
  private View view_tv_buy_nearby;
  private View view_tv_purchase_receipt;
  private View view_tv_purchase_contact;
  private View view_tv_purchase_unpack;
  private View view_tv_commodity_fee;
  private View view_tv_tip;
  private View view_rl_confirm_order;
  private View view_tv_address;
  private View view_tv_destination;
  private View view_rl_address;

  /**
   * Searches the window's decor view, so the layout must already be set; findRequiredView throws
   * if any listed id is missing.
   */
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent or
    // castView finds the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_designation, "field 'tv_designation' and method 'onViewClicked'");
    target.tv_designation = Utils.castView(view, R.id.tv_designation, "field 'tv_designation'", TextView.class);
    view_tv_designation = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven clickable views share one handler, so onViewClicked must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_nearby, "field 'tv_buy_nearby' and method 'onViewClicked'");
    target.tv_buy_nearby = Utils.castView(view, R.id.tv_buy_nearby, "field 'tv_buy_nearby'", TextView.class);
    view_tv_buy_nearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are cast to their type on lookup and get neither a listener nor a view_
    // field.
    target.tv_to_name = Utils.findRequiredViewAsType(source, R.id.tv_to_name, "field 'tv_to_name'", TextView.class);
    target.tv_to_mobile = Utils.findRequiredViewAsType(source, R.id.tv_to_mobile, "field 'tv_to_mobile'", TextView.class);
    target.tv_to_address = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tv_to_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_purchase_receipt, "field 'tv_purchase_receipt' and method 'onViewClicked'");
    target.tv_purchase_receipt = Utils.castView(view, R.id.tv_purchase_receipt, "field 'tv_purchase_receipt'", TextView.class);
    view_tv_purchase_receipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_contact, "field 'tv_purchase_contact' and method 'onViewClicked'");
    target.tv_purchase_contact = Utils.castView(view, R.id.tv_purchase_contact, "field 'tv_purchase_contact'", TextView.class);
    view_tv_purchase_contact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_unpack, "field 'tv_purchase_unpack' and method 'onViewClicked'");
    target.tv_purchase_unpack = Utils.castView(view, R.id.tv_purchase_unpack, "field 'tv_purchase_unpack'", TextView.class);
    view_tv_purchase_unpack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_destination is bound without a click listener, unlike rl_address and rl_confirm_order.
    target.rl_destination = Utils.findRequiredViewAsType(source, R.id.rl_destination, "field 'rl_destination'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commodity_fee, "field 'tv_commodity_fee' and method 'onViewClicked'");
    target.tv_commodity_fee = Utils.castView(view, R.id.tv_commodity_fee, "field 'tv_commodity_fee'", TextView.class);
    view_tv_commodity_fee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onViewClicked'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view_tv_tip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm row is clickable as a RelativeLayout; the TextView inside it, tv_confirm_order,
    // is bound only for display.
    view = Utils.findRequiredView(source, R.id.rl_confirm_order, "field 'rl_confirm_order' and method 'onViewClicked'");
    target.rl_confirm_order = Utils.castView(view, R.id.rl_confirm_order, "field 'rl_confirm_order'", RelativeLayout.class);
    view_rl_confirm_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_confirm_order = Utils.findRequiredViewAsType(source, R.id.tv_confirm_order, "field 'tv_confirm_order'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view_tv_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_destination, "field 'tv_destination' and method 'onViewClicked'");
    target.tv_destination = Utils.castView(view, R.id.tv_destination, "field 'tv_destination'", TextView.class);
    view_tv_destination = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter and the goods text box are bound as plain fields; any typing logic for them
    // belongs to the activity.
    target.id_editor_detail_font_count = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'id_editor_detail_font_count'", TextView.class);
    target.et_goods = Utils.findRequiredViewAsType(source, R.id.et_goods, "field 'et_goods'", EditText.class);
    // The id rl_address feeds the field rlAddress; the description string names the field so that
    // errors match the activity's name.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view_rl_address = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four lookups fill fields the activity sets itself; a missing id here still throws
    // during binding.
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_estimate_time = Utils.findRequiredViewAsType(source, R.id.tv_estimate_time, "field 'tv_estimate_time'", TextView.class);
    target.llActPurchase = Utils.findRequiredViewAsType(source, R.id.ll_act_purchase, "field 'llActPurchase'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a failure later in unbind still leaves the binding marked
    // as cleared.
    this.target = null;

    // After this block, the activity's view fields are null, so code that runs after unbind must
    // not touch them.
    target.tv_designation = null;
    target.tv_buy_nearby = null;
    target.tv_to_name = null;
    target.tv_to_mobile = null;
    target.tv_to_address = null;
    target.tv_purchase_receipt = null;
    target.tv_purchase_contact = null;
    target.tv_purchase_unpack = null;
    target.rl_destination = null;
    target.tv_commodity_fee = null;
    target.tv_tip = null;
    target.rl_confirm_order = null;
    target.tv_confirm_order = null;
    target.tv_address = null;
    target.tv_destination = null;
    target.id_editor_detail_font_count = null;
    target.et_goods = null;
    target.rlAddress = null;
    target.tv_distance = null;
    target.tv_estimate_time = null;
    target.llActPurchase = null;
    target.tv_total_price = null;

    // Detaching listeners through the kept references removes the lambdas' hold on target; this
    // relies on all eleven being set in the constructor.
    view_tv_designation.setOnClickListener(null);
    view_tv_designation = null;
    view_tv_buy_nearby.setOnClickListener(null);
    view_tv_buy_nearby = null;
    view_tv_purchase_receipt.setOnClickListener(null);
    view_tv_purchase_receipt = null;
    view_tv_purchase_contact.setOnClickListener(null);
    view_tv_purchase_contact = null;
    view_tv_purchase_unpack.setOnClickListener(null);
    view_tv_purchase_unpack = null;
    view_tv_commodity_fee.setOnClickListener(null);
    view_tv_commodity_fee = null;
    view_tv_tip.setOnClickListener(null);
    view_tv_tip = null;
    view_rl_confirm_order.setOnClickListener(null);
    view_rl_confirm_order = null;
    view_tv_address.setOnClickListener(null);
    view_tv_address = null;
    view_tv_destination.setOnClickListener(null);
    view_tv_destination = null;
    // rl_address is the last listener to be detached, matching the last clickable view bound in
    // the constructor.
    view_rl_address.setOnClickListener(null);
    view_rl_address = null;
  }
}
