/*
 * Holds typed references to the tasbeeh counter layout's views: a back image, two progress bars, a
 * linear layout and two text views. The subclass looks them up and passes them in. This
 * constructor forwards the component, root and field count to ViewOnlyBinding, then stores each
 * view once in a final field.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** Binding of activity_tasbeeh_counter.xml, as the data-binding compiler would generate it. */
public abstract class ActivityTasbeehCounterBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ProgressBar progressBar33;
    @NonNull
    public final ProgressBar progressBar99;
    @NonNull
    public final LinearLayout relTasbeeh;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvSelect;

    /**
     * progressBar33 and progressBar99 share a type, so swapping them in a caller's argument list
     * would still compile; the same holds for tvCount and tvSelect.
     */
    protected ActivityTasbeehCounterBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBack,
            ProgressBar progressBar33,
            ProgressBar progressBar99,
            LinearLayout relTasbeeh,
            TextView tvCount,
            TextView tvSelect) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.progressBar33 = progressBar33;
        this.progressBar99 = progressBar99;
        this.relTasbeeh = relTasbeeh;
        this.tvCount = tvCount;
        this.tvSelect = tvSelect;
    }
}
