/*
 * A serializable, plain-data record for one address: a name, two address strings, the address
 * split into province, city, district and street fields, and latitude and longitude as boxed
 * Double values that stay null until set.
 */
package com.ixrara.runfast.shop.bean.address;

import java.io.Serializable;

public class AddressIdentify implements Serializable {
    public String name;
    public String userAddress;
    /**
     * 市
     */
    public String city;
    /**
     * 省
     */
    public String province;
    /**
     * 区
     */
    public String district;
    /**
     * 街道
     */
    public String street;
    /**
     * 详细地址
     */
    public String address;
    /**
     * 纬度
     */
    public Double lat;
    /**
     * 经度
     */
    public Double lng;
}
