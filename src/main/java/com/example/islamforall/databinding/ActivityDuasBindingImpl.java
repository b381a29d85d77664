/*
 * Finds the duas screen's views by id and passes them to ActivityDuasBinding in parameter order.
 */
package com.example.islamforall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.islamforall.R;

/** Binds the layout's views; see ViewOnlyBinding. */
public class ActivityDuasBindingImpl extends ActivityDuasBinding {
    public ActivityDuasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The details list id comes before the main list id to match the parameters. Like each
        // Impl here, it passes 0 as localFieldCount.
        super(bindingComponent, root, 0, root.findViewById(R.id.iv_back),
              root.findViewById(R.id.rv_details_recycler), root.findViewById(R.id.rv_recycler));
    }
}
