package com.ixronix.noor.networkmodule.retrofitnetwork;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the Retrofit client for HttpParams.BASE_URL once and hands out its ApiInterface.
 * Replies are read as JSON with Jackson.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static ApiInterface apiInterface;

    private static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpParams.BASE_URL)
                    .addConverterFactory(JacksonConverterFactory.create())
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
