/*
 * Holds the surah list screen's back button, RecyclerView, and the juzz and surah TextViews as
 * final fields. Each is set once in the constructor, after the binding arguments go to
 * ViewOnlyBinding.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_quraan_surah.xml, as the data-binding compiler would generate it. */
public abstract class ActivityQuraanSurahBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvRecycler;
    @NonNull
    public final TextView tvJuzz;
    @NonNull
    public final TextView tvSurah;

    /**
     * tvJuzz comes before tvSurah. Both are TextViews, so only their position keeps each from
     * being bound to the other's view, and the Impl's id order must match it.
     */
    protected ActivityQuraanSurahBinding(Object bindingComponent, View root, int localFieldCount,
                                         ImageView ivBack, RecyclerView rvRecycler, TextView tvJuzz,
                                         TextView tvSurah) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvRecycler = rvRecycler;
        this.tvJuzz = tvJuzz;
        this.tvSurah = tvSurah;
    }
}
