/*
 * Binds the mosque-map layout without holding any view fields. It passes only the binding
 * component, root and a field count of 0 to ActivityMosqueMapBinding.
 */
package com.example.islamforall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds the layout's views; see ViewOnlyBinding. */
public class ActivityMosqueMapBindingImpl extends ActivityMosqueMapBinding {
    public ActivityMosqueMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }
}
