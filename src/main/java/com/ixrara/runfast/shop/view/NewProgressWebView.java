package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.util.AttributeSet;

/** The progress-bar bridge WebView of the newer H5 pages. */
public class NewProgressWebView extends ProgressWebView {

    public NewProgressWebView(Context context, AttributeSet attrs) {
        // Adds no behaviour of its own; it loads and shows progress as ProgressWebView does.
        super(context, attrs);
    }
}
