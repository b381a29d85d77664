/*
 * Finds each of the prayer-timing screen's 26 views by id in the inflated root. It passes them to
 * ActivityPrayerTimingBinding with 0 as the field count.
 */
package com.example.islamforall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.islamforall.R;

/** Binds the layout's views; see ViewOnlyBinding. */
public class ActivityPrayerTimingBindingImpl extends ActivityPrayerTimingBinding {
    /**
     * root must be the inflated activity_prayer_timing layout, or another layout with the same ids
     * and view types. findViewById searches root and all of its descendants.
     */
    public ActivityPrayerTimingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each id is the snake_case form of its parameter's name and sits at that parameter's
        // position. Each result is cast to its parameter's type, so a Switch id that points at a
        // plain TextView throws ClassCastException. A missing id leaves null in a field marked
        // @NonNull.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.asar_notification),
                root.findViewById(R.id.dhuhr_notification),
                root.findViewById(R.id.fajar_notification),
                root.findViewById(R.id.isha_notification),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.maghrib_notification),
                root.findViewById(R.id.rel_asr),
                root.findViewById(R.id.rel_dhuhr),
                root.findViewById(R.id.rel_fajr),
                root.findViewById(R.id.rel_isha),
                root.findViewById(R.id.rel_maghrib),
                root.findViewById(R.id.tv_cityname),
                root.findViewById(R.id.tv_date),
                root.findViewById(R.id.tv_hijri_day),
                root.findViewById(R.id.tv_hijri_year),
                root.findViewById(R.id.tv_prayer_remaining_time),
                root.findViewById(R.id.tv_prayer_time),
                root.findViewById(R.id.tv_time),
                root.findViewById(R.id.tv_time_asar),
                root.findViewById(R.id.tv_time_dhuhr),
                root.findViewById(R.id.tv_time_isha),
                root.findViewById(R.id.tv_time_maghrib),
                root.findViewById(R.id.tv_time_sunrise),
                root.findViewById(R.id.tv_time_sunset),
                root.findViewById(R.id.tv_top_sunrise),
                root.findViewById(R.id.tv_top_sunset));
    }
}
