/*
 * Retrofit interface for the app's main backend calls. Each method POSTs to a relative path and
 * returns the body as a raw String, which callers parse as JSON, reading fields such as success,
 * data and errorMsg. Methods with parameters are form-encoded, and each @Field becomes one form
 * field. The methods without parameters carry no @FormUrlEncoded, since Retrofit rejects a
 * form-encoded method that has no fields.
 */
package com.ixrara.runfast.shop.application;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The app's backend, returned by CustomApplication.getRetrofitNew(). */
public interface ApiServiceNew {

    @FormUrlEncoded
    @POST("business/imageList")
    Call<String> getBusinessImageList(@Field("businessId") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("footprint/delete")
    Call<String> getFootprintDelete(@Field("ids") String ids, @Field("type") int type);

    /**
     * Takes lng before lat, and page and size pick one page of the footprints.
     */
    @FormUrlEncoded
    @POST("footprint/list")
    Call<String> getFootprintBusiness(@Field("lng") String lon, @Field("lat") String lat, @Field("page") int page, @Field("size") int size);

    /**
     * Sends an empty body; nothing in the request selects which messages come back.
     */
    @POST("message/list")
    Call<String> getMessageList();

    /**
     * Parameters bind by position, with the mobile seventh and the code eighth, so swapping two
     * String arguments still compiles but sends them under the wrong field names.
     */
    @FormUrlEncoded
    @POST("user/thirdLogin")
    Call<String> postThirdLogin(@Field("thirdLoginId") String thirdLoginId, @Field("thirdLoginType") String thirdLoginType,
                                @Field("alias") String alias, @Field("imei") String imei, @Field("loginMode") String loginMode,
                                @Field("accessToken") String token, @Field("mobile") String mobile, @Field("code") String code,
                                @Field("deviceToken") String deviceToken, @Field("deviceType") int deviceType);

    @FormUrlEncoded
    @POST("business/more")
    Call<String> getMoreBusiness(@Field("agentId") String agentId, @Field("channelId") int channelId, @Field("lng") String lon, @Field("lat") String lat);

    /**
     * id is a boxed Integer, and Retrofit leaves a field out of the form when its value is null.
     */
    @FormUrlEncoded
    @POST("coupon/receive")
    Call<String> receiverBusinessCoupon(@Field("id") Integer id);

    @FormUrlEncoded
    @POST("coupon/agentSetting")
    Call<String> getAgentCouponSetting(@Field("agentId") String agentId);

    @FormUrlEncoded
    @POST("coupon/forPick")
    Call<String> getCouponForPick(@Field("agentId") String agentId);

    @FormUrlEncoded
    @POST("order/friendPay")
    Call<String> orderNokenGet(@Field("orderId") int orderId, @Field("type") int type);

    @FormUrlEncoded
    @POST("pay/wxMiniParams")
    Call<String> WXMiniPayParams(@Field("type") String type);

    /**
     * fromLng and fromLat are doubles while userLng and userLat are Strings; all four end up as
     * text in the form.
     */
    @FormUrlEncoded
    @POST("purchase/orderInfo")
    Call<String> getPurchaseOrderInfo(@Field("fromType") String fromType, @Field("fromLng") double fromLng, @Field("fromLat") double fromLat,
                                      @Field("fromAddress") String fromAddress, @Field("goodsDescription") String goodsDescription,
                                      @Field("toId") int toId, @Field("type") String type, @Field("userLng") String userLng, @Field("userLat") String userLat);

    @FormUrlEncoded
    @POST("purchase/baseFee")
    Call<String> getBaseDeliveryFee(@Field("agentId") String agentId);

    /**
     * suggestionCost is a boxed Integer, so a null leaves it out of the form, while tip, an int,
     * is always sent.
     */
    @FormUrlEncoded
    @POST("purchase/confirm")
    Call<String> confirmPurchase(@Field("goodsDescription") String goodsDescription, @Field("fromType") String fromType,
                                 @Field("fromLng") double fromLng, @Field("fromLat") double fromLat, @Field("fromName") String fromName,
                                 @Field("fromAddress") String fromAddress, @Field("type") String type, @Field("suggestionCost") Integer suggestionCost,
                                 @Field("tip") int tip, @Field("toId") int toId, @Field("isAppointment") String isAppointment,
                                 @Field("userLng") String userLng, @Field("userLat") String userLat);

    @FormUrlEncoded
    @POST("order/evaluateRider")
    Call<String> evaluateRider(@Field("orderId") int oid, @Field("tag") String tag, @Field("orderRate") int orderRate, @Field("content") String content);

    /**
     * keyword and cityCode go with the point as strings, with lat before lng.
     */
    @FormUrlEncoded
    @POST("address/searchCity")
    Call<String> searchCity(@Field("keyword") String keyword, @Field("cityCode") String cityCode, @Field("lat") String lat, @Field("lng") String lng);

    @FormUrlEncoded
    @POST("address/hotCity")
    Call<String> getHotCityList(@Field("type") String type);

    /**
     * Takes lat before lng, the reverse of footprint/list, so callers must keep this argument
     * order.
     */
    @FormUrlEncoded
    @POST("address/around")
    Call<String> around(@Field("lat") String lat, @Field("lng") String lng);

    /**
     * page and size pick one page of the user's coupons.
     */
    @FormUrlEncoded
    @POST("coupon/mine")
    Call<String> getMyCoupon(@Field("page") int page, @Field("size") int size);

    @POST("redPackage/count")
    Call<String> getRedPackageCount();

    @FormUrlEncoded
    @POST("order/recently")
    Call<String> getRecentlyOrder(@Field("agentId") String agentId);

    // quick login
    @FormUrlEncoded
    @POST("user/login")
    Call<String> login(@Field("mobile") String mobile, @Field("password") String password);

    // the shop page
    @FormUrlEncoded
    @POST("business/detail")
    Call<String> getBusinessDetail(@Field("businessId") int businessId);

    @FormUrlEncoded
    @POST("business/coupons")
    Call<String> getBusinessCoupon(@Field("businessId") int businessId);

    // the ranking list
    /** 人气榜: the agent's shops by popularity (ChartsShopActivity) */
    @FormUrlEncoded
    @POST("business/charts")
    Call<String> getChartsBusiness(@Field("agentId") String agentId, @Field("lng") String lon, @Field("lat") String lat);

    // errands and the order page
    @FormUrlEncoded
    @POST("order/detail")
    Call<String> getOrderDetail(@Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("order/cancel")
    Call<String> cancelOrder(@Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("order/refund")
    Call<String> applyRefund(@Field("orderId") int orderId, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("order/cancelRefund")
    Call<String> cancelRefund(@Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("order/confirm")
    Call<String> confirmCompleted(@Field("orderId") int orderId);

    /**
     * Sends no fields; PurchaseAddressSelectActivity reads the reply's "data" as a list of
     * AddressBean.
     */
    @POST("address/userList")
    Call<String> getUserAddressList();

    /**
     * orderId and payWay are ints, sent as their text form.
     */
    @FormUrlEncoded
    @POST("pay/orderParams")
    Call<String> getOrderPayParams(@Field("orderId") int orderId, @Field("payWay") int payWay);
}
