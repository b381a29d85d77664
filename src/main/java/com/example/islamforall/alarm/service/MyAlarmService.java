/*
 * Turns a prayer-alarm broadcast into a notification. onReceive reads the prayer number from the
 * intent, takes the title from message and the body from the matching stored prayer time, then
 * calls openTrigger, which calls startTapActivity, which calls showNamazNotification. That last
 * method reads those values from fields, so it only works after onReceive has set them. The
 * notification plays a raw sound resource. On Android 8 and later it is posted through a
 * high-importance channel that RamdanAlarmService also uses.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.islamforall.MainActivity;
import com.example.islamforall.R;
import com.example.islamforall.activities.Constants;
import com.example.islamforall.sharedpreference.SharedPref;

public class MyAlarmService extends BroadcastReceiver {


    /**
     * Context of the current broadcast, kept so showNamazNotification can reach resources and
     * system services without a parameter.
     */
    Context context;
    int Id;
    String Title;
    SharedPref alarmPref;
    /**
     * Indexed by Id minus one, so it holds titles for Ids 1 to 6 in the same order as the id_
     * fields below.
     */
    String[] message = {"Fajr Prayer Time", "Ishraq Prayer Time", "Dhuhur Prayer Time", "Asar Prayer Time", "Maghrib Prayer Time", "Isha Prayer Time",};
    public int id_fajar=1;
    public int id_ishraq=2;
    public int id_duhr=3;
    public int id_asr=4;
    public int id_maghrib=5;
    public int id_isha=6;
    /**
     * Body text of the notification. The Ishraq branch never sets it, so it keeps its previous
     * value: the empty initial string unless this instance has already handled another prayer.
     */
    String  secondrymsg="";

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle extras = intent.getExtras();
        // Precondition: the intent carries an int "Id" from 1 to 6. If the key is missing, getInt
        // returns 0 and the title lookup below throws.
        Id = extras.getInt("Id");
        alarmPref = SharedPref.getInstance(context);
        // Example: Id 3 gives message[2], "Dhuhur Prayer Time". Id 0 or 7 falls outside the
        // six-element array and throws before any notification is built.
        Title = message[Id - 1];
        // A prayer time that was never saved reads as empty text, so the notification body can be
        // blank. No stored time is read for Ishraq.
        String fajar = alarmPref.getStringPref(Constants.TIME_FAJAR, "");
        String dhuhar = alarmPref.getStringPref(Constants.TIME_DHUHR, "");
        String asar = alarmPref.getStringPref(Constants.TIME_ASR, "");
        String maghrib = alarmPref.getStringPref(Constants.TIME_MAGHRIB, "");
        String isha = alarmPref.getStringPref(Constants.TIME_ISHA, "");
        // Every branch ends in the same openTrigger call. They differ only in which stored time
        // becomes the body.
        if (Id == id_fajar) {
            secondrymsg=fajar;
            openTrigger();
        }
        else if(Id==id_ishraq) {
            openTrigger();
        }
        else if(Id==id_duhr) {
            secondrymsg=dhuhar;
            openTrigger();
        }

        else if(Id==id_asr) {
            secondrymsg=asar;
            openTrigger();
        }

        else if(Id==id_maghrib) {
            secondrymsg=maghrib;
            openTrigger();
        }

        else if(Id==id_isha) {
            secondrymsg=isha;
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
        // Points at the raw resource sound3 in this app's package. It is the notification sound on
        // older releases and the channel sound on newer ones.
        String uriString = "android.resource://" + context.getPackageName() + "/raw/" + "sound3";
        Uri uri3 = Uri.parse(uriString);
        Log.e("uriAudio", uri3.toString());
        // Below Android 8 there are no channels, so the sound is set on the notification itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(ns);

            // The PendingIntent to launch our activity if the notification is selected
            Intent i = new Intent(context, MainActivity.class);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Request code Id keeps one PendingIntent per prayer, so the Asr notification (Id 4)
            // does not share the Fajr one (Id 1). Auto-cancel removes the notification once it is
            // tapped.
            Notification notification = new Notification.Builder(context).setContentIntent(PendingIntent.getActivity(context, Id, i,
                    PendingIntent.FLAG_MUTABLE)).setAutoCancel(true).setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher).setSound(uri3).setContentTitle(Title).setContentText(secondrymsg).build();
            // Id is also the notification id, so a second alarm for the same prayer replaces the
            // earlier notification instead of adding another.
            notificationManager.notify(Id, notification);
        } else {
            // The PendingIntent to launch our activity if the notification is selected
            Intent i = new Intent(context, MainActivity.class);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // RamdanAlarmService creates a channel with the same id. Once a channel exists, later
            // calls only update its name and description, so importance, lights, vibration and
            // sound stay as first created.
            String channelId = "my_channel_id_01";
            String channelName = "My Notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            // Configure the notification channel.
            mChannel.setDescription("Channel description");

            mChannel.enableLights(true);
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.setLightColor(Color.RED);

            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

            mChannel.enableVibration(true);

            // Marks the channel sound as alarm audio, so the system treats it with alarm volume
            // instead of notification volume.
            final AudioAttributes att = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            mChannel.setSound(uri3, att);

            notificationManager.createNotificationChannel(mChannel);

            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, channelId);
            mNotifyBuilder
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(context, Id, i,
                            PendingIntent.FLAG_IMMUTABLE))
                    .setAutoCancel(true).setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(Title).setContentText(secondrymsg).setSound(uri3).setCategory(Notification.CATEGORY_REMINDER).setDefaults(Notification.DEFAULT_SOUND);
            // Uses the same Id as the older-release branch, so each prayer replaces its own
            // notification on every release.
            notificationManager.notify(Id, mNotifyBuilder.build());

        }
    }
}
