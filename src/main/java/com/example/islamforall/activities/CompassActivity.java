/*
 * Works out the Qibla once per resume and then keeps the needle pointing at it as the phone turns.
 * onResume reads a location from GPSTracker, computes the great-circle bearing with
 * qiblaBearing(double, double), shows the rounded value and stores it in the qiblaBearing field.
 * The rotation-vector listener, registered in onResume and removed in onPause, reads that field on
 * every event and subtracts the device azimuth.
 */
package com.example.islamforall.activities;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityCompassBinding;

/**
 * Qibla compass. The bearing to the Kaaba is worked out on each resume from the device location
 * (with no location, GPSTracker's settings alert instead); the needle points along it, turned back
 * by the device heading from the rotation-vector sensor.
 */
public class CompassActivity extends BaseActivity implements SensorEventListener {
    /**
     * Fixed end point of the bearing, in decimal degrees.
     */
    private static final double KAABA_LATITUDE = 21.4225;
    private static final double KAABA_LONGITUDE = 39.8262;

    private ActivityCompassBinding layoutBinding;
    private SensorManager sensorManager;
    private Sensor rotationSensor;
    /**
     * Shared by onResume and onSensorChanged; it holds 0, which is north, until a location has
     * been read.
     */
    private float qiblaBearing;
    /**
     * Scratch buffers reused on each sensor event: a 3x3 rotation matrix, and azimuth, pitch and
     * roll in radians.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_compass);
        Constants.BACK_FROM_ACTIVITY = true;
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    /** Initial great-circle bearing from the given point to the Kaaba, in degrees from north, 0..360. */
    static double qiblaBearing(double latitude, double longitude) {
        double lat1 = Math.toRadians(latitude);
        double lat2 = Math.toRadians(KAABA_LATITUDE);
        double deltaLng = Math.toRadians(KAABA_LONGITUDE - longitude);
        // Worked example from 0°N 0°E: deltaLng is 39.83°, so y ≈ 0.640 × 0.931 ≈ 0.596 and x ≈
        // sin 21.42° ≈ 0.365, and atan2 gives about 58.5°.
        double y = Math.sin(deltaLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(deltaLng);
        // atan2 returns -180..180; adding 360 before the modulo maps, for example, -90 to 270.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GPSTracker gps = new GPSTracker(this);
        double latitude = gps.getLatitude(), longitude = gps.getLongitude();
        gps.stopUsingGPS();
        // A zero latitude or longitude counts as no fix, so points exactly on the equator or the
        // prime meridian also take the settings-alert branch.
        if (gps.canGetLocation() && latitude != 0.0 && longitude != 0.0) {
            qiblaBearing = (float) qiblaBearing(latitude, longitude);
            layoutBinding.tvQiblaDegree.setText("Qibla: " + Math.round(qiblaBearing) + "°");
            layoutBinding.ivNeedle.setRotation(qiblaBearing);
        } else {
            gps.showSettingsAlert();
        }
        // Registered even without a location, so the needle then turns against the previous or
        // zero bearing.
        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // Azimuth is in degrees, -180..180, with 0 for north.
        float azimuth = (float) Math.toDegrees(orientation[0]);
        // Java's % keeps the sign of the dividend, hence the second wrap. With bearing 58.5 and
        // azimuth 100, -41.5 % 360 is -41.5, and (-41.5 + 360) % 360 gives 318.5.
        layoutBinding.ivNeedle.setRotation(((qiblaBearing - azimuth) % 360 + 360) % 360);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
