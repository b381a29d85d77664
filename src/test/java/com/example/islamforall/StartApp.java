/*
 * Drives one run of the app under Robolectric, with native rendering and the Device.Geocoding
 * shadow. The splash is built and idled, and its Next click yields the intent that builds
 * MainActivity. The home screen is then awaited, captured and dumped to standard output. That
 * intent is the only thing the two activities share.
 */
package com.example.islamforall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.islamforall.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app's start in its host (README: mvn -B test -Dtest=StartApp): launches the manifest's
 * launcher activity on a device in Karachi, waits out the splash, taps Next and prints what the
 * home screen shows. Screenshots go to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Device.Geocoding.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Device.inKarachi();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's main looper is paused, so delayed tasks the splash posts run only when its
        // clock is moved; 3.5 s of virtual time passes before the screenshot and the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Device.screenshot(splash, "target/start-splash.png");
        splash.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();

        // Building from the captured intent hands MainActivity the extras the splash put on it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView prayer = home.findViewById(R.id.tv_prayer_time);
        TextView hijri = home.findViewById(R.id.tv_hijridate);
        // Both views begin empty; the run fails with this message unless Device.idleUntil sees
        // both filled.
        assertTrue("no answer from the prayer-time API",
                Device.idleUntil(() -> prayer.length() > 0 && hijri.length() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Device.screenshot(home, "target/start-home.png");

        // Each id is cast to TextView below, so only text views belong here; each prints as its
        // entry name and text, e.g. "tv_cityname: ...".
        for (int id : new int[]{R.id.tv_cityname, R.id.tv_date, R.id.tv_hijriyear, R.id.tv_hijridate,
                R.id.tv_prayer_time, R.id.tv_prayer_remaining_time, R.id.tv_wod_hadith_chapter,
                R.id.tv_wod_dua_chapter, R.id.tv_wod_surah_name}) {
            System.out.println(home.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) home.findViewById(id)).getText());
        }
    }
}
