/*
 * Shows an app-open ad when the app returns to the foreground. It registers itself for every
 * activity's lifecycle in its constructor and counts started minus stopped activities. A change
 * from 0 to 1 starts a load. loadingOrShowing blocks overlapping loads from the start of a load
 * until the ad is dismissed or fails. The ad is shown over currentActivity, which is tracked from
 * the start and resume callbacks and cleared when that activity is destroyed. Listeners get
 * closead before the ad is shown and showad after it is gone.
 */
package com.example.islamforall.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.islamforall.R;
import com.example.islamforall.activities.Constants;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an app-open ad each time the app comes to the foreground (its first activity started),
 * when Constants.mappopen is on and ads are not removed. Its listeners hide their banners
 * (closead) while the ad is up and bring them back (showad) once it is gone.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    /**
     * The contains check keeps repeated registrations from one screen to a single entry.
     */
    private final List<BannerCloseListener> listeners = new ArrayList<>();
    private Activity currentActivity;
    /**
     * Started minus stopped activities. When it is above zero, some screen is visible.
     */
    private int startedActivities;
    private boolean loadingOrShowing;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void addBannerCloseListener(BannerCloseListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    private void loadAndShowAd() {
        // Checks the remote flag and the remove_ads preference on each foreground, not once at
        // start.
        if (loadingOrShowing || !Constants.mappopen
                || SharedPref.getInstance(application).getBooleanPref("remove_ads", false)) {
            return;
        }
        loadingOrShowing = true;
        AppOpenAd.load(application, application.getString(R.string.admob_app_open_id),
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        showAd(appOpenAd);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load clears the flag, so the next foreground tries again.
                        loadingOrShowing = false;
                    }
                });
    }

    private void showAd(AppOpenAd appOpenAd) {
        // The load may finish after every screen is gone. The ad is then dropped and the flag
        // cleared so later loads are not blocked.
        if (currentActivity == null) {
            loadingOrShowing = false;
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                adGone();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                adGone();
            }
        });
        // Iterating over a copy lets a listener add itself or others during the callback without
        // breaking the loop.
        for (BannerCloseListener listener : new ArrayList<>(listeners)) listener.closead();
        appOpenAd.show(currentActivity);
    }

    private void adGone() {
        loadingOrShowing = false;
        for (BannerCloseListener listener : new ArrayList<>(listeners)) listener.showad();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Example: A starts (1, load), B starts (2, nothing), A stops (1), B stops (0), and B
        // starts again (1, load again).
        if (++startedActivities == 1) loadAndShowAd();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Screens add themselves in onCreate and never take themselves out.
        listeners.remove(activity);
        // A later screen may already be current, so the field is cleared only for the one
        // destroyed.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
