/*
 * Stores the duas screen's back button and two RecyclerViews as final fields, each set once in the
 * constructor.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_duas.xml, as the data-binding compiler would generate it. */
public abstract class ActivityDuasBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvDetailsRecycler;
    @NonNull
    public final RecyclerView rvRecycler;

    /**
     * rvDetailsRecycler and rvRecycler share a type, so only their position in this parameter list
     * tells them apart. A caller that swaps them still compiles but binds each field to the other
     * list.
     */
    protected ActivityDuasBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView ivBack, RecyclerView rvDetailsRecycler, RecyclerView rvRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvDetailsRecycler = rvDetailsRecycler;
        this.rvRecycler = rvRecycler;
    }
}
