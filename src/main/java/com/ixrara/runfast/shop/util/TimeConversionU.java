package com.ixrara.runfast.shop.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeConversionU {

    /** today as "yyyy-MM-dd", the form of a footprint's lastViewed */
    public static String getStringDayDate() {
        // Formatted in the device's time zone, so "today" follows the phone's clock.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
