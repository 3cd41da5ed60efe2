/*
 * Assigns the BridgeWebView with id bridge_web_view in the source view to target.webView, and
 * fails if that view is missing. unbind clears the field and the target, so a second unbind
 * throws.
 */
package com.ixrara.runfast.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;

public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.webView = null;
  }
}
