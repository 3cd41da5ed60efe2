package com.ixrara.runfast.shop.bean;

/** An add-on of a product and how many of it are chosen. */
public class GoodsSellAdditional {
    public String additionalName;
    /**
     * price is a double, unlike the BigDecimal prices of products and specs.
     */
    public double price;
    public int num;
}
