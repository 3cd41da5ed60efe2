package com.ixrara.runfast.shop.bean;

/**
 * 会员商家红包的兑换状态 (inquireMemberBusinessDetail)
 */
public class RedpacketShowBean {

    /**
     * Boxed, so userId can be null; unboxing a null throws.
     */
    public Integer userId;
    //0 未开通会员, 1 会员红包已用完, 2 可兑换, 3 可退回, 4 已兑换, 5/6 需续费
    public int showOperationType;
    public String businessName;
    public String businessImage;
    public String commonRedmoney;
    public String memberBusinessRedPacketMax;
    public int redId;
}
