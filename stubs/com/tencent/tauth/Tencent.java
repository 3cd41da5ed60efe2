/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth): keeps whether the user agreed to the privacy terms.
 * QQ sign-in (through the com.umeng.socialize stand-in) answers only after this was granted.
 */
package com.tencent.tauth;

public class Tencent {

    private static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}
