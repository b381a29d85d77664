/*
 * Frame that shows a native ad as a single TextView. The TextView is added across the full width
 * when the view is constructed, and setNativeAd fills it with the ad's headline.
 */
package com.example.islamforall.ads.admobnative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/** Frame that shows a loaded native ad: its headline. Layouts keep it hidden until an ad comes. */
public class TemplateView extends FrameLayout {

    private final TextView headlineView;
    private NativeTemplateStyle styles;

    public TemplateView(Context context) {
        // Delegates, so code-built and inflated views both get the headline view.
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only the headline is shown. Other assets of the ad are not placed.
        headlineView.setText(nativeAd.getHeadline());
    }
}
