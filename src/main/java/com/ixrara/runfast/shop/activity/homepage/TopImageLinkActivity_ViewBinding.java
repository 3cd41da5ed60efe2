/*
 * Binds the WebView at web_image_link in the given view tree to TopImageLinkActivity's
 * mWebImageLink field with Butter Knife, and unbind() later clears that field and releases the
 * activity.
 */
package com.ixrara.runfast.shop.activity.homepage;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.shop.R;

public class TopImageLinkActivity_ViewBinding implements Unbinder {
    private TopImageLinkActivity target;

    public TopImageLinkActivity_ViewBinding(TopImageLinkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopImageLinkActivity_ViewBinding(TopImageLinkActivity target, View source) {
        this.target = target;

        target.mWebImageLink = Utils.findRequiredViewAsType(source, R.id.web_image_link, "field 'mWebImageLink'", WebView.class);
    }

    @Override
    public void unbind() {
        TopImageLinkActivity target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebImageLink = null;
    }
}
