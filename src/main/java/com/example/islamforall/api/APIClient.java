package com.example.islamforall.api;

import android.os.Handler;
import android.os.Looper;

import com.example.islamforall.listners.AppConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the prayer-time API service. The base URL is the System property "islamforall.api.url"
 * when set, else AppConstant.BASE_URL; the Retrofit is rebuilt only when that URL changes.
 * Callbacks run on the main thread, since the screens update their views in them.
 */
public class APIClient {

    private static Retrofit retrofit;
    private static String retrofitUrl;

    public static APIInterface getClient() {
        String baseUrl = System.getProperty("islamforall.api.url", AppConstant.BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit.create(APIInterface.class);
    }
}
