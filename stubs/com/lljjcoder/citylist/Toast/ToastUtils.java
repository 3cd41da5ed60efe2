/* Stand-in for the city-list library's toast helper (com.lljjcoder.citylist), which no registry serves here: a Toast. */
package com.lljjcoder.citylist.Toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
