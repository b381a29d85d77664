package com.example.islamforall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.example.islamforall.activities.DuaOfDayHelper;
import com.example.islamforall.activities.HadithOfDayHelper;
import com.example.islamforall.activities.VerseOfDayHelper;
import com.example.islamforall.dbhelpher.DBManager_Dua;
import com.example.islamforall.dbhelpher.DBManager_Hadith;
import com.example.islamforall.dbhelpher.DBManager_QuranNew;
import com.example.islamforall.sharedpreference.SharedPref;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;


import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import prayerapi.PrayerTimeServer;

/**
 * Does the device's part for the start and the tests: the prayer-time API stand-in on 127.0.0.1
 * with the app's API setting pointed at it, granted permissions, a location fix and the
 * geocoder's address for it, and the main looper run until the app's answers arrive.
 */
public final class Device {
    public static final double KARACHI_LAT = 24.8607, KARACHI_LNG = 67.0011;

    private static PrayerTimeServer server;

    private Device() {
    }

    /** Drops the app's singletons, which keep an earlier test's Context and data directory. */
    public static void freshApp() {
        ReflectionHelpers.setStaticField(SharedPref.class, "sSharedPref", null);
        for (Class<?> db : new Class<?>[]{DBManager_Hadith.class, DBManager_Dua.class, DBManager_QuranNew.class}) {
            ReflectionHelpers.setStaticField(db, "instance", null);
            ReflectionHelpers.setStaticField(db, "mDBHelper", null);
        }
        for (Class<?> day : new Class<?>[]{HadithOfDayHelper.class, DuaOfDayHelper.class, VerseOfDayHelper.class}) {
            ReflectionHelpers.setStaticField(day, "INSTANCE", null);
        }
    }

    /** Starts the API stand-in once per JVM and points APIClient at it. */
    public static void startApiServer() {
        if (server == null) {
            server = PrayerTimeServer.start();
        }
        System.setProperty("islamforall.api.url", server.baseUrl());
    }

    /** A phone in Karachi: its time zone, permissions, both location providers on, a fix, an address. */
    public static void inKarachi() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        startApiServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(KARACHI_LAT);
            fix.setLongitude(KARACHI_LNG);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
        }
        Address address = new Address(Locale.getDefault());
        address.setLocality("Karachi");
        address.setSubLocality("Saddar");
        address.setCountryName("Pakistan");
        address.setLatitude(KARACHI_LAT);
        address.setLongitude(KARACHI_LNG);
        Geocoding.addresses = Collections.singletonList(address);
    }

    /** Runs the main looper, letting the API calls' threads answer, until the condition holds (10 s at most). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Draws the activity's window into a PNG (with Robolectric's native graphics). */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080, height = 2200;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The device's geocoder: answers every lookup with the address set by inKarachi(). Use with @Config(shadows = Device.Geocoding.class). */
    @Implements(Geocoder.class)
    public static class Geocoding {
        static List<Address> addresses = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }
}
