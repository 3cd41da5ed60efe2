/*
 * Adds a horizontal ProgressBar as a child of the bridge WebView and drives it from its own
 * WebChromeClient.
 */
package com.ixrara.runfast.shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/** A bridge WebView with a thin loading bar along its top, hidden once the page has loaded. */
public class ProgressWebView extends BridgeWebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style makes setProgress draw a 0 to 100 bar.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp truncated to whole pixels: density 2.75 gives 8.25, so 8 px.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // WebView lays out children with AbsoluteLayout params; x 0, y 0 pins the bar to the top
        // edge at full width.
        addView(progressBar, new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        // A later setWebChromeClient call replaces this client, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
