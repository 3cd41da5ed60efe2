package com.ixrara.runfast.shop.bean;

/** A shop coupon on offer: whether this user may still claim it, and why not. */
public class BusinessCouponInfo {
    public Integer id;
    /**
     * Amounts and the end time are kept as text, as the server gives them.
     */
    public String redAmount;
    public String fulls;
    public String endTime;
    public String amountReceived;
    public boolean canPicked;
    public boolean picked;
    public String pickFailCause;
}
