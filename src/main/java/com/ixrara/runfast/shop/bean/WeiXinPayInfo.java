package com.ixrara.runfast.shop.bean;

/** The WeChat pay parameters the server signs for an order (read from the page's or server's JSON). */
public class WeiXinPayInfo {
    /**
     * All values are text, timestamp included. They must stay as the server sent them for sign to
     * match.
     */
    public String appid;
    public String sign;
    public String noncestr;
    public String timestamp;
    public String prepayid;
}
