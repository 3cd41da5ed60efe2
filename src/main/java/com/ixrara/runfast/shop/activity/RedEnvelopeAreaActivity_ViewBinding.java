/*
 * Binds the RecyclerView with id view_coupon_list to RedEnvelopeAreaActivity's recyclerView field,
 * searching under the window decor view unless a root is given. unbind nulls that field and throws
 * if the binding was already cleared.
 */
package com.ixrara.runfast.shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class RedEnvelopeAreaActivity_ViewBinding implements Unbinder {
  private RedEnvelopeAreaActivity target;

  @UiThread
  public RedEnvelopeAreaActivity_ViewBinding(RedEnvelopeAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedEnvelopeAreaActivity_ViewBinding(RedEnvelopeAreaActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coupon_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopeAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
