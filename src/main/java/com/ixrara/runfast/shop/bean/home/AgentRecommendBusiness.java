/*
 * A plain-data record for one recommended business entry, with an id, an image, a recommend type
 * and product ids.
 */
package com.ixrara.runfast.shop.bean.home;

public class AgentRecommendBusiness {


    /**
     * businessId : 7
     * recommendType : 0
     */

    public int businessId;
    public String advertisingImg;
    public int recommendType;
    /**
     * All the product ids are held in one string, not in a list.
     */
    public String recommentProductIds;
}
