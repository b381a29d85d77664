/*
 * Holds the calendar screen's calendar view and back button as final fields. The abstract class
 * only stores what a subclass constructor hands it, and ActivityCalendarBindingImpl supplies both
 * views after finding them by id.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.github.eltohamy.materialhijricalendarview.MaterialHijriCalendarView;

/** Binding of activity_calendar.xml, as the data-binding compiler would generate it. */
public abstract class ActivityCalendarBinding extends ViewOnlyBinding {
    @NonNull
    public final MaterialHijriCalendarView calendarView;
    @NonNull
    public final ImageView ivBack;

    protected ActivityCalendarBinding(Object bindingComponent, View root, int localFieldCount,
                                      MaterialHijriCalendarView calendarView, ImageView ivBack) {
        // The binding component, root and field count go to ViewOnlyBinding before either view is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
        this.ivBack = ivBack;
    }
}
