/*
 * Drives the splash and home screens under Robolectric, with the device placed in Karachi and the
 * prayer-time API answered by a local server. setUp clears cached singletons, the ad switches and
 * the back-from-activity flag. The After hook restores the default time zone, which both inKarachi
 * and the noon test change. Most tests build home through home(), which first lets the three day
 * helpers pick today's items. They then read views, click them, and check the intents, dialogs and
 * toasts that result.
 */
package com.example.islamforall;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.islamforall.activities.AppUtilities;
import com.example.islamforall.activities.CalendarActivity;
import com.example.islamforall.activities.CompassActivity;
import com.example.islamforall.activities.Constants;
import com.example.islamforall.activities.DuaOfDayHelper;
import com.example.islamforall.activities.DuasActivity;
import com.example.islamforall.activities.HadithActivity;
import com.example.islamforall.activities.HadithOfDayHelper;
import com.example.islamforall.activities.NamesActivity;
import com.example.islamforall.activities.PrayerTimingActivity;
import com.example.islamforall.activities.RamdhanCalendarActivity;
import com.example.islamforall.activities.SettingsActivity;
import com.example.islamforall.activities.SixKalmasActivity;
import com.example.islamforall.activities.SplashActivity;
import com.example.islamforall.activities.TasbeehCounterActivity;
import com.example.islamforall.activities.VerseOfDayHelper;
import com.example.islamforall.activities.quraalActivities.QuraanSurahActivity;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/** Jobs 1 (launch), 2 (home header), 5 (tiles), 6 (drawer), 7 (exit dialog), 25 (ads with no fill) and the countdown rule. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Geocoding.class)
public class HomeTest {
    /**
     * PRAYERS and TIME_KEYS are parallel arrays: the i-th name is saved under the i-th key, so
     * their order must match, in day order.
     */
    private static final String[] PRAYERS = {"Fajr", "Dhuhr", "Asr", "Maghrib", "Isha"};
    private static final String[] TIME_KEYS = {Constants.TIME_FAJAR, Constants.TIME_DHUHR, Constants.TIME_ASR,
            Constants.TIME_MAGHRIB, Constants.TIME_ISHA};
    /**
     * Captured when the test instance is created, before setUp moves the zone to Karachi, so
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;

    @Before
    public void setUp() {
        Device.freshApp();
        Constants.BACK_FROM_ACTIVITY = false;
        Constants.mbanner = Constants.mnative = false;
        // Reset so that counting taps toward interstitials starts from the same value in every
        // test.
        Constants.adsCountMain = 1;
        app = RuntimeEnvironment.getApplication();
        Device.inKarachi();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home as the launch leaves it: the day's hadith, dua and verse chosen. */
    private static MainActivity home() {
        Application app = RuntimeEnvironment.getApplication();
        // Each helper picks and stores today's item first, as the launch would, so home finds its
        // cards ready.
        HadithOfDayHelper.getInstance(app).setWordOfDay();
        DuaOfDayHelper.getInstance(app).setWordOfDay();
        VerseOfDayHelper.getInstance(app).setVerseOfDay();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String texts(View view) {
        // Collects the text of every TextView in the tree, depth first, one per line; a view that
        // is not a TextView adds nothing of its own.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The dialog now showing whose texts contain the words, or null. */
    private static Dialog dialogWith(String words) {
        // Returns the first showing dialog whose collected texts contain the words. Dismissed
        // dialogs are skipped, even though ShadowDialog still lists them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(words)) {
                return dialog;
            }
        }
        return null;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void launchShowsNextAfterTheSplashAndOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View next = splash.findViewById(R.id.btn_next);
        // Next is hidden at first and appears once 3.5 s of main-looper time has passed.
        assertEquals(View.GONE, next.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.VISIBLE, next.getVisibility());

        SharedPref pref = SharedPref.getInstance(app);
        // The splash also stores today's picks: each date key must hold today and each number must
        // be positive.
        for (String date : new String[]{"word_day_date", "dua_day_date", "verse_day_date"}) {
            assertEquals(date, Constants.getDateNow(), pref.getStringPref(date, ""));
        }
        assertTrue(pref.getIntPref("word_day_no", -1) > 0 && pref.getIntPref("dua_day_no", -1) > 0
                && pref.getIntPref("surah_day_no", 0) > 0);

        Intent started = tap(splash, R.id.btn_next);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Next starts MainActivity and finishes the splash.
        assertTrue(splash.isFinishing());
    }

    /** The first prayer whose saved "hh:mm a" time is later (to the minute) than the moment, or null after Isha. */
    private static String nextPrayer(SharedPref pref, Date at) throws Exception {
        // Both sides go through the same "hh:mm a" format, so only the clock time to the minute is
        // compared. For example, 13:05:40 becomes 01:05 PM, which is before a saved 01:06 PM but
        // not before 01:05 PM.
        SimpleDateFormat hm = new SimpleDateFormat("hh:mm a");
        Date now = hm.parse(hm.format(at));
        for (int i = 0; i < PRAYERS.length; i++) {
            // Prayers are checked in day order, so the earliest upcoming one wins. A missing key
            // gives "", which hm.parse rejects with a ParseException.
            if (now.before(hm.parse(pref.getStringPref(TIME_KEYS[i], "")))) {
                return PRAYERS[i];
            }
        }
        return null;
    }

    /** "- hh:mm:ss" in seconds. */
    private static long countdownSeconds(String shown) {
        // Anything but the exact shape fails the test; "- 01:02:03" gives 1*3600 + 2*60 + 3 =
        // 3723.
        assertTrue(shown, shown.matches("- \\d\\d:\\d\\d:\\d\\d"));
        String[] hms = shown.substring(2).split(":");
        return Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
    }

    /** Seconds from now until today's clock time (default zone), seconds cleared. */
    private static long secondsUntilToday(Date clockTime) {
        // Copies the hour and minute onto today's calendar, so a time already passed gives a
        // negative count.
        Calendar time = Calendar.getInstance(), at = Calendar.getInstance();
        time.setTime(clockTime);
        at.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        at.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return (at.getTimeInMillis() - System.currentTimeMillis()) / 1000;
    }

    @Test
    public void headerShowsCityNextPrayerCountdownAndHijriDate() throws Exception {
        // Fetches today's Hijri date from the same server first, so the expected month and year
        // come from the API's answer, not from the test.
        URL gToH = new URL(System.getProperty("islamforall.api.url") + "v1/gToH?date=" + Constants.getDateNow());
        JsonObject hijri;
        try (InputStreamReader in = new InputStreamReader(gToH.openStream(), StandardCharsets.UTF_8)) {
            hijri = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("hijri");
        }
        Date launched = new Date();
        MainActivity home = home();
        SharedPref pref = SharedPref.getInstance(app);
        // Waits up to 10 s until the Hijri date is shown and the Isha time is saved; both answers
        // arrive from background calls.
        assertTrue("no answers from the API", Device.idleUntil(() -> text(home, R.id.tv_hijridate).length() > 0
                && pref.getStringPref(Constants.TIME_ISHA, "").length() > 0));
        idle();

        assertEquals("Karachi/Saddar", text(home, R.id.tv_cityname));
        // tv_date shows the weekday name in the default locale.
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), text(home, R.id.tv_date));
        // A two-digit day, then the month name and year exactly as the API sent them.
        assertTrue(text(home, R.id.tv_hijridate), text(home, R.id.tv_hijridate).matches("\\d\\d "
                + hijri.getAsJsonObject("month").get("en").getAsString() + " " + hijri.get("year").getAsString()));

        // The prayer may fall due between the launch and now: either answer is right.
        Set<String> next = new HashSet<>();
        // The next prayer is computed both at launch and now. A set of at most two answers covers
        // a prayer falling due between the two moments.
        next.add(nextPrayer(pref, launched));
        next.add(nextPrayer(pref, new Date()));
        String shown = text(home, R.id.tv_prayer_time);
        String countdown = text(home, R.id.tv_prayer_remaining_time);
        // An empty label means no prayer is left today. In that case null must be among the
        // answers and no countdown is shown.
        if (shown.isEmpty()) {
            assertTrue("no prayer shown, next is " + next, next.contains(null));
            assertEquals("", countdown);
        } else {
            // The label reads "Name: hh:mm a", so the name is the text before the first colon.
            String name = shown.substring(0, shown.indexOf(':'));
            assertTrue(shown + ", next is " + next, next.contains(name));
            String time = pref.getStringPref(TIME_KEYS[Arrays.asList(PRAYERS).indexOf(name)], "");
            assertEquals(name + ": " + time, shown);
            long expected = secondsUntilToday(new SimpleDateFormat("hh:mm a").parse(time));
            // Allows 3 s of drift between when home computed the countdown and this check.
            assertTrue(countdown + " vs " + expected + " s", Math.abs(countdownSeconds(countdown) - expected) <= 3);
        }
    }

    /**
     * highLightComingNamaz: an unknown name or a time already passed shows nothing; a prayer at
     * 12:30 PM counts down to 12:30 today (noon, not midnight). The zone is set so that it is
     * 11:00 now, whatever the hour the test runs at; no location means no fetched times compete.
     */
    @Test
    public void prayerInTheTwelveOClockHourCountsDownToNoon() throws Exception {
        // Minutes since UTC midnight, from 0 to 1439.
        long minuteOfDay = Math.floorMod(System.currentTimeMillis() / 60000, 1440);
        // The offset that makes local time 11:00. At 06:30 UTC, minuteOfDay 390 gives 660 - 390 =
        // 270 minutes, which is GMT+04:30.
        long offset = Math.floorMod(11 * 60 - minuteOfDay, 1440);
        // Offsets above 14 hours wrap to negative, keeping the zone between -09:59 and +14:00; for
        // example, 900 becomes -540, which is GMT-09:00.
        if (offset > 14 * 60) {
            offset -= 1440;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        // Denying location keeps home from fetching times that could replace the ones set by hand
        // below.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        MainActivity home = home();
        SimpleDateFormat hm = new SimpleDateFormat("hh:mm a");
        Calendar c = Calendar.getInstance();
        // The current date and minute with the hour set to 10, a time already gone when it is
        // 11:00.
        c.set(Calendar.HOUR_OF_DAY, 10);
        String tenAm = hm.format(c.getTime());
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 30);
        String halfPastNoon = hm.format(c.getTime());

        // "Zuhr" matches no prayer name and ten o'clock has passed, so neither call fills the
        // label or the countdown.
        home.highLightComingNamaz(halfPastNoon, "Zuhr");
        home.highLightComingNamaz(tenAm, "Fajr");
        idle();
        assertEquals("", text(home, R.id.tv_prayer_time));
        assertEquals("", text(home, R.id.tv_prayer_remaining_time));

        home.highLightComingNamaz(halfPastNoon, "Dhuhr");
        idle();
        assertEquals("Dhuhr: " + halfPastNoon, text(home, R.id.tv_prayer_time));
        // 12:30 PM must be read as noon, about 5400 s ahead. Read as 00:30, it would be about
        // 37800 s in the past.
        long expected = secondsUntilToday(hm.parse(halfPastNoon));
        String countdown = text(home, R.id.tv_prayer_remaining_time);
        assertTrue(countdown + " vs " + expected + " s", Math.abs(countdownSeconds(countdown) - expected) <= 3);

        // Started again (a resume without a stop): the earlier tick is no longer posted.
        Runnable earlier = ReflectionHelpers.getField(home, "runnable");
        home.highLightComingNamaz(halfPastNoon, "Dhuhr");
        assertFalse(((Handler) ReflectionHelpers.getField(home, "handler")).hasCallbacks(earlier));
    }

    /** On the first day of a Hijri month home shows the API's day, not "00", and hands it to the prayer screen. */
    @Test
    public void firstDayOfAHijriMonthIsShownAsTheApiGivesIt() throws Exception {
        // A one-route server on a free port answers gToH with day "01" for this test only.
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/v1/gToH", exchange -> {
            byte[] body = ("{\"code\":200,\"status\":\"OK\",\"data\":{\"hijri\":{\"day\":\"01\","
                    + "\"date\":\"01-07-1448\",\"month\":{\"en\":\"Rajab\"},\"year\":\"1448\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        api.start();
        // APIClient takes its base URL from this property, so home's Hijri request goes to the
        // server above.
        System.setProperty("islamforall.api.url", "http://127.0.0.1:" + api.getAddress().getPort() + "/");
        try {
            MainActivity home = home();
            assertTrue(Device.idleUntil(() -> text(home, R.id.tv_hijridate).length() > 0));
            assertEquals("01 Rajab 1448", text(home, R.id.tv_hijridate));
            // The prayer tile hands the day on as "1", without the leading zero.
            assertEquals("1", tap(home, R.id.iv_prayer).getStringExtra("Hijriday"));
        } finally {
            // Stops this server and points the property back at the shared one, even when an
            // assertion has failed.
            api.stop(0);
            Device.startApiServer();
        }
    }

    /** Back from a screen, home skips its dates once; a home opened later shows them again. */
    @Test
    public void aLaterHomeShowsTheDateAgainAfterAScreen() {
        home();
        // A home is paused while another screen is set up, then resumed. The home() built
        // afterwards must still show the weekday.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup().pause();
        Robolectric.buildActivity(SixKalmasActivity.class).setup();
        first.resume();
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), text(home(), R.id.tv_date));
    }

    @Test
    public void noPermissionNoLocationAndNoNetworkShowTheirDialogs() {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        MainActivity home = home();
        // Home asks for location permission with request code 10.
        assertEquals(10, shadowOf(home).getLastRequestedPermission().requestCode);
        // The result is delivered by hand; a denial shows the disclaimer dialog.
        home.onRequestPermissionsResult(10, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotNull("disclaimer", dialogWith("Location permission was not given"));

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Granted where the geocoder knows no address: the city label stays as it was.
        Device.Geocoding.addresses = Collections.emptyList();
        String city = text(home, R.id.tv_cityname);
        home.onRequestPermissionsResult(10, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(city, text(home, R.id.tv_cityname));
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, a new home shows the location-off dialog. Its settings button
        // opens location settings with request code 20 and closes the dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        home = home();
        Dialog settings = dialogWith("Location is off");
        settings.findViewById(R.id.btn_settings).performClick();
        IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, opened.intent.getAction());
        assertEquals(20, opened.requestCode);
        assertFalse(settings.isShowing());
        home();
        // Cancel, instead of settings, shows a second disclaimer.
        dialogWith("Location is off").findViewById(R.id.btn_cancel).performClick();
        assertNotNull("location disclaimer", dialogWith("Location is turned off"));

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A null active network counts as offline, so home shows the network error dialog.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        home = home();
        assertNotNull("network error", dialogWith(home.getString(R.string.network_error)));
        // With no Hijri date come, the Prayer tile still opens its screen, with no year.
        assertEquals("", tap(home, R.id.iv_prayer).getStringExtra("Hijriyear"));

        // A 5G phone, or one on ethernet, is online.
        AppUtilities network = AppUtilities.getInstance(home);
        // A mobile connection on NETWORK_TYPE_NR and a TYPE_ETHERNET connection must both count as
        // online.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true, NetworkInfo.State.CONNECTED));
        assertTrue("5G", network.isNetworkAvailable());
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue("ethernet", network.isNetworkAvailable());
    }

    /** With the default interval of 2, every second counted tap goes through the (empty) interstitial. */
    @Test
    public void eachTileOpensItsScreenAndTheMosqueTileSearchesMapsHere() {
        MainActivity home = home();
        assertTrue(Device.idleUntil(() -> text(home, R.id.tv_hijridate).length() > 0));
        // tiles and screens are parallel arrays: the i-th tile must start the i-th screen.
        int[] tiles = {R.id.iv_prayer, R.id.iv_kalma, R.id.iv_calendar, R.id.iv_name, R.id.iv_dua, R.id.iv_tasbeeh,
                R.id.iv_ramadan_calendar, R.id.iv_hadith, R.id.iv_qibla, R.id.iv_quraan, R.id.iv_setting};
        Class<?>[] screens = {PrayerTimingActivity.class, SixKalmasActivity.class, CalendarActivity.class,
                NamesActivity.class, DuasActivity.class, TasbeehCounterActivity.class, RamdhanCalendarActivity.class,
                HadithActivity.class, CompassActivity.class, QuraanSurahActivity.class, SettingsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent started = tap(home, tiles[i]);
            assertNotNull(screens[i].getSimpleName() + " not opened", started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only the prayer tile is checked for the fix's latitude in the lat extra.
            if (i == 0) {
                assertEquals(Device.KARACHI_LAT, started.getDoubleExtra("lat", 0), 1e-9);
            }
        }

        Intent maps = tap(home, R.id.iv_mosque);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The mosque tile opens a maps search URL built from the fix's coordinates.
        assertTrue(maps.getDataString(), maps.getDataString().startsWith("https://www.google.com/maps/search/mosque/@"
                + Device.KARACHI_LAT + "," + Device.KARACHI_LNG));
        // Offline, the same tile starts nothing and shows a toast at the bottom centre.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertNull(tap(home, R.id.iv_mosque));
        assertEquals("No Internet Connection ! Please Connect", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
    }

    private static Intent pick(MainActivity home, int item) {
        // Selects a drawer item as if it were tapped, then returns the started intent, or null.
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(item, 0);
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerOpensMoreAppsPrivacyRateAndShare() {
        MainActivity home = home();
        // The store links name the application id, as the day cards' Constants.marketLink does.
        String store = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", pick(home, R.id.nav_more).getDataString());
        assertEquals("https://apps-privacy.example/privacy-policy.html", pick(home, R.id.nav_privacy).getDataString());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, pick(home, R.id.nav_rate).getDataString());
        Intent share = pick(home, R.id.nav_share);
        // The share intent may come wrapped in a chooser, so it is unwrapped before checking
        // ACTION_SEND and the store link.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) {
            share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        // With checkActivities on, starting an intent that no activity resolves fails, so rating
        // with no store app leads to the toast instead.
        shadowOf(app).checkActivities(true);
        assertNull(pick(home, R.id.nav_rate));
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsTheExitDialogWhoseRateOpensTheStoreAndNoFinishes() {
        MainActivity home = home();
        // Back shows the exit dialog instead of leaving. Its rate button closes the dialog and
        // opens the store without finishing home.
        home.onBackPressed();
        Dialog exit = dialogWith("rate the app before you leave");
        assertNotNull(exit);
        exit.findViewById(R.id.btn_rate).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        // A second back shows the same dialog again, and No finishes home.
        home.onBackPressed();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Ad switches on, and no ad ever fills: Next goes on through the empty interstitial, and the
     * native and banner slots stay empty (the home tiles' interstitial path is in the tiles test).
     */
    @Test
    public void adsWithNoFillLeaveEveryFlowGoingOn() {
        // Both ad switches are on before the splash starts, so its shimmer placeholder shows.
        Constants.mnative = Constants.mbanner = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.shimmer_view_container).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // With no fill, the native template is still hidden after 3.5 s, and Next still starts
        // home.
        assertEquals(View.GONE, splash.findViewById(R.id.my_template).getVisibility());
        Intent started = tap(splash, R.id.btn_next);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        // The failed Remote Config fetch turned the switches off; turn them on for home too.
        Constants.mnative = Constants.mbanner = true;
        // Built from the splash's own intent, so home starts as it would after Next.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle();
        ViewGroup banner = home.findViewById(R.id.bannerContainer);
        // The banner container has one slot, and no ad view has been added to it.
        assertEquals("one banner slot", 1, banner.getChildCount());
        assertEquals("banner filled", 0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        home.onBackPressed();
        // The exit dialog's native template also stays hidden when no ad fills.
        assertEquals(View.GONE, dialogWith("rate the app").findViewById(R.id.my_template).getVisibility());
    }
}
