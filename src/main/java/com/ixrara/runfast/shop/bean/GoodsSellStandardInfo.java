package com.ixrara.runfast.shop.bean;

import java.math.BigDecimal;

/** A product's spec (size) with its price, activity and purchase limit. */
public class GoodsSellStandardInfo {
    public BigDecimal price;
    public BigDecimal disprice;
    public Integer activityType;
    public BigDecimal discount;
    /**
     * Boxed Integer, so it can be null; unboxing a null throws.
     */
    public Integer isLimited;
    public int limitNum;
}
