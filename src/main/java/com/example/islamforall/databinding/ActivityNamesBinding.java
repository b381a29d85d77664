/*
 * Holds the names screen's back button, play image, list and the two tap-to-play and tap-to-pause
 * texts as final fields. The constructor sets each one once, after the binding arguments go to
 * ViewOnlyBinding.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_names.xml, as the data-binding compiler would generate it. */
public abstract class ActivityNamesBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final RecyclerView rvRecycler;
    @NonNull
    public final TextView tvTaptoPause;
    @NonNull
    public final TextView tvTaptoPlay;

    /**
     * tvTaptoPause comes before tvTaptoPlay. Both are TextViews, so swapping them in a caller
     * still compiles but binds each field to the other view.
     */
    protected ActivityNamesBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView ivBack, ImageView ivPlay, RecyclerView rvRecycler,
                                   TextView tvTaptoPause, TextView tvTaptoPlay) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.rvRecycler = rvRecycler;
        this.tvTaptoPause = tvTaptoPause;
        this.tvTaptoPlay = tvTaptoPlay;
    }
}
