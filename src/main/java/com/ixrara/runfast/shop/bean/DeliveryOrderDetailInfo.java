package com.ixrara.runfast.shop.bean;

import com.ixrara.runfast.shop.bean.address.AddressBean;

import java.io.Serializable;
import java.math.BigDecimal;

/** An earlier errand order, handed to the errand screen to order it again. */
public class DeliveryOrderDetailInfo implements Serializable {
    /**
     * Serializable so it can be passed as an extra; every field type, AddressBean included, must
     * stay Serializable.
     */
    public String fromType;
    public AddressBean toUserAddress;
    public String fromName;
    public double fromLat;
    public double fromLng;
    public String fromAddress;
    public Integer suggestionCost;
    public BigDecimal tip;
}
