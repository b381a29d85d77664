/*
 * Shows the Ramadan sehri or iftar reminder when its alarm broadcast arrives. onReceive stores the
 * alarm Id and the type from the intent and picks the title text for type 1 or 2. If the
 * "ramdannotification" preference is on (default true), it then calls openTrigger, which calls
 * startTapActivity, which calls showNamazNotification. That method posts a notification under Id.
 * On Android 8 and later it also plays the sehri or iftar raw sound as a Ringtone. Fields carry
 * the values from onReceive into these later calls.
 */
package com.example.islamforall.alarm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.islamforall.MainActivity;
import com.example.islamforall.R;
import com.example.islamforall.sharedpreference.SharedPref;

public class RamdanAlarmService extends BroadcastReceiver {
    Context context;
    int Id;
    /**
     * 1 selects sehri and 2 selects iftar. Any other value leaves message as it was and plays no
     * extra sound.
     */
    int typeof;
    String message;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle extras = intent.getExtras();
        Id = extras.getInt("Id");
        // getInt returns 0 when "typeof" is missing, which matches neither branch.
        typeof = intent.getExtras().getInt("typeof");
        Log.e("typeof", "" + typeof);
        if (typeof == 1) {
            // Title for type 1 notifications. The whole string, label and escaped text together,
            // becomes the notification title.
            message = "sehri time:   \u0648\u064e\u0628\u0650\u0635\u064e\u0648\u0652\u0645\u0650 \u063a\u064e\u062f\u064d \u0646\u064e\u0651\u0648\u064e\u064a\u0652\u062a\u064f \u0645\u0650\u0646\u0652 \u0634\u064e\u0647\u0652\u0631\u0650 \u0631\u064e\u0645\u064e\u0636\u064e\u0627\u0646\u064e";
        } else if (typeof == 2) {
            message = "Ifter time :  \u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u064e\u0651 \u0627\u0650\u0646\u0651\u0650\u06cc \u0644\u064e\u06a9\u064e \u0635\u064f\u0645\u0652\u062a\u064f \u0648\u064e\u0628\u0650\u06a9\u064e \u0627\u0670\u0645\u064e\u0646\u0652\u062a\u064f \u0648\u064e\u0639\u064e\u0644\u064e\u064a\u0652\u06a9\u064e \u062a\u064e\u0648\u064e\u06a9\u064e\u0651\u0644\u0652\u062a\u064f \u0648\u064e\u0639\u064e\u0644\u0670\u06cc \u0631\u0650\u0632\u0652\u0642\u0650\u06a9\u064e \u0627\u064e\u0641\u0652\u0637\u064e\u0631\u0652\u062a\u064f";
        }
        SharedPref pref = SharedPref.getInstance(context);
        // A missing preference counts as on, so reminders show until it is switched off. When it
        // is off, nothing is posted and no sound plays.
        boolean notificationsOn = pref.getBooleanPref("ramdannotification", true);
        if (notificationsOn) {
            openTrigger();
        }
    }

    private void openTrigger() {
        startTapActivity();
    }

    private void startTapActivity() {
        showNamazNotification();
    }

    public void showNamazNotification() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager nm = (NotificationManager) context.getSystemService(ns);

            // The PendingIntent to launch our activity if the notification is selected
            Intent i = new Intent(context, MainActivity.class);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            // Empty body, because all the reminder text is carried in the title.
            String contentText = "";
            // Request code Id gives each alarm its own PendingIntent. Notifying with the same Id
            // replaces an earlier reminder that used that Id.
            Notification notification = new Notification.Builder(context).setContentIntent(PendingIntent.getActivity(context, Id, i,
                    PendingIntent.FLAG_MUTABLE)).setAutoCancel(true).setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(message).setContentText(contentText).setDefaults(Notification.DEFAULT_SOUND).build();

            nm.notify(Id, notification);
        } else {
            // The PendingIntent to launch our activity if the notification is selected
            Intent i = new Intent(context, MainActivity.class);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            String contentText1 = "";

            // Oreo
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Same channel id as MyAlarmService. Whichever receiver creates it first fixes its
            // importance, lights, vibration and sound, so this reminder may use sound3 on the
            // alarm stream if a prayer alarm created the channel first. Otherwise the channel
            // keeps the default notification sound, since no sound is set on it here.
            String channelId = "my_channel_id_01";
            String channelName = "My Notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel =
                    new NotificationChannel(channelId, channelName, importance);
            // Configure the notification channel.
            mChannel.setDescription("Channel description");

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            mChannel.enableVibration(true);

            final AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();

            notificationManager.createNotificationChannel(mChannel);

            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, channelId);
            mNotifyBuilder
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, Id, i,
                            PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true).setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(message).setContentText(contentText1).setCategory(Notification.CATEGORY_REMINDER).setDefaults(Notification.DEFAULT_SOUND);
            // Posted before the ringtone starts, so the notification is already shown when the
            // extra sound begins.
            notificationManager.notify(Id, mNotifyBuilder.build());
            // On Android 8 and later a second sound plays alongside the notification: raw sehri
            // for type 1, raw iftar for type 2. Nothing here stops it, so it plays through.
            if (typeof == 1) {
                String uri = "android.resource://" + context.getPackageName() + "/raw/" + "sehri";
                Uri uri3 = Uri.parse(uri);
                Ringtone ringtone = RingtoneManager.getRingtone(context, uri3);
                // setVolume exists from Android 9. Older releases play at the ringtone's own
                // level, while newer ones play at half of full scale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone.setVolume(0.5f);
                }
                ringtone.play();
            } else if (typeof == 2) {
                // Same steps as the sehri branch, only the raw resource name differs.
                String uri = "android.resource://" + context.getPackageName() + "/raw/" + "iftar";
                Uri uri3 = Uri.parse(uri);
                Ringtone ringtone = RingtoneManager.getRingtone(context, uri3);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ringtone.setVolume(0.5f);
                }
                ringtone.play();
            }
        }
    }
}
