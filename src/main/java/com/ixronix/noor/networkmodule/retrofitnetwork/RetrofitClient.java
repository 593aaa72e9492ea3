package com.ixronix.noor.networkmodule.retrofitnetwork;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the Retrofit client for HttpParams.BASE_URL once and hands out its ApiInterface.
 * Replies are read as JSON with Jackson. Callbacks run on the main thread, as Retrofit does on
 * Android (it only detects that on a Dalvik VM, so the executor is given here).
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static ApiInterface apiInterface;

    private static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpParams.BASE_URL)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    public static ApiInterface getApiInterface() {
        if (apiInterface == null) {
            apiInterface = getClient().create(ApiInterface.class);
        }
        return apiInterface;
    }
}
