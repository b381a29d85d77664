/*
 * Turns a prayer-time broadcast into a notification titled "Offer Prayer" that opens MainActivity
 * when tapped. The prayer name, request code and notification ID come from the intent's extras
 * "NamazName", "Request_Code" and "mTime".
 */
package com.example.islamforall.activities.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.islamforall.MainActivity;
import com.example.islamforall.R;

public class MyReceiver extends BroadcastReceiver {

    Notification notification;

    @Override
    public void onReceive(Context context, Intent intent) {

        String Namaz_Name =intent.getExtras().getString("NamazName");
        int requestCode = intent.getExtras().getInt("Request_Code");
        // "mTime" serves as the notification ID, so two broadcasts with the same value replace
        // each other's notification.
        int notificationId = intent.getExtras().getInt("mTime");

        Intent intent2 = new Intent(context, MainActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code keeps one PendingIntent per prayer; FLAG_CANCEL_CURRENT replaces an
        // older one with the same code, and a mutability flag is required on API 31 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent2, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE );

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Nothing is posted below API 26, so on older devices the broadcast shows no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The channel ID matches the one Global.createNotificationChannels registers.
            notification = new NotificationCompat.Builder(context,"notification channel")
                    .setSmallIcon(R.drawable.app_logo_ramdan)
                    .setContentTitle("Offer Prayer")
                    .setContentText(Namaz_Name +" Time Started")
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setContentIntent(pendingIntent)
                    .build();
            notificationManager.notify(notificationId, notification);
        }

    }
}
