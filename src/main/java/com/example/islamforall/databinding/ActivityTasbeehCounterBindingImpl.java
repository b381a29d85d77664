/*
 * Creates the tasbeeh counter binding by finding each of the six views under the root by id. It
 * hands them to ActivityTasbeehCounterBinding with a local field count of 0.
 */
package com.example.islamforall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.islamforall.R;

/** Binds the layout's views; see ViewOnlyBinding. */
public class ActivityTasbeehCounterBindingImpl extends ActivityTasbeehCounterBinding {
    public ActivityTasbeehCounterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The ids must stay paired with the matching parameter slots, because the two progress
        // bars and the two text views cannot be told apart by type.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.progress_bar_33),
                root.findViewById(R.id.progress_bar_99),
                root.findViewById(R.id.rel_tasbeeh),
                root.findViewById(R.id.tv_count),
                root.findViewById(R.id.tv_select));
    }
}
