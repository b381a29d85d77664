/*
 * Robolectric tests drive the kalma, compass, Hijri calendar, 99-names, tasbeeh and
 * banner-callback screens through their views, and check what the screens show, play, vibrate or
 * leave registered. setUp routes every MediaPlayer data source into the played list, so a test can
 * compare the last entry with asset(name) to prove which sound was opened. Asset sounds are named
 * by a SHA-256 digest of their first HEAD bytes on both sides. The file-descriptor transform
 * digests the bytes the player opens, and asset() digests the same bytes read through
 * AssetManager. Private player, handler and listener fields are read by reflection.
 */
package com.example.islamforall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.Device;
import com.example.islamforall.R;
import com.example.islamforall.activities.notification.Global;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.sharedpreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 11 (kalmas), 12 (Qibla), 13 (Hijri calendar), 15 (99 names), 18 (tasbeeh) and the Qibla rule. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Count of leading bytes hashed to identify a sound; the transform and asset() must both read
     * exactly this many, or their digests never match.
     */
    private static final int HEAD = 2048;
    /**
     * Every DataSource handed to a shadow MediaPlayer, in order; JUnit builds a new test instance
     * per method, so each test starts with an empty list.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        Device.freshApp();
        // Asset sounds are opened by file descriptor (offset into the resource apk): name each data
        // source by the digest of its first bytes (every sound is longer than HEAD, and they differ there).
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                // The buffer's array is hashed whole, so any bytes not filled by the read stay
                // zero and still count in the digest.
                ByteBuffer bytes = ByteBuffer.allocate(HEAD);
                // FileChannel.read(buffer, position) reads from the absolute offset of the asset
                // inside the apk without moving the channel's own position.
                new FileInputStream(fd).getChannel().read(bytes, offset);
                return digest(bytes.array());
            } catch (Exception e) {
                // The lambda cannot throw a checked exception, so an I/O failure is rethrown as a
                // test failure.
                throw new AssertionError(e);
            }
        });
        // Called once per data source the shadow player prepares: the source is recorded, and a
        // 600,000 ms duration with no preparation delay is reported, so a recording cannot finish
        // during the few simulated seconds a test runs.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
    }

    /**
     * Runs every task already due on the main looper without advancing the simulated clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arrays.toString turns the 32-byte hash into a bracketed list of signed numbers; any string
     * works as a data-source name as long as both sides use this function.
     */
    private static String digest(byte[] bytes) throws Exception {
        return Arrays.toString(MessageDigest.getInstance("SHA-256").digest(bytes));
    }

    /** The data source that playing the named asset sound gives. */
    private static DataSource asset(String name) throws Exception {
        // readNBytes reads until HEAD bytes or end of stream, so the result equals the DataSource
        // the transform built when the same file was opened by descriptor.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return DataSource.toDataSource(digest(in.readNBytes(HEAD)));
        }
    }

    /**
     * getDeclaredField looks only at fields declared on the activity's own class, and the value is
     * whatever player the activity holds now, so a later call can return a different instance.
     */
    private static MediaPlayer player(Object activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no such
     * view exists.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void job11_sixKalmasShowNameArabicAndTranslation() {
        SixKalmasActivity kalmas = Robolectric.buildActivity(SixKalmasActivity.class).setup().get();
        // Rows are kalmas one to six; columns are name, Arabic text and English translation, which
        // the loop reads in that order.
        int[][] ids = {
                {R.id.tv_kalma1_name, R.id.tv_kalma1_arabic, R.id.tv_kalma1_english},
                {R.id.tv_kalma2_name, R.id.tv_kalma2_arabic, R.id.tv_kalma2_english},
                {R.id.tv_kalma3_name, R.id.tv_kalma3_arabic, R.id.tv_kalma3_english},
                {R.id.tv_kalma4_name, R.id.tv_kalma4_arabic, R.id.tv_kalma4_english},
                {R.id.tv_kalma5_name, R.id.tv_kalma5_arabic, R.id.tv_kalma5_english},
                {R.id.tv_kalma6_name, R.id.tv_kalma6_arabic, R.id.tv_kalma6_english}};
        String[] ordinals = {"First", "Second", "Third", "Fourth", "Fifth", "Sixth"};
        for (int i = 0; i < 6; i++) {
            assertTrue(text(kalmas, ids[i][0]).startsWith(ordinals[i] + " Kalma"));
            // The range U+0600 to U+06FF already contains the Arabic comma U+060C; the + needs at
            // least one character, so an empty field fails.
            assertTrue(text(kalmas, ids[i][1]).matches("[\\u0600-\\u06FF\\s\\u060C]+"));
            assertFalse(text(kalmas, ids[i][2]).isEmpty());
        }
        // The first kalima: "There is no god but Allah" (Arabic letters, without the vowel marks).
        assertTrue(text(kalmas, R.id.tv_kalma1_arabic).replaceAll("[\\u064B-\\u065F\\u0670]", "")
                .startsWith("\u0644\u0627 \u0625\u0644\u0647 \u0625\u0644\u0627"));
        assertTrue(text(kalmas, R.id.tv_kalma1_english).startsWith("There is no god but Allah"));
    }

    @Test
    public void job12_compassShowsKarachiQiblaAndTurnsWithHeading() {
        Device.inKarachi();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The rotation-vector sensor is added to the shadow SensorManager so the compass can find
        // one to listen to.
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadowOf(sensors).addSensor(rotation);
        // Location off: the settings alert and no bearing; switched on, the bearing on return.
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With both GPS and network providers off, the activity is expected to show its settings
        // alert and leave the bearing text empty.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class).setup();
        CompassActivity compass = controller.get();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("", text(compass, R.id.tv_qibla_degree));
        // The Karachi location is applied again before the screen comes back.
        Device.inKarachi();
        // Pause then resume stands in for returning from the location settings screen, and idle
        // lets any posted work run before the bearing is read.
        controller.pause().resume();
        idle();
        assertEquals("Qibla: 268°", text(compass, R.id.tv_qibla_degree));
        View needle = compass.findViewById(R.id.iv_needle);
        // The needle rests at the Qibla bearing itself when no heading has arrived, within one
        // degree.
        assertEquals(268, needle.getRotation(), 1);

        // The phone turned 90° about its vertical axis: heading -90° (west), so the needle turns by +90°.
        float half = (float) Math.sqrt(0.5);
        // Values {x, y, z, w} = {0, 0, √0.5, √0.5} are a rotation of 2·acos(√0.5) = 90° about the
        // z axis. With the Karachi bearing near 268, the expected needle angle is (268 + 90) % 360
        // = 358.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(rotation, new float[]{0, 0, half, half}).build());
        assertEquals((CompassActivity.qiblaBearing(Device.KARACHI_LAT, Device.KARACHI_LNG) + 90) % 360,
                needle.getRotation(), 0.5);
    }

    /** Great-circle bearing to the Kaaba, normalised to 0..360 in every quadrant. */
    @Test
    public void qiblaBearingRule() {
        // London lies north-west of the Kaaba, so the bearing points south-east; Karachi lies
        // east, so it points nearly due west.
        assertEquals(119, CompassActivity.qiblaBearing(51.5074, -0.1278), 1);   // London
        assertEquals(268, CompassActivity.qiblaBearing(24.8607, 67.0011), 1);   // Karachi
        assertEquals(90, CompassActivity.qiblaBearing(21.4225, 38.8262), 1);    // just west, same latitude
        assertEquals(0, CompassActivity.qiblaBearing(10.0, 39.8262), 0.01);     // due south
    }

    /** With no fix known when it starts, GPSTracker keeps the one that comes later for its getters. */
    @Test
    public void gpsTrackerKeepsAFixThatComesLater() {
        // Any activity serves as the context; the kalmas screen is only a host here.
        Activity activity = Robolectric.buildActivity(SixKalmasActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is on, and no fix has been delivered yet, so the tracker
        // starts with latitude 0.0.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        GPSTracker gps = new GPSTracker(activity);
        assertEquals(0.0, gps.getLatitude(), 0);

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(Device.KARACHI_LAT);
        fix.setLongitude(Device.KARACHI_LNG);
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to listeners registered for that provider, and idle runs
        // any delivery posted to the main looper before the getters are read.
        shadowOf(lm).simulateLocation(fix);
        idle();
        assertEquals(Device.KARACHI_LAT, gps.getLatitude(), 1e-9);
        assertEquals(Device.KARACHI_LNG, gps.getLongitude(), 1e-9);
        assertEquals(20f, gps.getAccurecy(), 0f);
    }

    @Test
    public void job13_calendarMarksTodayOnly() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // Expected values come from java.time's Hijrah chronology for the current date, so the
        // screen must agree with it on year, month length and day.
        HijrahDate today = HijrahDate.now();
        ViewGroup month = calendar.findViewById(R.id.calendar_view);
        // The first child is the month header, which must end with a space and the Hijri year.
        assertTrue(((TextView) month.getChildAt(0)).getText().toString()
                .endsWith(" " + today.get(ChronoField.YEAR)));
        List<TextView> days = new ArrayList<>();
        // Rows start at child 1, after the header; only cells whose whole text is digits count as
        // days, so weekday labels and blank padding cells are skipped.
        for (int r = 1; r < month.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) month.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().matches("\\d+")) {
                    days.add(cell);
                }
            }
        }
        assertEquals(today.lengthOfMonth(), days.size());
        int day = today.get(ChronoField.DAY_OF_MONTH);
        // Day cells are collected in reading order, so day d sits at index d − 1.
        TextView todayCell = days.get(day - 1);
        assertNotNull(todayCell.getBackground());
        assertEquals(R.drawable.current_date_bg, shadowOf(todayCell.getBackground()).getCreatedFromResId());
        // Some other day must have no background: day 2 when today is the 1st, otherwise day 1; on
        // the 15th, for example, index 0 is checked.
        assertNull(days.get(day == 1 ? 1 : 0).getBackground());
    }

    /** Ads removed, so no banner: the app-open flow's banner callbacks leave these screens alone; closed, they no longer listen. */
    @Test
    public void bannerCallbacksWithAdsRemovedAndNoneOnceClosed() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPref.getInstance(app).savePref("remove_ads", true);
        // No network, so the prayer screen asks no API.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The static flag outlives the test, so it is reset in finally; otherwise later tests
        // would start with it set.
        Constants.mbanner = true;
        try {
            for (Class<? extends Activity> screen : List.of(CalendarActivity.class, TasbeehCounterActivity.class,
                    PrayerTimingActivity.class, HadithBookmarkedActivity.class)) {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
                BannerCloseListener listener = (BannerCloseListener) controller.get();
                // The banner callbacks are called directly; with ads removed, the container must
                // stay empty after both of them.
                listener.closead();
                listener.showad();
                assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.bannerContainer)).getChildCount());
                // After full teardown, the app-open manager's private listeners list must no
                // longer hold the activity.
                controller.pause().stop().destroy();
                List<?> listeners = ReflectionHelpers.getField(Global.getInstance().getAppOpenManager(), "listeners");
                assertFalse(screen.getSimpleName() + " still listens once closed", listeners.contains(listener));
            }
        } finally {
            Constants.mbanner = false;
        }
    }

    @Test
    public void job15_namesPlayAllScrollsAndTapPlaysOneName() throws Exception {
        ActivityController<NamesActivity> controller = Robolectric.buildActivity(NamesActivity.class).setup();
        NamesActivity names = controller.get();
        RecyclerView list = names.findViewById(R.id.rv_recycler);
        assertEquals(99, list.getAdapter().getItemCount());

        names.findViewById(R.id.iv_play).performClick();
        // The last data source prepared must be the all-names recording.
        assertEquals(asset("Allah_99_names_audio/all_names.mp3"), played.get(played.size() - 1));
        MediaPlayer all = player(names);
        assertTrue(all.isPlaying());
        // The auto-scroll moves one row every 2.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        int shown = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue("still at row " + shown, shown >= 3);

        list.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.main_layout).performClick();
        // Rows are zero-based and the files one-based, so row 3 plays name4.mp3; the all-names
        // player must have reached END, released.
        assertEquals(asset("Allah_99_names_audio/name" + (shown + 1) + ".mp3"), played.get(played.size() - 1));
        assertTrue(player(names).isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(all).getState());

        // Once the recording has ended, one tap on Play plays again.
        shadowOf(player(names)).invokeCompletionListener();
        names.findViewById(R.id.iv_play).performClick();
        assertEquals(asset("Allah_99_names_audio/all_names.mp3"), played.get(played.size() - 1));
        assertTrue(player(names).isPlaying());

        // Destroyed while playing (as on rotation): the recording is released, no scroll tick is left.
        MediaPlayer again = player(names);
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
        Handler handler = ReflectionHelpers.getField(names, "handler");
        // Handler.hasCallbacks checks that no pending scroll tick for the runnable is left queued
        // after destroy.
        assertFalse(handler.hasCallbacks(ReflectionHelpers.getField(names, "myRunnable")));
    }

    /**
     * Each click on the tasbeeh area counts one.
     */
    private static void tap(TasbeehCounterActivity tasbeeh, int times) {
        for (int i = 0; i < times; i++) {
            tasbeeh.findViewById(R.id.rel_tasbeeh).performClick();
        }
    }

    @Test
    public void job18_tasbeehCountsTo33AndVibrates() {
        TasbeehCounterActivity tasbeeh = Robolectric.buildActivity(TasbeehCounterActivity.class).setup().get();
        Vibrator vibrator = (Vibrator) tasbeeh.getSystemService(Context.VIBRATOR_SERVICE);
        // The first tap on the target label switches it from the default 99 to 33.
        tasbeeh.findViewById(R.id.tv_select).performClick();
        assertEquals("33", text(tasbeeh, R.id.tv_select));
        // Thirty-two taps stay below the target, so no vibration yet.
        tap(tasbeeh, 32);
        assertEquals("32", text(tasbeeh, R.id.tv_count));
        assertFalse(shadowOf(vibrator).isVibrating());
        // The 33rd tap reaches the target and starts a 400 ms vibration.
        tap(tasbeeh, 1);
        assertEquals("33", text(tasbeeh, R.id.tv_count));
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    /** 99 is the default target; the tap after the target starts over; switching mode resets the count. */
    @Test
    public void tasbeehTargetsWrapAndModeSwitchResets() {
        TasbeehCounterActivity tasbeeh = Robolectric.buildActivity(TasbeehCounterActivity.class).setup().get();
        Vibrator vibrator = (Vibrator) tasbeeh.getSystemService(Context.VIBRATOR_SERVICE);
        // With the default target of 99, taps 1 to 98 do not vibrate and the 99th does.
        tap(tasbeeh, 98);
        assertFalse(shadowOf(vibrator).isVibrating());
        tap(tasbeeh, 1);
        assertEquals("99", text(tasbeeh, R.id.tv_count));
        assertTrue(shadowOf(vibrator).isVibrating());
        // The 100th tap wraps the count to 0 rather than showing 100.
        tap(tasbeeh, 1);
        assertEquals("0", text(tasbeeh, R.id.tv_count));
        tap(tasbeeh, 1);
        assertEquals("1", text(tasbeeh, R.id.tv_count));

        // The label alternates 99 → 33 → 99; each switch resets the count to 0, even from 1.
        for (String target : new String[]{"33", "99"}) {
            tasbeeh.findViewById(R.id.tv_select).performClick();
            assertEquals(target, text(tasbeeh, R.id.tv_select));
            assertEquals("0", text(tasbeeh, R.id.tv_count));
            tap(tasbeeh, 1);
            assertEquals("1", text(tasbeeh, R.id.tv_count));
        }
    }
}
