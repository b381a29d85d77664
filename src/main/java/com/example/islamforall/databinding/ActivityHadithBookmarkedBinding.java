/*
 * Holds the bookmarked-hadith screen's back button and single RecyclerView as final fields. Both
 * are assigned in the constructor after the binding arguments go to ViewOnlyBinding.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of activity_hadith_bookmarked.xml, as the data-binding compiler would generate it. */
public abstract class ActivityHadithBookmarkedBinding extends ViewOnlyBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView rvRecycler;

    /**
     * The class is abstract, so this runs only through a subclass constructor;
     * ActivityHadithBookmarkedBindingImpl supplies the two views found by id.
     */
    protected ActivityHadithBookmarkedBinding(Object bindingComponent, View root, int localFieldCount,
                                              ImageView ivBack, RecyclerView rvRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvRecycler = rvRecycler;
    }
}
