package com.ixrara.runfast.shop.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class SystemUtil {

    /** the device's id (the IMEI cannot be read by apps since Android 10) */
    public static String getIMEI(Context context) {
        // ANDROID_ID differs per device and user, and from Android 8 per app signing key; it is
        // not a hardware id.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** the time in ms of a date text in the given format; 0 when it does not parse */
    public static long date2TimeStamp(String date, String format) {
        try {
            // A new formatter per call, since SimpleDateFormat must not be shared across threads.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
