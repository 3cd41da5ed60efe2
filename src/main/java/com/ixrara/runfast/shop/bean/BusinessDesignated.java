/*
 * Holds a shop's id, name and image path.
 */
package com.ixrara.runfast.shop.bean;

/**
 * 专享活动指定的商家
 */
public class BusinessDesignated {

    public int id;
    public String name;
    public String imgPath;
}
