package com.ixrara.runfast.shop.bean;

/** The user's latest order in progress, as the recent-order poll gets it. */
public class RecentlyOrderInfo {
    /**
     * Boxed, so id can be null; check it before unboxing.
     */
    public Integer id;
    public String orderCode;
    public String statusName;
}
