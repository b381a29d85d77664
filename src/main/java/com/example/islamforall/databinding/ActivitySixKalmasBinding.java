/*
 * Holds only the six kalmas screen's back button as a final field. It is assigned after the
 * binding component, root and field count are forwarded to ViewOnlyBinding.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/** Binding of activity_six_kalmas.xml, as the data-binding compiler would generate it. */
public abstract class ActivitySixKalmasBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;

    protected ActivitySixKalmasBinding(Object bindingComponent, View root, int localFieldCount,
                                       ImageView ivBack) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
    }
}
