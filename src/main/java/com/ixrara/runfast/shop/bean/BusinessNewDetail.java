/*
 * Holds a shop's figures with no logic of its own: money as BigDecimal, four work-time start/end
 * pairs as strings, and its promotions.
 */
package com.ixrara.runfast.shop.bean;

import com.ixrara.runfast.shop.bean.home.BusinessEvent;

import java.math.BigDecimal;
import java.util.List;

/** A shop's detail, as the shop page and its info dialog show it. */
public class BusinessNewDetail {
    public int id;
    public String name;
    public String imgPath;
    public String mini_imgPath;
    public BigDecimal startPay;
    public BigDecimal deliveryFee;
    public int isDeliver;
    public int deliveryDuration;
    /**
     * The times are kept as raw strings; nothing here parses them or checks that a pair is
     * complete.
     */
    public String startwork;
    public String endwork;
    public String startwork2;
    public String endwork2;
    public String startwork3;
    public String endwork3;
    public String startwork4;
    public String endwork4;
    public String content;
    public List<BusinessEvent> activityList;
}
