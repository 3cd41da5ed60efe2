package com.ixrara.runfast.shop.bean.coupon;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A coupon or red packet of the user. In the red packet list a bean also stands for a section
 * title (title set: "999" for the member packets, else the section's count) or for a member
 * packet on show (memberFake set).
 */
public class CouponBean implements Serializable {
    public int id;
    public int businessId;
    public String businessName;
    public String imgPath;
    public BigDecimal less;
    public BigDecimal full;
    public String endTime;
    public String regulation;
    public boolean expired;
    public boolean shared;

    /** section title text, null on a coupon row */
    public String title;
    /** the section is the available one (true) or the invalid one (false) */
    public boolean available;
    /**
     * Set only on a member packet row; null on coupons and plain section titles.
     */
    public MemberFake memberFake;

    /**
     * A plain coupon row: title stays null.
     */
    public CouponBean() {
    }

    /**
     * A section title row: title is the text, available tells which section.
     */
    public CouponBean(String title, boolean available) {
        this.title = title;
        this.available = available;
    }

    /**
     * type is not kept; memberFake marks the row as a member packet on show.
     */
    public CouponBean(String title, boolean available, MemberFake memberFake, int type) {
        this(title, available);
        this.memberFake = memberFake;
    }
}
