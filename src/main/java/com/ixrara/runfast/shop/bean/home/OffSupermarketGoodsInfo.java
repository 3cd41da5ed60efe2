/*
 * A plain-data record for one supermarket goods entry: id, creation data, enable state, picture,
 * prices and jump target.
 */
package com.ixrara.runfast.shop.bean.home;

public class OffSupermarketGoodsInfo {
    /**
     * id : 2--商品id
     * createName :
     * createTime : 2020-06-07 11:38:53
     * isDeleteint : 0
     * isEnable : 0--上下架
     * pictrueUrl :
     * goodsPrice : 1234
     * goodsActivityPrice : 10
     * skipUrl :
     */

    public int id;
    public String createName;
    public String createTime;
    public int isDeleteint;
    /**
     * isEnable is a String, so it must be compared as text, not as a number.
     */
    public String isEnable;
    public String pictrueUrl;
    /**
     * Both prices are strings and must be parsed before any arithmetic.
     */
    public String goodsPrice;
    public String goodsActivityPrice;
    public String skipUrl;
    /**
     * skipType is an int next to the string skipUrl.
     */
    public int skipType;
    public String advertisingTitle;
}
