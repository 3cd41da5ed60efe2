/*
 * A plain-data record for one business shown in nearby and footprint lists. It covers identity,
 * opening hours, location, fees, scores, flags and an activity list. It has no methods, so the
 * caller must set and check every value.
 */
package com.ixrara.runfast.shop.bean.home;

import java.math.BigDecimal;
import java.util.List;

public class NearByFootprintBusinessInfo {

    public int id;
    /**
     * Fields typed as Object accept any value, so readers must check the runtime type before
     * casting.
     */
    public Object sort;
    public int isopen;
    public String name;
    public String startwork;
    public String endwork;
    public String address;
    public String mobile;
    public String account;
    public Object typeId;
    public String code;
    public int status;
    public int statu;
    public int statusx;
    public String typestr;
    public Object teamid;
    public Object teamname;
    /**
     * These amounts are doubles, while deliveryFee and startPay below are BigDecimal, so the two
     * groups round differently.
     */
    public double minmonety;
    public double packing;
    /**
     * The coordinates are kept as strings and must be parsed before any distance maths.
     */
    public String longitude;
    public String latitude;
    public double coefficient;
    public int bank;
    public Object startwork2;
    public Object endwork2;
    public Object typeName;
    public String imgPath;
    public String mini_imgPath;
    public String cityId;

    public String countyId;
    public String townId;
    public double busshowps;
    public Object recommend;
    public Object speed;
    /**
     * Both scores are floats.
     */
    public float score;
    public float scoreAvg;
    public int salesnum;
    public Object visitnum;

    public int deliveryDuration;
    public BigDecimal deliveryFee;
    public BigDecimal startPay;
    public int isCharge;
    public int isDeliver;

    public String content;
    public String establishbank;
    public String establishname;
    public Object endTime1;
    public Object endTime2;
    public Object startTime1;
    public Object startTime2;

    public String levelName;
    public int issubsidy;
    public double subsidy;

    public String saleRange;
    public String popularityArea;
    public String popularityTop;

    //店铺联系手机号
    public Object wm_mobile;
    //所属代理商ID
    public int agentId;
    public String createTime;
    //商家编号
    public String foodid;
    //商家开关店
    public boolean open;

    //是否是精选商品
    public boolean goldBusiness;

    //是否允许打印
    public Object autoPrint;

    //自动接单
    public boolean autoTaking;
    //营业时间
    public Object worktoday;

    //门店是否自提
    public boolean suportSelf;

    public boolean newBusiness;

    //购买数量
    public int purchasedNumber;

    //是否是周边店铺
    public boolean isOptional;

    //是否是周边足迹
    public boolean isVisit;

    //备单时间
    public int packTime;

    //距离
    public String distance;

    /**
     * period, lastViewed, bookTime and nextOpenTime are plain values with no parsing or checks
     * here.
     */
    public int period;

    public String lastViewed;

    public boolean bookable;

    public String bookTime;

    public boolean select;

    /**
     * Stays null until set, so callers must check before they iterate.
     */
    public List<BusinessEvent> activityList;

    public Object priority;
    public Object showps;

    public String agentName;

    public String cityName;
    public Object townName;
    public Object countyName;

    public Object face_image;
    public Object inner_image;

    public Object baseCharge;

    public Object distributionTime;
    public Object saleDayTime;
    public Object saleTime;

    public String nextOpenTime;

}
