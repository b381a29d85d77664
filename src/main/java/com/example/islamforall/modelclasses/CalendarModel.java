package com.example.islamforall.modelclasses;

/**
 * One row of the Ramadan calendar: day number, "dd-MM-yy" date, the same date for the weekday
 * column, and the sehri (Fajr) and iftar (Maghrib) times as the API gave them.
 */
public class CalendarModel {

    private String no, date, day, sehar, iftar;

    public CalendarModel(String no, String date, String day, String sehar, String iftar) {
        this.no = no;
        this.date = date;
        this.day = day;
        this.sehar = sehar;
        this.iftar = iftar;
    }

    public String getNo() {
        return no;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getSehar() {
        return sehar;
    }

    public String getIftar() {
        return iftar;
    }
}
