/*
 * Checks whether the payment apps are installed and captures the current window to a PNG file.
 */
package com.ixrara.runfast.shop.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import com.ixrara.runfast.shop.shopexpay.Contants;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {

    public static boolean isWxAppInstalledAndSupported(Context context) {
        // Uses the app id in Contants and asks the WeChat SDK whether WeChat is installed.
        return WXAPIFactory.createWXAPI(context, Contants.WEI_XIN_ID).isWXAppInstalled();
    }

    public static boolean checkAliPayInstalled(Context context) {
        try {
            // A package lookup by name; NameNotFoundException means Alipay is not installed.
            context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** saves what the screen shows as a PNG and returns its path ("" when it cannot be saved) */
    public static String GetandSaveCurrentImageView(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so a window not yet laid out yields a
        // 1x1 blank image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // Saved in the app-specific external files directory; the millisecond timestamp keeps each
        // capture a separate file.
        File file = new File(activity.getExternalFilesDir(null), "screenshot_" + System.currentTimeMillis() + ".png");
        // Try-with-resources closes the stream on both paths; a write failure returns "".
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
