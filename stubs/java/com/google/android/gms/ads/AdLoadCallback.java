/*
 * Stand-in for the Google Mobile Ads SDK, which is not on this build's class path. It never fills:
 * nothing is ever loaded or shown. Written from the app's calls; only the members it uses.
 */
package com.google.android.gms.ads;

/** Result of a full-screen ad load; the stand-in only ever calls onAdFailedToLoad. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
