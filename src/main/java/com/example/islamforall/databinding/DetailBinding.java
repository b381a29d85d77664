package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of detail.xml, as the data-binding compiler would generate it. */
public abstract class DetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    protected DetailBinding(Object bindingComponent, View root, int localFieldCount,
                            ImageView ivBack) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
    }
}
