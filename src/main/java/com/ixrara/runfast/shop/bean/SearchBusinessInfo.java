/*
 * Holds one shop of a result list with no behaviour of its own.
 */
package com.ixrara.runfast.shop.bean;

import com.ixrara.runfast.shop.bean.home.BusinessEvent;

import java.math.BigDecimal;
import java.util.List;

/**
 * 搜索结果的一家店
 */
public class SearchBusinessInfo {

    public int id;
    public String name;
    public String mini_imgPath;
    public String distance;
    public String saleRange;
    public float scoreAvg;
    /**
     * Integer rather than int, so unlike the other counts it can be null.
     */
    public Integer salesnum;
    public int deliveryDuration;
    public BigDecimal startPay;
    public BigDecimal deliveryFee;
    public int isDeliver;
    public int isopen;
    public int statu;
    public boolean bookable;
    public String nextOpenTime;
    public boolean newBusiness;
    public boolean goldBusiness;
    public boolean suportSelf;
    /**
     * Uses the same BusinessEvent type as the shop detail and shop list entries.
     */
    public List<BusinessEvent> activityList;
}
