package com.example.islamforall.databinding;

import android.view.View;


/** Binding of activity_mosque_map.xml, as the data-binding compiler would generate it. */
public abstract class ActivityMosqueMapBinding extends ViewOnlyBinding {
    protected ActivityMosqueMapBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
