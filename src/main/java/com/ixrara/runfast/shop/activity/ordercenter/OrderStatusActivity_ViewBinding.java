/*
 * Finds the LinearLayout ll_order_stutas_contain in the order-status screen and stores it in the
 * activity's llOrderStutasContain field. Unbind nulls that field and throws IllegalStateException
 * if it is called a second time.
 */
package com.ixrara.runfast.shop.activity.ordercenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

/**
 * 订单状态
 */
public class OrderStatusActivity_ViewBinding implements Unbinder {
  private OrderStatusActivity target;

  public OrderStatusActivity_ViewBinding(OrderStatusActivity target) {
    // Searches the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
    this.target = target;

    target.llOrderStutasContain = Utils.findRequiredViewAsType(source, R.id.ll_order_stutas_contain, "field 'llOrderStutasContain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderStatusActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llOrderStutasContain = null;
  }
}
