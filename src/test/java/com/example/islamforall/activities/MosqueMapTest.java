/*
 * Drives the mosque map activity under Robolectric, using the Device helper's Karachi setup and
 * geocoding shadow. The first test builds the screen and feeds one GPS fix through the location
 * manager's shadow. It idles the main looper after each step so posted work runs, then gets the
 * map asynchronously from the map_view fragment and checks its camera, its my-location layer and
 * its single marker. The second test checks that the activity is registered as a location listener
 * once set up, and that it is gone from the shadow's listener list after pause, stop and destroy.
 */
package com.example.islamforall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.example.islamforall.Device;
import com.example.islamforall.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 23: the mosque map centres on the device's fix at zoom 17 with a "Current Position" marker. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Geocoding.class)
public class MosqueMapTest {

    @Test
    public void mapCentresOnTheFixWithACurrentPositionMarker() {
        Device.inKarachi();
        MosqueMapActivity activity = Robolectric.buildActivity(MosqueMapActivity.class).setup().get();
        // Idle the main looper so anything the activity posted during setup has run before the fix
        // is delivered.
        shadowOf(Looper.getMainLooper()).idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.8738);
        fix.setLongitude(67.0286);
        // Stamped with the current time so the fix is recent when it is handed over.
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to the listeners registered with the shadow location
        // manager; the idle that follows lets any camera or marker update the activity posts
        // actually run.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array lets the lambda store the map, since captured locals must be
        // effectively final; map[0] stays null unless the callback runs during the next idle.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_view))
                .getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(map[0].isMyLocationEnabled());
        // The 1e-9 tolerance means the camera target must equal the fix up to double rounding,
        // while zoom below is compared exactly at 17.
        assertEquals(24.8738, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(67.0286, map[0].getCameraPosition().target.longitude, 1e-9);
        assertEquals(17f, map[0].getCameraPosition().zoom, 0f);
        List<MarkerOptions> markers = map[0].getMarkers();
        // Exactly one marker is allowed, so an extra marker added during setup or a duplicate per
        // fix fails here.
        assertEquals(1, markers.size());
        assertEquals("Current Position", markers.get(0).getTitle());
        assertEquals(24.8738, markers.get(0).getPosition().latitude, 1e-9);
    }

    /** Left before any fix came, the map no longer listens to either provider. */
    @Test
    public void leavingBeforeAFixStopsListening() {
        Device.inKarachi();
        ActivityController<MosqueMapActivity> screen = Robolectric.buildActivity(MosqueMapActivity.class).setup();
        MosqueMapActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // The activity object itself is the listener, so the shadow's list must contain the
        // activity instance.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().contains(activity));
        // No fix is simulated in this test, so removal has to happen through the pause, stop and
        // destroy callbacks alone.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(lm).getLocationUpdateListeners().contains(activity));
    }
}
