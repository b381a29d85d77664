/*
 * Checks the Ramadan calendar screen and the Ramadan alarm receiver under Robolectric. Before each
 * test the lookup flag is reset, the static Constants.al list is cleared, the app starts fresh and
 * the device is placed in Karachi, so rows from an earlier test cannot leak in. The calendar test
 * derives this Hijri year's ninth month with java.time and fetches that month from the base URL in
 * the islamforall.api.url system property. It then launches the activity, waits for its progress
 * dialog to close, and compares the date range, chosen rows and every future alarm with values
 * derived from the API data. The other tests cover English month parsing under an Urdu locale, API
 * refusal and no network, a row with an empty time, and the receiver's notification and sound.
 */
package com.example.islamforall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.Device;
import com.example.islamforall.R;
import com.example.islamforall.alarm.service.RamdanAlarmService;
import com.example.islamforall.modelclasses.CalendarModel;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Jobs 19 (Ramadan calendar) and 20 (Ramadan alarms). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RamadanTest.Lookups.class)
public class RamadanTest {
    /**
     * Karachi's zone is used for today's date, the Hijri year and turning API times into alarm
     * instants.
     */
    private static final ZoneId KARACHI = ZoneId.of("Asia/Karachi");
    private final Context app = RuntimeEnvironment.getApplication();

