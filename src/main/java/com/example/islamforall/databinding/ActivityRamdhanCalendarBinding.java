/*
 * Holds the ramdhan calendar screen's back button, notification Switch, RecyclerView, and the from
 * and to date TextViews as final fields. Each is assigned once in the constructor, after the
 * binding arguments go to ViewOnlyBinding.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_ramdhan_calendar.xml, as the data-binding compiler would generate it. */
public abstract class ActivityRamdhanCalendarBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final Switch ramdanNotification;
    @NonNull
    public final RecyclerView rvRecycler;
    @NonNull
    public final TextView tvFromDate;
    @NonNull
    public final TextView tvToDate;

    /**
     * tvFromDate must come before tvToDate. Both are TextViews, so the compiler cannot catch a
     * swap, and each field would then hold the other's view.
     */
    protected ActivityRamdhanCalendarBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBack,
            Switch ramdanNotification,
            RecyclerView rvRecycler,
            TextView tvFromDate,
            TextView tvToDate) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ramdanNotification = ramdanNotification;
        this.rvRecycler = rvRecycler;
        this.tvFromDate = tvFromDate;
        this.tvToDate = tvToDate;
    }
}
