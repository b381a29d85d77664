/*
 * Keeps the compass screen's back button, needle image and degree text as final fields. A subclass
 * such as ActivityCompassBindingImpl finds these views and passes them through the constructor,
 * which hands the remaining arguments to ViewOnlyBinding.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding of activity_compass.xml, as the data-binding compiler would generate it. */
public abstract class ActivityCompassBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNeedle;
    @NonNull
    public final TextView tvQiblaDegree;

    /**
     * ivBack and ivNeedle share the ImageView type, so only their position in this list tells them
     * apart.
     */
    protected ActivityCompassBinding(Object bindingComponent, View root, int localFieldCount,
                                     ImageView ivBack, ImageView ivNeedle, TextView tvQiblaDegree) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivNeedle = ivNeedle;
        this.tvQiblaDegree = tvQiblaDegree;
    }
}
