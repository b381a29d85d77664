/*
 * Gson target for one day's prayer times, read through getData().getTimings(). The seven strings
 * map the reply's capitalised keys one to one. A missing key leaves null, and unknown keys are
 * skipped.
 */
package com.example.islamforall.modelclasses;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the prayer-time API's "v1/timings": {"code":200,"status":"OK","data":{"timings":{...}}}.
 * Times are 24-hour "HH:mm" strings.
 */
public class NamazTimingModel {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("timings")
        private Timings timings;

        public Timings getTimings() {
            return timings;
        }
    }

    /**
     * Values stay as 24-hour strings, so 13:05 arrives as "13:05". Any 12-hour display such as
     * "01:05 PM" has to be produced outside this class.
     */
    public static class Timings {

        @SerializedName("Fajr")
        private String fajr;

        @SerializedName("Sunrise")
        private String sunrise;

        @SerializedName("Dhuhr")
        private String dhuhr;

        @SerializedName("Asr")
        private String asr;

        @SerializedName("Sunset")
        private String sunset;

        /**
         * Sunset and Maghrib come from separate keys and are stored independently.
         */
        @SerializedName("Maghrib")
        private String maghrib;

        @SerializedName("Isha")
        private String isha;

        public String getFajr() {
            return fajr;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getDhuhr() {
            return dhuhr;
        }

        public String getAsr() {
            return asr;
        }

        public String getSunset() {
            return sunset;
        }

        public String getMaghrib() {
            return maghrib;
        }

        public String getIsha() {
            return isha;
        }
    }
}
