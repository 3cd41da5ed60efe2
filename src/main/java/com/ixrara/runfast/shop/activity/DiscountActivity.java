/*
 * Sets activity_discount as the content of a ToolBarActivity screen and adds no behavior of its
 * own.
 */
package com.ixrara.runfast.shop.activity;

import android.os.Bundle;

import com.ixrara.runfast.shop.R;

public class DiscountActivity extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);

    }


}
