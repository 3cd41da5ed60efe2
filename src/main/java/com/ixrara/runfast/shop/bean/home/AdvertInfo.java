package com.ixrara.runfast.shop.bean.home;

/**
 * 广告 (banner page)
 */
public class AdvertInfo {

    public int id;
    //9: gif 广告
    public int type;
    /**
     * The ad's image; a gif when type is 9.
     */
    public String adImages;
}
