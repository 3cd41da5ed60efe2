package com.ixrara.runfast.shop.bean;

import java.math.BigDecimal;

/** The server's quote for an errand order: fee in cents, distance in metres, duration in minutes. */
public class PurchaseInfo {
    /**
     * In cents: 850 means 8.50 in the main unit.
     */
    public BigDecimal deliveryFee;
    public BigDecimal distance;
    public int deliveryDuration;
}
