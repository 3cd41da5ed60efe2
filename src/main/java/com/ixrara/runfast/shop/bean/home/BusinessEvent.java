package com.ixrara.runfast.shop.bean.home;

import java.math.BigDecimal;
import java.util.List;

/** A shop's promotion, as the shop cards and the shop page list it. */
public class BusinessEvent {
    /**
     * Tells which promotion this is, and so which of the fields below apply.
     */
    public int ptype;
    public String name;
    /**
     * lesss is text while fulls is BigDecimal; parse lesss before any arithmetic.
     */
    public String lesss;
    public BigDecimal fulls;
    public BigDecimal disprice;
    public BigDecimal discount;
    public String redAmount;
    public int deliveryFeeType;
    public String goods;
    public List<FullLess> fullLessList;
    public List<FullGift> fullGiftList;

    /**
     * Each tier pairs a full threshold with a less amount.
     */
    public static class FullLess {
        public BigDecimal full;
        public BigDecimal less;
    }

    public static class FullGift {
        public BigDecimal fulls;
    }
}
