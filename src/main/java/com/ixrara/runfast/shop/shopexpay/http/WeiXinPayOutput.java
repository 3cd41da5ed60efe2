/*
 * Carries the signed parameters of one WeChat payment. WeChatPayHandle.pay copies appid,
 * partnerid, prepayid, nonce_str, timestamp and pay_sign into the SDK's PayReq and sets
 * packageValue itself.
 */
package com.ixrara.runfast.shop.shopexpay.http;

/** What WeChatPayHandle needs to send one WeChat payment request. */
public class WeiXinPayOutput {
    private String appid;
    /**
     * Sent as PayReq.sign; it is checked against the other fields as sent, so none of them may
     * change after signing.
     */
    private String pay_sign;
    private String api_key;
    private String nonce_str;
    /**
     * Kept as text because PayReq.timeStamp is a String.
     */
    private String timestamp;
    private String partnerid;
    /**
     * Sent as PayReq.prepayId.
     */
    private String prepayid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public void setPay_sign(String pay_sign) {
        this.pay_sign = pay_sign;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
