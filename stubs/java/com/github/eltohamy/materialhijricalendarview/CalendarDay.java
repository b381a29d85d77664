// Stand-in for the material Hijri calendar library's CalendarDay (library not served): one Hijri
// day (Umm al-Qura, java.time HijrahDate); month is 1..12.
package com.github.eltohamy.materialhijricalendarview;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    static CalendarDay from(HijrahDate date) {
        return new CalendarDay(date.get(ChronoField.YEAR), date.get(ChronoField.MONTH_OF_YEAR),
                date.get(ChronoField.DAY_OF_MONTH));
    }

    public static CalendarDay today() {
        return from(HijrahDate.now());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }
}
