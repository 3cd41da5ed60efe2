/* Stand-in for the Tencent map search SDK (com.tencent.lbssearch), a map server: receives an answer or a failure. */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
