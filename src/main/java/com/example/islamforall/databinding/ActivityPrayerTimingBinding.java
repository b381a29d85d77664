/*
 * Holds the prayer-timing screen's 26 views as final fields: five Switches, five RelativeLayouts,
 * one ImageView and fifteen TextViews. The constructor takes them in the same order the fields are
 * declared. It hands the binding component, root and field count to ViewOnlyBinding first, then
 * assigns each view. ActivityPrayerTimingBindingImpl supplies the views by id.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding of activity_prayer_timing.xml, as the data-binding compiler would generate it. */
public abstract class ActivityPrayerTimingBinding extends ViewOnlyBinding {
    /**
     * These are the five notification Switches. Fields and parameters run in alphabetical order of
     * their names, so maghribNotification comes after ivBack rather than with the other four.
     */
    @NonNull
    public final Switch asarNotification;
    @NonNull
    public final Switch dhuhrNotification;
    @NonNull
    public final Switch fajarNotification;
    @NonNull
    public final Switch ishaNotification;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Switch maghribNotification;
    /**
     * Five RelativeLayouts follow, relAsr through relMaghrib, also in alphabetical order.
     */
    @NonNull
    public final RelativeLayout relAsr;
    @NonNull
    public final RelativeLayout relDhuhr;
    @NonNull
    public final RelativeLayout relFajr;
    @NonNull
    public final RelativeLayout relIsha;
    @NonNull
    public final RelativeLayout relMaghrib;
    /**
     * The fifteen TextViews start here. Sharing one type, they are matched to the constructor only
     * by position, so a new field needs its parameter and its Impl argument inserted at the same
     * spot.
     */
    @NonNull
    public final TextView tvCityname;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvHijriDay;
    @NonNull
    public final TextView tvHijriYear;
    @NonNull
    public final TextView tvPrayerRemainingTime;
    @NonNull
    public final TextView tvPrayerTime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeAsar;
    @NonNull
    public final TextView tvTimeDhuhr;
    @NonNull
    public final TextView tvTimeIsha;
    @NonNull
    public final TextView tvTimeMaghrib;
    @NonNull
    public final TextView tvTimeSunrise;
    @NonNull
    public final TextView tvTimeSunset;
    @NonNull
    public final TextView tvTopSunrise;
    @NonNull
    public final TextView tvTopSunset;

    /**
     * Takes the 26 views after the three binding arguments. Within the Switch, RelativeLayout and
     * TextView groups a misordered argument still compiles, so the Impl's call must list the ids
     * in exactly this order.
     */
    protected ActivityPrayerTimingBinding(Object bindingComponent, View root, int localFieldCount,
            Switch asarNotification,
            Switch dhuhrNotification,
            Switch fajarNotification,
            Switch ishaNotification,
            ImageView ivBack,
            Switch maghribNotification,
            RelativeLayout relAsr,
            RelativeLayout relDhuhr,
            RelativeLayout relFajr,
            RelativeLayout relIsha,
            RelativeLayout relMaghrib,
            TextView tvCityname,
            TextView tvDate,
            TextView tvHijriDay,
            TextView tvHijriYear,
            TextView tvPrayerRemainingTime,
            TextView tvPrayerTime,
            TextView tvTime,
            TextView tvTimeAsar,
            TextView tvTimeDhuhr,
            TextView tvTimeIsha,
            TextView tvTimeMaghrib,
            TextView tvTimeSunrise,
            TextView tvTimeSunset,
            TextView tvTopSunrise,
            TextView tvTopSunset) {
        // The super call must come first in Java, so ViewOnlyBinding receives the binding
        // arguments before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.asarNotification = asarNotification;
        this.dhuhrNotification = dhuhrNotification;
        this.fajarNotification = fajarNotification;
        this.ishaNotification = ishaNotification;
        this.ivBack = ivBack;
        this.maghribNotification = maghribNotification;
        this.relAsr = relAsr;
        this.relDhuhr = relDhuhr;
        this.relFajr = relFajr;
        this.relIsha = relIsha;
        this.relMaghrib = relMaghrib;
        this.tvCityname = tvCityname;
        this.tvDate = tvDate;
        this.tvHijriDay = tvHijriDay;
        this.tvHijriYear = tvHijriYear;
        this.tvPrayerRemainingTime = tvPrayerRemainingTime;
        this.tvPrayerTime = tvPrayerTime;
        this.tvTime = tvTime;
        this.tvTimeAsar = tvTimeAsar;
        this.tvTimeDhuhr = tvTimeDhuhr;
        this.tvTimeIsha = tvTimeIsha;
        this.tvTimeMaghrib = tvTimeMaghrib;
        this.tvTimeSunrise = tvTimeSunrise;
        this.tvTimeSunset = tvTimeSunset;
        this.tvTopSunrise = tvTopSunrise;
        this.tvTopSunset = tvTopSunset;
    }
}
