/* Stand-in for the Umeng share SDK (com.umeng.socialize): which WeChat mini-program build a share opens. */
package com.umeng.socialize;

public class Config {

    /** 0 release, 1 development build, 2 preview build */
    public static int miniType = 0;

    public static void setMiniTest() {
        miniType = 1;
    }

    public static void setMiniPreView() {
        miniType = 2;
    }
}
