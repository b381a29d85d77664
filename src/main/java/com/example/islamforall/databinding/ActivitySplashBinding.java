/*
 * Holds typed references to the splash layout's six views, so the splash screen can use them
 * without doing its own lookups. The subclass finds each view by id and passes it in. This
 * constructor hands the component, root and field count to ViewOnlyBinding, then stores each view
 * in a final field.
 */
package com.example.islamforall.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.example.islamforall.ads.admobnative.TemplateView;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Binding of activity_splash.xml, as the data-binding compiler would generate it. */
public abstract class ActivitySplashBinding extends ViewOnlyBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TemplateView myTemplate;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final ScrollView scMain;
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;
    @NonNull
    public final View viewEmpty;

    /**
     * The super call runs first, so ViewOnlyBinding sets up the root before any field is assigned.
     * Each view is stored exactly as passed, with no check.
     */
    protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount,
                                    Button btnNext, TemplateView myTemplate, ProgressBar progressIndicator,
                                    ScrollView scMain, ShimmerFrameLayout shimmerViewContainer,
                                    View viewEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.myTemplate = myTemplate;
        this.progressIndicator = progressIndicator;
        this.scMain = scMain;
        this.shimmerViewContainer = shimmerViewContainer;
        this.viewEmpty = viewEmpty;
    }
}
