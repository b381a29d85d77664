/*
 * Application subclass that runs once at each process start. It keeps itself in a static field for
 * getInstance, starts Mobile Ads, creates the AppOpenManager, configures OneSignal push, and
 * registers the notification channel that MyReceiver posts to.
 */
package com.example.islamforall.activities.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.example.islamforall.ads.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.onesignal.OneSignal;

public class Global extends Application{

    private static Global sInstance;
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns null only before onCreate has run.
        sInstance = this;

        // The completion callback is empty, so nothing waits for ad initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        appOpenManager = new AppOpenManager(this);

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Drops the push subscription while notifications are disabled, holds in-app messages and
        // keeps location out of OneSignal.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.pauseInAppMessages(true);
        OneSignal.setLocationShared(false);
        createNotificationChannels();


    }

    private void createNotificationChannels() {
        // Channels exist only on API 26 and later; older versions skip this step.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){

            // The ID "notification channel" must match the ID MyReceiver passes to its builder, or
            // its notifications have no channel to post to.
            NotificationChannel channel = new NotificationChannel("notification channel", "Islam for all", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("This is Channel 1");

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);

        }
    }

    public static Global getInstance(){
        return  sInstance;
    }

    public AppOpenManager getAppOpenManager() {return  appOpenManager;}
}
