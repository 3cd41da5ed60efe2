package com.ixrara.runfast.shop.impl.constant;

/** Keys of the values the app keeps in its preferences. */
public class CustomConstant {
    /** true once the user closed the location-permission dialog */
    public static final String IS_SHOW_LOCATION = "isShowLocation";
}
