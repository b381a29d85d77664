package com.example.islamforall.api;

import com.example.islamforall.listners.AppConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the prayer-time API service. The base URL is the System property "islamforall.api.url"
 * when set, else AppConstant.BASE_URL; the Retrofit is rebuilt only when that URL changes.
 */
public class APIClient {

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static APIInterface getClient() {
        String baseUrl = System.getProperty("islamforall.api.url", AppConstant.BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit.create(APIInterface.class);
    }
}
