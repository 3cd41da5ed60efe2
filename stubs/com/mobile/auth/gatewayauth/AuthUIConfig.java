/*
 * Stand-in for the one-key sign-in SDK (com.mobile.auth.gatewayauth): the look of the auth page. The
 * stand-in draws the number, the login button, the privacy line with its checkbox and the background; the
 * placement settings (offsets, margins, bars, orientation) it takes and does not use.
 */
package com.mobile.auth.gatewayauth;

/**
 * Holds the auth page's look in one instance that the Builder fills field by field; create returns
 * that same instance.
 */
public class AuthUIConfig {
    String privacyBefore = "";
    String privacyEnd = "";
    String privacyTwoName = "";
    String privacyThreeName = "";
    String vendorPrivacyPrefix = "";
    String vendorPrivacySuffix = "";
    int privacyTextSize = 12;
    int privacyColor;
    boolean checkboxHidden;
    boolean privacyState;
    String logBtnText = "";
    int logBtnTextColor;
    int logBtnTextSize = 16;
    String logBtnBackgroundPath;
    int numberSize = 18;
    int numberColor;
    String pageBackgroundPath;
    String authPageActIn;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setPrivacyBefore(String text) {
            config.privacyBefore = text;
            return this;
        }

        public Builder setPrivacyEnd(String text) {
            config.privacyEnd = text;
            return this;
        }

        public Builder setPrivacyTextSize(int sp) {
            config.privacyTextSize = sp;
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            config.checkboxHidden = hidden;
            return this;
        }

        /**
         * Drops the url here, so the name shows as plain text. The library links the name to that
         * page.
         */
        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            return this;
        }

        public Builder setAppPrivacyThree(String name, String url) {
            config.privacyThreeName = name;
            return this;
        }

        /**
         * Keeps only the base color, which paints the whole privacy line. The library paints the
         * protocol names in protocolColor.
         */
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            config.privacyColor = baseColor;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        public Builder setLogBtnTextSize(int sp) {
            config.logBtnTextSize = sp;
            return this;
        }

        public Builder setNumberSize(int sp) {
            config.numberSize = sp;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        /**
         * Keeps only the enter animation, which plays on the page when it is shown. The library
         * uses the exit animation as well.
         */
        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            config.authPageActIn = enterAnim;
            return this;
        }

        /**
         * Does nothing here. The library plays these animations when the auth page closes.
         */
        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            config.vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            config.vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setPageBackgroundPath(String drawableName) {
            config.pageBackgroundPath = drawableName;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String drawableName) {
            config.logBtnBackgroundPath = drawableName;
            return this;
        }

        // placement and bars: not drawn by the stand-in

        public Builder setPrivacyMargin(int dp) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int dp) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int dp) {
            return this;
        }

        public Builder setLogBtnOffsetY(int dp) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) {
            return this;
        }

        public Builder setSloganOffsetY_B(int dp) {
            return this;
        }

        public Builder setSloganTextSize(int sp) {
            return this;
        }

        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int dp) {
            return this;
        }

        public Builder setWebNavTextSize(int sp) {
            return this;
        }

        public Builder setLogoImgPath(String drawableName) {
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
