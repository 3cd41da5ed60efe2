/*
 * An EditText for amounts overrides two setters so that its input rules cannot be replaced by
 * callers. Any filter array passed in is discarded in favour of a single InputCountFilter built
 * with 50 and the view's context. Any key listener passed in is swapped for a digits listener.
 */
package com.ixrara.runfast.shop.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrara.runfast.shop.util.InputCountFilter;

public class AmountEditText extends AppCompatEditText {
    private Activity context;

    public AmountEditText(Context context) {
        super(context);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        filters = new InputFilter[1];
        // The argument array is thrown away, so filters set in XML or by code never reach the
        // view.
        filters[0] = new InputCountFilter(50, getContext());


        super.setFilters(filters);
    }

    @Override
    public void setKeyListener(KeyListener input) {
        // The two true flags allow a sign and a decimal point, so input looks like -12.5; the
        // listener that was asked for is ignored.
        super.setKeyListener(new DigitsKeyListener(true, true)); // 设置输入类型
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
    }
}
