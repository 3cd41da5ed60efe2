package com.ixrara.runfast.shop.bean;

import com.google.gson.Gson;

/** One fact about the user or the device, uploaded after a login (detailsType says which). */
public class UserInfoCollection {
    public int userId;
    public int detailsType;
    public String details;

    public UserInfoCollection(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // A new Gson per call; the JSON holds userId, detailsType and details.
        return new Gson().toJson(this);
    }
}
