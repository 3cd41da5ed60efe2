package com.ixrara.runfast.shop.bean.address;

import java.io.Serializable;
import java.math.BigDecimal;

/** A user's saved delivery address: who receives it, where, and its point. */
public class AddressBean implements Serializable {
    /**
     * Serializable, so every field type must stay Serializable.
     */
    public int id;
    public String name;
    public int gender;
    public String phone;
    public String userAddress;
    public String address;
    /**
     * The point is a BigDecimal pair here, unlike the double pair of DeliveryOrderDetailInfo.
     */
    public BigDecimal latitude;
    public BigDecimal longitude;
}
