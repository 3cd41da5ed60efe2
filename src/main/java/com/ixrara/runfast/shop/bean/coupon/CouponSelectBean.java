/*
 * A coupon paired with a selection flag, so a list can track which coupons are chosen.
 */
package com.ixrara.runfast.shop.bean.coupon;

public class CouponSelectBean extends CouponBean {

    /**
     * The flag is false on construction and changes only through setSelected.
     */
    private boolean isSelected;
    /**不继承新建属性根据CouponBean创建此属性**/
    public CouponBean couponBean;

    public CouponSelectBean() {
    }

    /**
     * This constructor stores the given bean in couponBean; the no-arg one leaves it null.
     */
    public CouponSelectBean(CouponBean bean) {
        this.couponBean = bean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
