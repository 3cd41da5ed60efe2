/*
 * Holds a shop id, name and image together with a configValue string.
 */
package com.ixrara.runfast.shop.bean;

/**
 * 优选商家 / 热门搜索词
 */
public class PreferredBean {

    public int businessId;
    public String name;
    public String imgPath;
    public String configValue;
}
