/*
 * A serializable record for one order's pay details. It holds a payer flag, the order identity,
 * status and time, BigDecimal totals, shop info, a nickname and the list of ordered goods.
 */
package com.ixrara.runfast.shop.bean.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class FriendsPayDetail implements Serializable {
    /**
     * orderId : 1237
     * orderCode : 2020080419462125100
     * orderStatus : 2
     * orderCreate : 2020-08-04 19:46:21
     * totalPrice : 0.01
     * payPrice : 0.01
     * pic : /upload/upload/2019/7/3/20197360350132719.jpg
     * shopName : 商家0601专享详情
     * shopImages :
     * nickName : ****
     * orderGoodsDtoList : [{"goodsImagesUrl":null,"goodsName":"测试商品3","goodsCount":1,"goodsTotalPrice":0,"goodsOptions":"-444 1.55 "},{"goodsImagesUrl":null,"goodsName":"负担","goodsCount":1,"goodsTotalPrice":1.97,"goodsOptions":"系统规格:1"}]
     * isMyselfPay : 0
     */

    public boolean isMyselfPay;
    public int orderId;
    public String orderCode;
    /**
     * orderStatus is kept as a raw int.
     */
    public int orderStatus;
    public String orderCreate;
    /**
     * totalPrice and payPrice are separate BigDecimal fields, and neither is derived from the
     * goods list.
     */
    public BigDecimal totalPrice;
    public BigDecimal payPrice;
    public String pic;
    public String shopName;
    public String shopImages;
    public String nickName;
    /**
     * Each entry is a FriendsPayOrderGoodsBean, which is serializable too, so the whole detail can
     * be serialized.
     */
    public List<FriendsPayOrderGoodsBean> orderGoodsDtoList;

}
