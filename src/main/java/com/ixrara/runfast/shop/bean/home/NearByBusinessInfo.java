/*
 * Holds one shop of a list with no behaviour of its own. Distance and popularity are strings,
 * money is BigDecimal, and flags are a mix of int and boolean.
 */
package com.ixrara.runfast.shop.bean.home;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商家列表的一家店 (recommended shops, nearby food, the ranking)
 */
public class NearByBusinessInfo {

    public int id;
    public int agentId;
    public String name;
    public String mini_imgPath;
    //距离, 米
    public String distance;
    public String saleRange;
    public int salesnum;
    public float scoreAvg;
    public int deliveryDuration;
    public BigDecimal startPay;
    public BigDecimal deliveryFee;
    public int isDeliver;
    public int isopen;
    public int statu;
    public boolean bookable;
    public String startwork;
    public String nextOpenTime;
    public boolean goldBusiness;
    public boolean newBusiness;
    public int isBrand;
    //是否是周边足迹
    public boolean isVisit;
    //购买数量
    public int purchasedNumber;
    //人气值
    public String popularity;
    public String popularityArea;
    public String popularityTop;
    //门店是否自提
    public boolean suportSelf;
    /**
     * Shares BusinessEvent with the shop detail and search entries, so a change to that type
     * affects all three.
     */
    public List<BusinessEvent> activityList;
}
