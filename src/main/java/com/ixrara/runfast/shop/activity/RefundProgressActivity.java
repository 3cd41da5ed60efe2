/*
 * Shows the refund progress layout under the shared ToolBarActivity base; it binds no views and
 * handles no events.
 */
package com.ixrara.runfast.shop.activity;

import android.os.Bundle;

import com.ixrara.runfast.shop.R;

public class RefundProgressActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_progress);

    }
}
