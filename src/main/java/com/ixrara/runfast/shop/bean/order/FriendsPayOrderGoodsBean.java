/*
 * A serializable record for one ordered goods line: image url, name, count, a BigDecimal total and
 * an options string.
 */
package com.ixrara.runfast.shop.bean.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class FriendsPayOrderGoodsBean implements Serializable {
    /**
     * goodsImagesUrl : null
     * goodsName : 测试商品3
     * goodsCount : 1
     * goodsTotalPrice : 0
     * goodsOptions : -444 1.55
     */

    public String goodsImagesUrl;
    public String goodsName;
    /**
     * goodsCount is an int.
     */
    public int goodsCount;
    /**
     * This is a line total held exactly as a BigDecimal, not a unit price.
     */
    public BigDecimal goodsTotalPrice;
    public String goodsOptions;

}
