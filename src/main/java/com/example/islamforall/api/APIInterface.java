package com.example.islamforall.api;

import com.example.islamforall.modelclasses.CalenderTimingModel;
import com.example.islamforall.modelclasses.HijriDateModel;
import com.example.islamforall.modelclasses.NamazTimingModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The prayer-time API calls the app makes, relative to APIClient's base URL.
 */
public interface APIInterface {

    /**
     * Today's timings at a position.
     */
    @GET("v1/timings")
    Call<NamazTimingModel> callNamazTimingApi(@Query("latitude") String latitude,
                                              @Query("longitude") String longitude,
                                              @Query("method") int method,
                                              @Query("school") int school);

    /**
     * The Hijri date of a Gregorian "dd-MM-yyyy" date.
     */
    @GET("v1/gToH")
    Call<HijriDateModel> callHijriDateApi(@Query("date") String date);

    /**
     * Daily timings of one Hijri month in a city.
     */
    @GET("v1/hijriCalendarByCity")
    Call<CalenderTimingModel> callCalenderTimingApi(@Query("city") String city,
                                                    @Query("country") String country,
                                                    @Query("method") String method,
                                                    @Query("month") String month,
                                                    @Query("year") String year);
}
