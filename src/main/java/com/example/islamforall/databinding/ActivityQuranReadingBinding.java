/*
 * Holds the reading screen's back button, RecyclerView and surah-name TextView as final fields.
 * ActivityQuranReadingBindingImpl finds them, and this constructor forwards the binding arguments
 * to ViewOnlyBinding before assigning each view.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_quran_reading.xml, as the data-binding compiler would generate it. */
public abstract class ActivityQuranReadingBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvRecycler;
    @NonNull
    public final TextView tvSurahName;

    /**
     * Each view parameter has its own distinct type, so a misordered argument fails to compile
     * instead of binding the wrong view.
     */
    protected ActivityQuranReadingBinding(Object bindingComponent, View root, int localFieldCount,
                                          ImageView ivBack, RecyclerView rvRecycler, TextView tvSurahName) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvRecycler = rvRecycler;
        this.tvSurahName = tvSurahName;
    }
}
