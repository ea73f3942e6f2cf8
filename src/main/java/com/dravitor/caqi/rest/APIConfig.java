package com.dravitor.caqi.rest;

import com.dravitor.caqi.liblary.GlobalString;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit client on the server's API address. The Java system property "caqi.api", a
 * base URL ending in "/", points the app at another server.
 */
public class APIConfig {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        String baseUrl = System.getProperty("caqi.api", GlobalString.SERVER.API);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(new OkHttpClient())
                    .build();
        }
        return retrofit;
    }
}