    /** The device's geocoder (Device.Geocoding), noting whether a lookup ran on the main thread. */
    @Implements(Geocoder.class)
    public static class Lookups extends Device.Geocoding {
        /**
         * Static so the shadow and the tests share one flag; once true it stays true until reset
         * clears it.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The compound OR keeps the flag true once any lookup ran on the main thread, whatever
            // later lookups do.
            onMainThread |= Looper.myLooper() == Looper.getMainLooper();
            return super.getFromLocation(latitude, longitude, maxResults);
        }
    }

    @Before
    public void reset() {
        Lookups.onMainThread = false;
        // Constants.al is static and outlives each activity, so it is emptied before every test.
        Constants.al.clear();
        Device.freshApp();
        Device.inKarachi();
    }

    private RamdhanCalendarActivity launch() {
        Intent intent = new Intent(app, RamdhanCalendarActivity.class)
                .putExtra("lat", Device.KARACHI_LAT).putExtra("lng", Device.KARACHI_LNG);
        RamdhanCalendarActivity activity = Robolectric.buildActivity(RamdhanCalendarActivity.class, intent).setup().get();
        // The API call counts as ended once a dialog exists and is no longer showing; if that
        // never happens, idleUntil returns false and the test fails with this message.
        assertTrue("the API call never ended", Device.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing()));
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling is posted, so idling 100 ms lets the RecyclerView lay out the row; without it
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String twelveHour(String apiTime) {
        // Only the first five characters are parsed, dropping anything after the hours and
        // minutes; a string beginning 19:05 becomes 07:05 PM.
        return LocalTime.parse(apiTime.substring(0, 5)).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault()));
    }

    @Test
    public void showsThisYearsRamadanWithSehriIftarAndSchedulesTheAlarmsAhead() throws Exception {
        // The Hijri year is taken in Karachi's zone; month 9 of that year is checked even when
        // today is before or after it.
        int year = HijrahDate.now(KARACHI).get(ChronoField.YEAR);
        HijrahDate first = HijrahDate.of(year, 9, 1);
        int days = first.lengthOfMonth();
        // LocalDate.from turns the Hijri first day into its ISO date, which the From label and
        // each row's date are checked against.
        LocalDate start = LocalDate.from(first);
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        DateTimeFormatter dmyShort = DateTimeFormatter.ofPattern("dd-MM-yy");
        JsonArray api;
        URL url = new URL(System.getProperty("islamforall.api.url")
                + "v1/hijriCalendarByCity?city=Karachi&country=Pakistan&method=1&month=9&year=" + year);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            api = new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("data");
        }

        RamdhanCalendarActivity activity = launch();
        assertFalse("the geocoder's network lookup ran on the main thread", Lookups.onMainThread);
        // The labels hold a newline, and for To four spaces of padding, so the strings must match
        // exactly.
        assertEquals("From \n" + start.format(dmy), ((TextView) activity.findViewById(R.id.tv_from_date)).getText().toString());
        assertEquals("To    \n" + start.plusDays(days - 1).format(dmy),
                ((TextView) activity.findViewById(R.id.tv_to_date)).getText().toString());
        assertTrue(((CompoundButton) activity.findViewById(R.id.ramdan_notification)).isChecked());

        RecyclerView list = activity.findViewById(R.id.rv_recycler);
        assertEquals(days, list.getAdapter().getItemCount());
        LocalDate today = LocalDate.now(KARACHI);
        // Checks the first and last rows, plus today's row while today is inside the month; on the
        // third day, today minus start is 2.
        List<Integer> checked = new ArrayList<>(List.of(0, days - 1));
        if (!today.isBefore(start) && today.isBefore(start.plusDays(days))) {
            checked.add((int) (today.toEpochDay() - start.toEpochDay()));
        }
        for (int i : checked) {
            View row = row(list, i);
            JsonObject timings = api.get(i).getAsJsonObject().getAsJsonObject("timings");
            assertEquals(String.valueOf(i + 1), text(row, R.id.tv_no));
            assertEquals(start.plusDays(i).format(dmyShort), text(row, R.id.tv_date));
            assertEquals(twelveHour(timings.get("Fajr").getAsString()), text(row, R.id.tv_sehar));
            assertEquals(twelveHour(timings.get("Maghrib").getAsString()), text(row, R.id.tv_iftar));
            int background = shadowOf(row.findViewById(R.id.cardView).getBackground()).getCreatedFromResId();
            // Only today's row uses namaz_timing_bgnew and the rest use namaz_timing_bgwhite, so
            // outside the month no checked row is marked.
            assertEquals("row " + i + " marked", start.plusDays(i).equals(today) ? R.drawable.namaz_timing_bgnew
                    : R.drawable.namaz_timing_bgwhite, background);
        }

        // Every sehri and iftar still ahead has its alarm, at its time, with its Id and kind.
        Map<Long, Integer> expected = new HashMap<>();
        // An alarm is expected only for a time strictly after this moment; kind 1 takes its time
        // from Fajr and kind 2 from Maghrib.
        long now = System.currentTimeMillis();
        for (int i = 0; i < days; i++) {
            JsonObject timings = api.get(i).getAsJsonObject().getAsJsonObject("timings");
            String[] times = {timings.get("Fajr").getAsString(), timings.get("Maghrib").getAsString()};
            for (int kind = 1; kind <= 2; kind++) {
                // Each API time is joined to its day and read as Karachi time before conversion,
                // so day index i uses start plus i days.
                long at = LocalDateTime.of(start.plusDays(i), LocalTime.parse(times[kind - 1].substring(0, 5)))
                        .atZone(KARACHI).toInstant().toEpochMilli();
                if (at > now) {
                    // Keyed by trigger instant, so two times falling on the same millisecond would
                    // make a single expected entry.
                    expected.put(at, kind);
                }
            }
        }
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Counts must match, so an alarm set for a time already past, or a missing future one,
        // fails here.
        assertEquals(expected.size(), alarms.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(RamdanAlarmService.class.getName(), fired.getComponent().getClassName());
            assertEquals("alarm at " + alarm.getTriggerAtMs(), expected.get(alarm.getTriggerAtMs()),
                    (Integer) fired.getIntExtra("typeof", 0));
            // The Id extra only has to exceed 1000; its exact value is not checked.
            assertTrue(fired.getIntExtra("Id", 0) > 1000);
        }
    }

    /** The API writes English month names; a phone in Urdu reads them all the same. */
    @Test
    public void apiDatesAreReadInEnglishOnAnUrduPhone() {
        Locale phone = Locale.getDefault();
        Locale.setDefault(new Locale("ur", "PK"));
        try {
            // 01 Mar 2025 must become 01-03-25, which needs the month name read in English even
            // under the ur-PK default; finally restores the phone's locale for later tests.
            assertEquals("01-03-25", new RamdhanCalendarActivity().parseDateToddMMyyyyApi("01 Mar 2025"));
        } finally {
            Locale.setDefault(phone);
        }
    }

