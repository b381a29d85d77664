/*
 * Stand-in for the Google Mobile Ads SDK, which is not on this build's class path. It never fills:
 * nothing is ever loaded or shown. Written from the app's calls; only the members it uses.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads; with no fill the native-ad listener is never called. */
public final class AdLoader {

    private AdLoader() {
    }

    /** No fill: nothing is loaded and no listener is called. */
    public void loadAd(AdRequest adRequest) {
    }

    public static final class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
