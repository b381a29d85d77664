package com.example.islamforall.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.example.islamforall.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The collapsible adaptive banner (collapsing to the bottom) of a screen, placed in the screen's
 * bannerContainer. loadBannerAd puts a fresh banner there; closeBannerAd takes it out.
 */
public class ExpnadableBanner {

    private final LinearLayout bannerContainer;
    private final Activity activity;
    private AdView adView;

    public ExpnadableBanner(LinearLayout bannerContainer, Activity activity) {
        this.bannerContainer = bannerContainer;
        this.activity = activity;
    }

    public void loadBannerAd() {
        // Callers load again without closing first (drawer closed, dialog dismissed), so the old
        // banner is replaced rather than stacked.
        closeBannerAd();
        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adView.setAdSize(getAdSize());

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    public void closeBannerAd() {
        if (adView != null) {
            bannerContainer.removeView(adView);
            adView = null;
        }
    }

    /** The container's width in dp, or the window's when the container is not laid out yet. */
    private AdSize getAdSize() {
        float widthPixels = bannerContainer.getWidth();
        if (widthPixels == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                widthPixels = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
            } else {
                DisplayMetrics display = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(display);
                widthPixels = display.widthPixels;
            }
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
