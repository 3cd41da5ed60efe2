/*
 * A serializable holder for a member's coupons split into available and invalid lists. The counts
 * are separate fields and are not computed from the list sizes.
 */
package com.ixrara.runfast.shop.bean.coupon;

import java.io.Serializable;
import java.util.List;

public class MemberCoupon implements Serializable {
    public int availableCount;
    public int invalidCount;

    public List<CouponBean> available;
    public List<CouponBean> invalid;

}
