package com.example.islamforall.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.example.islamforall.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows the interstitial ad of the screen that creates it (SplashActivity, MainActivity).
 * Whatever happens to the ad, the caller goes on through its listener's adClosed().
 */
public class GoogleAds {

    private static final String TAG = "GoogleAds";

    private final Context mContext;
    private AdmobInterstitialAdListener mListener;
    private InterstitialAd mInterstitialAd;

    public GoogleAds(Context context) {
        mContext = context;
    }

    public void setInterstitialAdListener(AdmobInterstitialAdListener listener) {
        mListener = listener;
    }

    public void initializeInterstitialAd() {
        InterstitialAd.load(mContext, mContext.getString(R.string.admob_interstitial_id),
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        if (mListener != null) mListener.adLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "interstitial failed to load: " + loadAdError.getMessage());
                        mInterstitialAd = null;
                        if (mListener != null) mListener.AdFailed();
                    }
                });
    }

    /**
     * Shows the loaded interstitial; adClosed() follows its dismissal. With none loaded, adClosed()
     * is called at once. Every caller passes false; the flag changes nothing.
     */
    public void showInterstitialAds(boolean flag) {
        if (mInterstitialAd == null) {
            adClosed();
            return;
        }
        InterstitialAd ad = mInterstitialAd;
        // An interstitial shows once, so the next one is loaded when this one is done.
        mInterstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                initializeInterstitialAd();
                adClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                initializeInterstitialAd();
                adClosed();
            }
        });
        ad.show((Activity) mContext);
    }

    private void adClosed() {
        if (mListener != null) mListener.adClosed();
    }

    public interface AdmobInterstitialAdListener {
        void adClosed();

        void adLoaded();

        void AdFailed();
    }
}
