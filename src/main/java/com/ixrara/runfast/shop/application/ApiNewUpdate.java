/*
 * Retrofit interface for the member and red-packet calls. Each call is a POST whose response body
 * comes back as a raw String for the caller to parse. All calls except userInfoCollection send
 * form-encoded fields.
 */
package com.ixrara.runfast.shop.application;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The app's member and red-packet backend, returned by CustomApplication.getApiNewUpdate(). */
public interface ApiNewUpdate {

    /** the body is the collected device facts kept in the preferences (see CustomApplication) */
    @POST("user/infoCollection")
    Call<String> userInfoCollection();

    /**
     * agentId goes as text and businessId as a number, both as form fields.
     */
    @FormUrlEncoded
    @POST("member/businessDetail")
    Call<String> inquireMemberBusinessDetail(@Field("agentId") String agentId, @Field("businessId") int businessId);

    /**
     * page and size select one page of the results for the given id and activityId.
     */
    @FormUrlEncoded
    @POST("member/exclusiveBusiness")
    Call<String> getSeeExclusiveBusiness(@Field("id") int id, @Field("activityId") int activityId, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("member/list")
    Call<String> getMemberList(@Field("agentId") String agentId);

    /**
     * Both red-packet calls send only the packet id.
     */
    @FormUrlEncoded
    @POST("member/returnRedPacket")
    Call<String> returnBusinessRedPacket(@Field("redPacketId") int redPacketId);

    @FormUrlEncoded
    @POST("member/upgradeRedPacket")
    Call<String> upgradeBusinessRedPacket(@Field("redPacketId") int redPacketId);
}
