/*
 * Gson target for the Gregorian-to-Hijri reply, read through getData().getHijri().getMonth(). Each
 * level maps one JSON object, so a missing level yields null and each step of the chain has to be
 * checked.
 */
package com.example.islamforall.modelclasses;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the prayer-time API's "v1/gToH":
 * {"code":200,"status":"OK","data":{"hijri":{"date":"dd-MM-yyyy","day":"..","month":{"en":".."}}}}.
 */
public class HijriDateModel {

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

        @SerializedName("hijri")
        private Hijri hijri;

        public Hijri getHijri() {
            return hijri;
        }
    }

    public static class Hijri {

        /**
         * day holds the day as its own string, kept with any leading zero, e.g. "01" for the first
         * of the month.
         */
        @SerializedName("date")
        private String date;

        @SerializedName("day")
        private String day;

        @SerializedName("month")
        private Month month;

        public String getDate() {
            return date;
        }

        public String getDay() {
            return day;
        }

        public Month getMonth() {
            return month;
        }
    }

    /**
     * Only the English month name is mapped, e.g. "Rajab"; other keys in the month object are
     * ignored.
     */
    public static class Month {

        @SerializedName("en")
        private String en;

        public String getEn() {
            return en;
        }
    }
}
