/*
 * Gson maps the day-by-day timing reply onto this class: the top-level status and a list of Datum,
 * each holding Fajr and Maghrib times and a readable date. Only the mapped keys are read; other
 * keys in the reply are skipped, and a missing key leaves its field null.
 */
package com.example.islamforall.modelclasses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the prayer-time API's "v1/hijriCalendarByCity": {"code":200,"status":"OK","data":[...]}
 * with one entry per day, each {"timings":{...},"date":{"readable":"01 Mar 2025",...}}. Times may
 * carry a zone suffix, e.g. "05:12 (PKT)".
 */
public class CalenderTimingModel {

    @SerializedName("status")
    private String status;

    /**
     * Null if the reply carries no data array; an empty array gives an empty list.
     */
    @SerializedName("data")
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        @SerializedName("timings")
        private Timings timings;

        @SerializedName("date")
        private DateInfo date;

        public Timings getTimings() {
            return timings;
        }

        public DateInfo getDate() {
            return date;
        }
    }

    public static class Timings {

        /**
         * Kept as sent, so a value such as "05:12 (PKT)" needs its suffix removed before it parses
         * as "HH:mm".
         */
        @SerializedName("Fajr")
        private String fajr;

        @SerializedName("Maghrib")
        private String maghrib;

        public String getFajr() {
            return fajr;
        }

        public String getMaghrib() {
            return maghrib;
        }
    }

    public static class DateInfo {

        @SerializedName("readable")
        private String readable;

        public String getReadable() {
            return readable;
        }
    }
}
