package com.ixrara.runfast.shop.shopexpay;

/** The app's WeChat payment and mini-program settings (this build has none registered). */
public class Contants {
    /**
     * Read by Utils.isWxAppInstalledAndSupported when it creates its WeChat API.
     */
    public static String WEI_XIN_ID = "";
    public static String WEI_XIN_SECRET = "";
    public static String WEI_XIN_BUSINESS_ID = "";
}
