/*
 * Stand-in for the Google Mobile Ads SDK, which is not on this build's class path. It never fills:
 * nothing is ever loaded or shown. Written from the app's calls; only the members it uses.
 */
package com.google.ads.mediation.admob;

/** Key of the AdMob network extras bundle (AdRequest.Builder.addNetworkExtrasBundle). */
public final class AdMobAdapter {
}
