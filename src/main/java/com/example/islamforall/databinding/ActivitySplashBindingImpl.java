/*
 * Builds the splash binding by finding each view under the root with findViewById. It passes them
 * to ActivitySplashBinding with a local field count of 0.
 */
package com.example.islamforall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.example.islamforall.R;

/** Binds the layout's views; see ViewOnlyBinding. */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {
    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The lookups must follow the base constructor's parameter order; viewEmpty is a plain
        // View and would accept any of the others.
        super(bindingComponent, root, 0, root.findViewById(R.id.btn_next),
              root.findViewById(R.id.my_template), root.findViewById(R.id.progress_indicator),
              root.findViewById(R.id.sc_main), root.findViewById(R.id.shimmer_view_container),
              root.findViewById(R.id.view_empty));
    }
}