    /** The API's refusal (a city it doesn't know) leaves no rows; with no network a toast says so. */
    @Test
    public void apiFailureLeavesNoRowsAndNoNetworkShowsAToast() throws Exception {
        // Setting the locality on the address the geocoding shadow returns is expected to make the
        // activity's own lookup report Atlantis, a city the API refuses.
        new Geocoder(app).getFromLocation(0, 0, 1).get(0).setLocality("Atlantis");
        RecyclerView list = launch().findViewById(R.id.rv_recycler);
        // Either no adapter was set or it has no rows, and nothing was kept in Constants.al.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        assertTrue(Constants.al.isEmpty());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A second launch with no extras and no active network must end in the no-network toast,
        // matched character for character, including the two spaces.
        Robolectric.buildActivity(RamdhanCalendarActivity.class).setup();
        assertTrue(Device.idleUntil(() -> "No Network Available  ...!".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** A kept row whose sehri time is empty shows it empty; the rest of the list still shows. */
    @Test
    public void rowWithAnEmptyTimeStillShows() {
        String today = new SimpleDateFormat("dd-MM-yy").format(new Date());
        // A kept row dated today in dd-MM-yy form, with an empty sehri time and iftar at 19:05, is
        // placed in Constants.al before a launch with no extras.
        Constants.al.add(new CalendarModel("1", today, today, "", "19:05"));
        RecyclerView list = Robolectric.buildActivity(RamdhanCalendarActivity.class).setup().get().findViewById(R.id.rv_recycler);
        assertTrue(Device.idleUntil(() -> list.getAdapter() != null));
        View row = row(list, 0);
        assertEquals("", text(row, R.id.tv_sehar));
        // 19:05 formats as 07:05 PM, showing that the empty sehri time did not stop the row from
        // being filled.
        assertEquals("07:05 PM", text(row, R.id.tv_iftar));
    }

    @Test
    public void alarmPostsSehriOrIftarAndPlaysItsSoundUnlessTurnedOff() {
        // A phone with its sound on: Robolectric's streams start at volume 0, where a Ringtone stays silent.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 is set on ring, notification and alarm streams, so it does not matter which one
        // the receiver plays on.
        for (int stream : new int[]{AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM}) {
            audio.setStreamVolume(stream, 5, 0);
        }
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 600 ms duration so prepare and start can succeed, and the
        // listener collects the shadow of each player created.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] titles = {"sehri time:", "Ifter time :"};
        int[] sounds = {R.raw.sehri, R.raw.iftar};
        for (int kind = 1; kind <= 2; kind++) {
            // Ids 1001 and 1002 become the notification ids; typeof 1 and 2 pick the title and
            // sound at index kind - 1.
            new RamdanAlarmService().onReceive(app, new Intent().putExtra("Id", 1000 + kind).putExtra("typeof", kind));
            Notification posted = shadowOf(nm).getNotification(1000 + kind);
            assertTrue(posted.extras.getString(Notification.EXTRA_TITLE).startsWith(titles[kind - 1]));
            // The raw sound, opened by name or by id, is playing.
            String byId = "android.resource://" + app.getPackageName() + "/" + sounds[kind - 1];
            List<DataSource> sound = List.of(DataSource.toDataSource(byId),
                    DataSource.toDataSource(app.getResources().getResourceName(sounds[kind - 1]).replaceFirst("^(.*):", "android.resource://$1/")));
            assertTrue("sound " + kind + " not playing", players.stream().anyMatch(
                    p -> sound.contains(p.getDataSource()) && p.getState() == ShadowMediaPlayer.State.STARTED));
        }

        players.clear();
        // With ramdannotification off, the receiver must post no notification for Id 1003 and
        // create no player.
        SharedPref.getInstance(app).savePref("ramdannotification", false);
        new RamdanAlarmService().onReceive(app, new Intent().putExtra("Id", 1003).putExtra("typeof", 1));
        assertNull(shadowOf(nm).getNotification(1003));
        assertTrue(players.isEmpty());
    }
}
