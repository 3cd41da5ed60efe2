/*
 * Saves the user as Gson JSON under "userInfo" and reads it back with JsonUtil. A missing or empty
 * value reads as null. Clearing writes an empty string, so a later getUserInfo returns null.
 */
package com.ixrara.runfast.shop.config;

import android.content.Context;
import android.text.TextUtils;

import com.example.supportv1.utils.JsonUtil;
import com.google.gson.Gson;
import com.ixrara.runfast.shop.bean.user.UserInfo;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;

/** The logged-in user, kept in the preferences as JSON. */
public class UserService {

    public static void saveUserInfo(UserInfo userInfo) {
        SharePreferenceUtil.getInstance().putStringValue("userInfo", new Gson().toJson(userInfo));
    }

    public static UserInfo getUserInfo(Context context) {
        String json = SharePreferenceUtil.getInstance().getStringValue("userInfo");
        // TextUtils.isEmpty is true for null as well as "", so both give null instead of a parse.
        return TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, UserInfo.class);
    }

    public static void clearUserInfo() {
        SharePreferenceUtil.getInstance().putStringValue("userInfo", "");
    }
}
