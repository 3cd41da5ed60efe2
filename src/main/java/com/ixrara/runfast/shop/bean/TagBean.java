package com.ixrara.runfast.shop.bean;

/** A product tag: its text and its colour style (1, 2, other). */
public class TagBean {
    /**
     * 1 and 2 each pick their own colour; any other value gets the fallback.
     */
    public int style;
    public String name;
}
