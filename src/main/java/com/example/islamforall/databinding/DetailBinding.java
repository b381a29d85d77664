/*
 * Keeps the detail layout's back image in a final field, which is set once after ViewOnlyBinding's
 * constructor has run on the root; the subclass supplies the view.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/** Binding of detail.xml, as the data-binding compiler would generate it. */
public abstract class DetailBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;

    protected DetailBinding(Object bindingComponent, View root, int localFieldCount,
                            ImageView ivBack) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
    }
}
