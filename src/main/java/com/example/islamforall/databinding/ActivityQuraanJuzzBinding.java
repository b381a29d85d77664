package com.example.islamforall.databinding;

import android.view.View;


/** Binding of activity_quraan_juzz.xml, as the data-binding compiler would generate it. */
public abstract class ActivityQuraanJuzzBinding extends ViewOnlyBinding {
    protected ActivityQuraanJuzzBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
