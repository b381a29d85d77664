/*
 * Robolectric tests that run the app's prayer-alarm code and read the results back through
 * shadows: the alarms MainActivity schedules, and the notifications that MyAlarmService and
 * MyReceiver post. setUp resets the app and the static BACK_FROM_ACTIVITY flag before each test.
 * It also keeps a ShadowNotificationManager, from which every test reads posted notifications by
 * id. The first test follows each scheduled alarm's PendingIntent into MyAlarmService and checks
 * the notification that results. The other two call or broadcast into the receivers directly.
 */
package com.example.islamforall.alarm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.example.islamforall.Device;
import com.example.islamforall.MainActivity;
import com.example.islamforall.activities.Constants;
import com.example.islamforall.activities.VerseOfDayHelper;
import com.example.islamforall.activities.notification.MyReceiver;
import com.example.islamforall.sharedpreference.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/** Jobs 3 (prayer alarms set from home; MyAlarmService's notification) and 24 (MyReceiver's prayer-start notification). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Geocoding.class)
public class PrayerAlarmTest {
    /**
     * JUnit builds a fresh instance per test, so this holds the default zone as it was before that
     * test ran, for restoreZone to put back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        Device.freshApp();
        // A static flag outlives each test in the same JVM, so it is cleared here and no earlier
        // test's value leaks in.
        Constants.BACK_FROM_ACTIVITY = false;
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Tapping the notification must start MainActivity: the PendingIntent has to be an activity
     * one, and its saved intent must name that class.
     */
    private static void assertOpensHome(PendingIntent contentIntent) {
        assertTrue(shadowOf(contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void homeSetsAnAlarmPerSwitchedOnPrayerAndEachPostsItsSavedTime() {
        Device.inKarachi();
        SharedPref pref = SharedPref.getInstance(app);
        // With Asr switched off, id 4 must be absent from the scheduled alarms checked below.
        pref.savePref(Constants.ASR_ALARM, false);
        VerseOfDayHelper.getInstance(app).setVerseOfDay();  // as the launch leaves it
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Waits through Device.idleUntil for at least one alarm to exist; a false result fails the
        // test.
        assertTrue("no alarms set", Device.idleUntil(() -> !alarms.getScheduledAlarms().isEmpty()));

        Map<Integer, ScheduledAlarm> byId = new HashMap<>();
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(MyAlarmService.class.getName(), broadcast.getComponent().getClassName());
            // Alarms are keyed by the broadcast's Id extra. One without it lands under -1 and
            // fails the key-set check, while two with the same Id collapse into one entry.
            byId.put(broadcast.getIntExtra("Id", -1), alarm);
        }
        Map<Integer, String[]> expected = new HashMap<>();  // id -> saved-time key, notification title
        expected.put(1, new String[]{Constants.TIME_FAJAR, "Fajr Prayer Time"});
        expected.put(3, new String[]{Constants.TIME_DHUHR, "Dhuhur Prayer Time"});
        expected.put(5, new String[]{Constants.TIME_MAGHRIB, "Maghrib Prayer Time"});
        expected.put(6, new String[]{Constants.TIME_ISHA, "Isha Prayer Time"});
        assertEquals("Asr (4) is switched off", expected.keySet(), byId.keySet());

        // Uses the default zone and locale, since the saved times are compared as text: a trigger
        // at 13:05 local must match a saved "01:05 PM".
        SimpleDateFormat hm = new SimpleDateFormat("hh:mm a");
        for (Map.Entry<Integer, String[]> prayer : expected.entrySet()) {
            ScheduledAlarm alarm = byId.get(prayer.getKey());
            String time = pref.getStringPref(prayer.getValue()[0], "");
            assertEquals(time, hm.format(new Date(alarm.triggerAtTime)));
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

            // Fires the service with the exact intent the alarm would deliver, so its Id extra is
            // the one the notification is then looked up under.
            new MyAlarmService().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
            Notification shown = notifications.getNotification(prayer.getKey());
            assertNotNull(prayer.getValue()[1], shown);
            assertEquals(prayer.getValue()[1], shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(time, shown.extras.getString(Notification.EXTRA_TEXT));
            assertOpensHome(shown.contentIntent);
        }
    }

    /** The prayer's own sound: set on the channel from Android 8, on the notification alone before it. */
    @Test
    public void prayerNotificationCarriesThePrayerSound() {
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/raw/sound3");
        // Id 1 runs at the runtime's own SDK level, where the sound and alarm usage are set on the
        // channel.
        new MyAlarmService().onReceive(app, new Intent().putExtra("Id", 1));
        NotificationChannel channel = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("my_channel_id_01");
        assertEquals(sound, channel.getSound());
        assertEquals(AudioAttributes.USAGE_ALARM, channel.getAudioAttributes().getUsage());

        int sdk = Build.VERSION.SDK_INT;
        // Forces API 25 (N_MR1), below notification channels, so MyAlarmService takes its older
        // branch. The finally puts the real level back even if onReceive throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            new MyAlarmService().onReceive(app, new Intent().putExtra("Id", 3));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Notification shown = notifications.getNotification(3);
        assertEquals(sound, shown.sound);
        // DEFAULT_SOUND is bit 1. With defaults set to DEFAULT_ALL (-1), the AND gives 1 and this
        // fails, since the default sound would replace the prayer's.
        assertEquals("default sound in place of the prayer's", 0, shown.defaults & Notification.DEFAULT_SOUND);
    }

    @Test
    public void prayerStartBroadcastPostsOfferPrayerOnItsChannel() {
        app.sendBroadcast(new Intent(app, MyReceiver.class)
                .putExtra("NamazName", "Asr").putExtra("Request_Code", 4).putExtra("mTime", 1530));
        // sendBroadcast only queues delivery; idling the main looper runs MyReceiver's onReceive
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The notification id comes from mTime (1530), not from Request_Code (4).
        Notification shown = notifications.getNotification(1530);
        assertNotNull("nothing posted under mTime", shown);
        assertEquals("Offer Prayer", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Asr Time Started", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("notification channel", shown.getChannelId());
        assertNotNull("channel not created", ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("notification channel"));
        assertOpensHome(shown.contentIntent);
    }
}
