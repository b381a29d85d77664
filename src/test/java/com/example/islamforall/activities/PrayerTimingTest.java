/*
 * Checks the prayer-timings screen against live API data and against hand-fed times, under
 * Robolectric. Every test starts from a fresh app, and tests that move the default time zone rely
 * on the @After hook to restore the saved zone. The main test fetches timings from the base URL in
 * the islamforall.api.url system property and launches the activity with Karachi's coordinates. It
 * waits until the Isha field fills, compares each field with the API values in 12-hour form, finds
 * the single highlighted row and toggles two alarm switches. Other tests pick a zone from the
 * current UTC hour so a given clock time is reliably ahead or behind, call highLightComingNamaz
 * directly with no network, or bind the adapter by hand.
 */
package com.example.islamforall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.islamforall.Device;
import com.example.islamforall.R;
import com.example.islamforall.adapter.PrayerTimingAdapter;
import com.example.islamforall.modelclasses.NamazTimingModel;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/** Job 10: the prayer-timings screen with the stand-in's times, the next prayer and the alarm switches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Geocoding.class)
public class PrayerTimingTest {
    /**
     * NAMES and ROWS are parallel arrays in the day's order: index i is the same prayer in both,
     * and nextPrayer's first-match loop depends on that order.
     */
    private static final String[] NAMES = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};
    private static final int[] ROWS = {R.id.rel_fajr, R.id.rel_dhuhr, R.id.rel_asr, R.id.rel_maghrib, R.id.rel_isha};
    /**
     * Captured when the test instance is built, before any test changes the default zone, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void reset() {
        Device.freshApp();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * The lat and lng extras give the screen Karachi's position, and loc supplies the city name
     * expected in tv_cityname; setup() takes the activity through create, start and resume.
     */
    private static PrayerTimingActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrayerTimingActivity.class)
                .putExtra("lat", Device.KARACHI_LAT).putExtra("lng", Device.KARACHI_LNG).putExtra("loc", "Karachi");
        return Robolectric.buildActivity(PrayerTimingActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean highlighted(View row) {
        // A row counts as highlighted only if its background was inflated from namaz_timing_bg;
        // any other drawable reads as false.
        return shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.namaz_timing_bg;
    }

    /** The first prayer later (to the minute) than now in Karachi, or null after Isha. */
    private static String nextPrayer(JsonObject t) {
        // Seconds and nanos are dropped so the comparison is to the minute: at 13:05:40 with Dhuhr
        // at 13:05, now becomes 13:05, isBefore is false, and Dhuhr no longer counts as next.
        LocalTime now = ZonedDateTime.now(ZoneId.of("Asia/Karachi")).toLocalTime().withSecond(0).withNano(0);
        for (String name : NAMES) {
            // LocalTime.parse accepts only a plain time such as 13:05, so an API time carrying
            // extra text would throw here.
            if (now.isBefore(LocalTime.parse(t.get(name).getAsString()))) {
                return name;
            }
        }
        return null;
    }

    private static String twelveHour(JsonObject t, String name) {
        // Uses the default locale, as the screen is expected to; hh keeps the leading zero, so in
        // English 13:05 becomes 01:05 PM.
        return LocalTime.parse(t.get(name).getAsString()).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()));
    }

    @Test
    public void showsTheApiTimesTheNextPrayerAndKeepsTheAlarmSwitches() throws Exception {
        Device.inKarachi();
        // Isha's alarm is saved as off before launch, so the unchecked switch later shows that the
        // screen read the saved pref.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).savePref(Constants.ISHA_ALARM, false);
        // A set is used because the run may cross a minute boundary: the next prayer is computed
        // before launch and again after the timings appear, and the highlighted row may match
        // either.
        Set<String> next = new HashSet<>();
        // The path is appended directly to the property's value, so the base URL has to end with a
        // slash.
        URL api = new URL(System.getProperty("islamforall.api.url")
                + "v1/timings?latitude=" + Device.KARACHI_LAT + "&longitude=" + Device.KARACHI_LNG + "&method=5&school=1");
        JsonObject t;
        try (InputStreamReader in = new InputStreamReader(api.openStream(), StandardCharsets.UTF_8)) {
            t = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("timings");
        }
        next.add(nextPrayer(t));

        PrayerTimingActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        // idleUntil gives false if the Isha field never fills, which fails with this message;
        // Isha's text is taken as the sign that the timings arrived.
        assertTrue("no timings from the API", Device.idleUntil(() -> text(root, R.id.tv_time_isha).length() > 0));
        next.add(nextPrayer(t));

        assertEquals("Karachi", text(root, R.id.tv_cityname));
        assertEquals(twelveHour(t, "Fajr"), text(root, R.id.tv_time));
        assertEquals(twelveHour(t, "Dhuhr"), text(root, R.id.tv_time_dhuhr));
        assertEquals(twelveHour(t, "Asr"), text(root, R.id.tv_time_asar));
        assertEquals(twelveHour(t, "Maghrib"), text(root, R.id.tv_time_maghrib));
        assertEquals(twelveHour(t, "Isha"), text(root, R.id.tv_time_isha));
        assertEquals("Sunrise: " + twelveHour(t, "Sunrise"), text(root, R.id.tv_top_sunrise));
        assertEquals("Sunset: " + twelveHour(t, "Sunset"), text(root, R.id.tv_top_sunset));

        // shown stays null when no row is lit, which matches next only if nextPrayer returned null
        // after Isha; a second lit row trips the inner assertion.
        String shown = null;
        for (int i = 0; i < NAMES.length; i++) {
            if (highlighted(root.findViewById(ROWS[i]))) {
                assertEquals("two rows highlighted", null, shown);
                shown = NAMES[i];
            }
        }
        assertTrue("highlighted " + shown + ", next is " + next, next.contains(shown));
        if (shown != null) {
            assertEquals(shown + ": " + twelveHour(t, shown), text(root, R.id.tv_prayer_time));
            // The remaining time must read as a dash and hh:mm:ss, for example - 02:15:07.
            assertTrue(text(root, R.id.tv_prayer_remaining_time).matches("- \\d\\d:\\d\\d:\\d\\d"));
        }

        CompoundButton isha = root.findViewById(R.id.isha_notification);
        assertFalse("switch ignores the saved pref", isha.isChecked());
        ((CompoundButton) root.findViewById(R.id.fajar_notification)).performClick();
        isha.performClick();
        SharedPref pref = SharedPref.getInstance(activity);
        assertFalse(pref.getBooleanPref(Constants.FAJAR_ALARM, true));
        assertTrue(pref.getBooleanPref(Constants.ISHA_ALARM, false));
    }

    /** Karachi's times on a phone three hours west of UTC: Dhuhr falls before noon and shows as AM. */
    @Test
    public void dhuhrBeforeNoonShowsAsAm() {
        Device.inKarachi();
        // Asia/Karachi is UTC+5 and GMT+03 is two hours behind it, so the regex requires a Karachi
        // Dhuhr between 12:10 and 12:49 to show as 10:10 to 10:49 AM.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
        View root = launch().getWindow().getDecorView();
        assertTrue("no timings from the API", Device.idleUntil(() -> text(root, R.id.tv_time_dhuhr).length() > 0));
        assertTrue(text(root, R.id.tv_time_dhuhr), text(root, R.id.tv_time_dhuhr).matches("10:[1-4]\\d AM"));
    }

    /** Fajr later than now lights the Fajr row and starts its countdown; a Fajr already past lights nothing. */
    @Test
    public void fajrRowIsHighlightedWhenFajrIsNext() {
        // A zone where it is now between 04:00 and 05:00, so 09:30 AM is later today and 03:00 AM past.
        int utcHour = ZonedDateTime.now(ZoneId.of("UTC")).getHour();
        // floorMod keeps the shift in -12..+11 so it is a usable GMT offset; at 19:00 UTC, 4 - 19
        // + 12 = -3, floorMod gives 21, minus 12 is 9, and GMT+09 makes it 04:xx locally.
        int offset = Math.floorMod(4 - utcHour + 12, 24) - 12;
        // %+03d writes a sign and two digits, so the offsets -3 and 9 become GMT-03:00 and
        // GMT+09:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset)));
        Context app = RuntimeEnvironment.getApplication();
        // Clears the active network so the launch has no connectivity while the times are fed in
        // by hand below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrayerTimingActivity activity = launch();
        View root = activity.getWindow().getDecorView();

        // With the local time at 04:xx, 03:00 AM is already past, so Fajr must not be lit.
        activity.highLightComingNamaz("03:00 AM", "Fajr");
        assertFalse(highlighted(root.findViewById(R.id.rel_fajr)));

        // 09:30 AM minus a local time between 04:00 and 04:59 leaves 4h31 to 5h30, hence 04 or 05
        // hours in the countdown; the idle lets any posted tick run.
        activity.highLightComingNamaz("09:30 AM", "Fajr");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(highlighted(root.findViewById(R.id.rel_fajr)));
        // Starts at 1 to skip Fajr, the only row that should be lit.
        for (int i = 1; i < ROWS.length; i++) {
            assertFalse(NAMES[i] + " row highlighted", highlighted(root.findViewById(ROWS[i])));
        }
        assertEquals("Fajr: 09:30 AM", text(root, R.id.tv_prayer_time));
        assertTrue(text(root, R.id.tv_prayer_remaining_time).matches("- 0[4-5]:\\d\\d:\\d\\d"));
    }

    /** Dhuhr in the 12 o'clock hour counts down to noon; leaving the app and coming back, it counts on. */
    @Test
    public void noonDhuhrCountsDownAgainAfterComingBack() throws Exception {
        // A zone where it is now between 10:00 and 11:00, so 12:30 PM is later today.
        int utcHour = ZonedDateTime.now(ZoneId.of("UTC")).getHour();
        // Same offset calculation with target hour 10; at 02:00 UTC, 10 - 2 + 12 = 20, floorMod
        // gives 20, minus 12 is +8, making it 10:xx locally.
        int offset = Math.floorMod(10 - utcHour + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset)));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Only the city name is passed, with no lat or lng extras.
        Intent intent = new Intent(app, PrayerTimingActivity.class).putExtra("loc", "Karachi");
        ActivityController<PrayerTimingActivity> screen = Robolectric.buildActivity(PrayerTimingActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();

        // 12:30 PM against a local time of 10:00 to 10:59 leaves 1h31 to 2h30, hence 01 or 02
        // hours in the pattern below.
        screen.get().highLightComingNamaz("12:30 PM", "Dhuhr");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(highlighted(root.findViewById(R.id.rel_dhuhr)));
        String left = text(root, R.id.tv_prayer_remaining_time);
        assertTrue(left, left.matches("- 0[1-2]:\\d\\d:\\d\\d"));

        // Stopping, waiting over a second and coming back means a countdown that still runs after
        // resume must show different text from the saved value.
        screen.pause().stop();
        Thread.sleep(1100);
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("countdown frozen", left, text(root, R.id.tv_prayer_remaining_time));
    }

    /** One row per prayer, each with its own time. */
    @Test
    public void adapterListsTheFivePrayers() {
        // Gson fills Timings from these keys; Sunrise and Sunset are present, but only the five
        // prayers are expected as rows.
        NamazTimingModel.Timings timings = new Gson().fromJson("{\"Fajr\":\"05:12\",\"Sunrise\":\"06:30\",\"Dhuhr\":\"12:29\","
                + "\"Asr\":\"15:40\",\"Sunset\":\"17:50\",\"Maghrib\":\"17:53\",\"Isha\":\"19:10\"}", NamazTimingModel.Timings.class);
        PrayerTimingAdapter adapter = new PrayerTimingAdapter(RuntimeEnvironment.getApplication(), timings);
        assertEquals(NAMES.length, adapter.getItemCount());
        String[] times = {"05:12", "12:29", "15:40", "17:53", "19:10"};
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < NAMES.length; i++) {
            // Each position gets a new holder, so text left by one bind cannot satisfy the next
            // row's check.
            PrayerTimingAdapter.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(row, i);
            assertEquals(NAMES[i], text(row.itemView, R.id.tv_name));
            assertEquals(times[i], text(row.itemView, R.id.tv_time));
        }
    }
}
