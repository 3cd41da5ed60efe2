package com.ixrara.runfast.shop.bean;

/** An errand order as created by the server: the amount to pay is in cents. */
public class PurchaseOrderInfo {
    public int id;
    /**
     * In cents, as an int: 1250 means 12.50 in the main unit.
     */
    public int amountPayable;
    public String orderNo;
    public String createTime;
}
