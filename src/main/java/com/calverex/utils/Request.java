package com.calverex.utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the WebService client. The base URL is Constant.API_BASE_URL unless the system property
 * "api.base.url" names another one. Callbacks are delivered on the main looper.
 */
public class Request {

    public static WebService create() {
        String baseUrl = System.getProperty("api.base.url", Constant.API_BASE_URL);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(WebService.class);
    }
}
