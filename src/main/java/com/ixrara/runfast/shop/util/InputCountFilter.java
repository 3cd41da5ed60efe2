/*
 * An InputFilter that works out, on each edit, how many incoming characters still fit and trims
 * the rest.
 */
package com.ixrara.runfast.shop.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Keeps a field to at most maxCount characters and tells the user when input is cut.
 */
public class InputCountFilter implements InputFilter {

    private int maxCount;
    private Context context;

    public InputCountFilter(int maxCount, Context context) {
        this.maxCount = maxCount;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the span being replaced is removed: maxCount 10, dest length 8 and 2
        // characters replaced give 10 - 6 = 4, so a 6-character paste keeps its first 4.
        int keep = maxCount - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            // Null tells the framework to accept the input unchanged.
            return null;
        }
        Toast.makeText(context, "最多输入" + maxCount + "个字符", Toast.LENGTH_SHORT).show();
        // An empty result rejects the whole input.
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }
}
