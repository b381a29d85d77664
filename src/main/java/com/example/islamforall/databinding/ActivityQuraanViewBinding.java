package com.example.islamforall.databinding;

import android.view.View;


/** Binding of activity_quraan_view.xml, as the data-binding compiler would generate it. */
public abstract class ActivityQuraanViewBinding extends ViewOnlyBinding {
    protected ActivityQuraanViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
