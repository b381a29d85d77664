/*
 * Launch screen that starts background work and then hands off to MainActivity. onCreate applies
 * Remote Config settings and starts an asynchronous fetch whose results go to SharedPref and
 * Constants. Unless "remove_ads" is set, it also prepares an interstitial and a native ad, and it
 * refreshes the hadith, dua and verse of the day. A Next button appears after 3.5 seconds; with
 * ads on it shows the interstitial and waits for adClosed, otherwise it opens MainActivity
 * directly.
 */
package com.example.islamforall.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.example.islamforall.MainActivity;
import com.example.islamforall.R;
import com.example.islamforall.ads.GoogleAds;
import com.example.islamforall.ads.admobnative.NativeTemplateStyle;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivitySplashBinding;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SplashActivity extends BaseActivity implements GoogleAds.AdmobInterstitialAdListener {
    LottieAnimationView btn_loading;
    AppUtilities appUtilities;
    private Context mContext;
    private GoogleAds mGoogleAds;
    private ActivitySplashBinding layoutBinding;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        mContext = this;
        appUtilities = AppUtilities.getInstance(this);
        mGoogleAds = new GoogleAds(this);
        mGoogleAds.setInterstitialAdListener(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets each launch fetch from the server instead of reusing
        // cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .setFetchTimeoutInSeconds(0)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The fetch is asynchronous, so LoadNativeAds below reads Constants.mnative as it stands
        // now, not the value this fetch brings; the fetched value is only stored for later reads.
        FetchConfigValue();

        if (!SharedPref.getInstance(this).getBooleanPref("remove_ads", false)) {
            mGoogleAds.initializeInterstitialAd();
            LoadNativeAds();
        } else {
            // With ads removed, the scMain area is hidden and an empty placeholder view takes its
            // place.
            layoutBinding.scMain.setVisibility(View.GONE);
            layoutBinding.viewEmpty.setVisibility(View.VISIBLE);

        }

        HadithOfDayHelper.getInstance(this).setWordOfDay();
        DuaOfDayHelper.getInstance(this).setWordOfDay();
        VerseOfDayHelper.getInstance(this).setVerseOfDay();

        // The button stays hidden until the delayed callback runs, so it cannot be tapped during
        // the first 3.5 seconds.
        layoutBinding.btnNext.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            layoutBinding.progressIndicator.setVisibility(View.GONE);
            layoutBinding.btnNext.setVisibility(View.VISIBLE);
        }, 3500);

        layoutBinding.btnNext.setOnClickListener(view -> {
            // "remove_ads" is read again at tap time rather than reused from onCreate.
            if (!SharedPref.getInstance(this).getBooleanPref("remove_ads", false)) {
                mGoogleAds.showInterstitialAds(false);
            } else {
                startMainActivity();
            }

        });
    }

    public void LoadNativeAds() {
        if (!SharedPref.getInstance(this).getBooleanPref("remove_ads", false)) {
            if (Constants.mnative) {
                // The shimmer placeholder shows while loading; the ad callback swaps it for the
                // filled template.
                layoutBinding.shimmerViewContainer.setVisibility(View.VISIBLE);
                AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native))
                        .forNativeAd(unifiedNativeAd -> {
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                            layoutBinding.shimmerViewContainer.setVisibility(View.GONE);
                            layoutBinding.myTemplate.setVisibility(View.VISIBLE);
                            layoutBinding.myTemplate.setStyles(styles);
                            layoutBinding.myTemplate.setNativeAd(unifiedNativeAd);
                        }).build();
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }
        } else {
            layoutBinding.myTemplate.setVisibility(View.GONE);
            layoutBinding.shimmerViewContainer.setVisibility(View.GONE);

        }
    }

    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void AdFailed() {

    }


    @Override
    public void adClosed() {
        startMainActivity();
    }

    @Override
    public void adLoaded() {

    }

    private void FetchConfigValue() {
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // onComplete runs on success and on failure alike; either way the values below
                // come from whatever config is active, and a key never set reads as 0 or false.
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                }

                long interstitialFrequency = mFirebaseRemoteConfig.getLong("interstitial");
                boolean banner = mFirebaseRemoteConfig.getBoolean("banner");
                boolean nativeAds = mFirebaseRemoteConfig.getBoolean("native");
                boolean appopen = mFirebaseRemoteConfig.getBoolean("appopen");


                // A missing or zero "interstitial" value is replaced by 4 before saving, so an
                // unset key stores 4 under "madcount".
                if (interstitialFrequency == 0) {
                    interstitialFrequency = 4;
                }

                SharedPref.getInstance(mContext).savePref("madcount", interstitialFrequency);
                SharedPref.getInstance(mContext).savePref("mban", banner);
                SharedPref.getInstance(mContext).savePref("mnat", nativeAds);
                SharedPref.getInstance(mContext).savePref("appopen", appopen);

                // The flags are read back from SharedPref into Constants with false as the
                // default, so later screens read them from static fields.
                Constants.mbanner = SharedPref.getInstance(mContext).getBooleanPref("mban", false);
                Constants.mnative = SharedPref.getInstance(mContext).getBooleanPref("mnat", false);
                Constants.mappopen = SharedPref.getInstance(mContext).getBooleanPref("appopen", false);
            }
        });

    }

}
