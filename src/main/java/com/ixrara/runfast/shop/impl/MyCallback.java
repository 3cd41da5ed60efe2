package com.ixrara.runfast.shop.impl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands a 2xx answer to onSuccessResponse, any other answer or a failed call to onFailureResponse. */
public abstract class MyCallback<T> implements Callback<T> {

    public abstract void onSuccessResponse(Call<T> call, Response<T> response);

    public abstract void onFailureResponse(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful means a 2xx code; a 4xx or 5xx answer never reaches onSuccessResponse.
        if (response.isSuccessful()) {
            onSuccessResponse(call, response);
        } else {
            // The exception carries only the code, for example "HTTP 404"; the error body is not
            // read.
            onFailureResponse(call, new Exception("HTTP " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network errors and failed conversions arrive here too.
        onFailureResponse(call, t);
    }
}
