/*
 * Holds the user's profile; UserService stores it as JSON in the preferences.
 */
package com.ixrara.runfast.shop.bean.user;

public class UserInfo {
    public int id;
    public String nickname;
    public String pic;
    public String mobile;
    public String qqId;
    public String weixinId;
    public String accessServerVersion;
}
