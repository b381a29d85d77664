package com.example.islamforall.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

/**
 * Used as a plain object rather than a bound service: it is built with a Context and reads the
 * location at construction. onBind returns null.
 */
public class GPSTracker extends Service implements LocationListener {

    private final Context mContext;

    // flag for GPS status
    boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    // flag for whether a location provider is available
    boolean canGetLocation = false;

    Location location; // location
    double latitude = 0; // latitude
    double longitude = 0; // longitude

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 10; // 10 minute

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * When the network provider is on, context must be an Activity. It is cast for the permission
     * check, and a failed cast ends in the catch block with a toast.
     */
    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * Registers for updates and returns the last known location. It returns null if none is known,
     * no provider is on, or a call throws. canGetLocation becomes true once either provider is
     * enabled, even when no location is found.
     */
    public Location getLocation() {
        try {
            locationManager = (LocationManager) mContext
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // No provider on: location, latitude and longitude keep their previous values (0 on
            // the first call).
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                this.canGetLocation = true;
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // The permission request is asynchronous and the method carries straight on.
                    // Without the grant, the location calls below throw SecurityException, which
                    // the outer catch handles.
                    if (ActivityCompat.checkSelfPermission((Activity)mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
                                ,10);
                    }
                    // Updates at most every 10 minutes and only after 10 m of movement.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {
                            try {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }catch(Exception e){}
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only when the network provider gave no last known location,
                    // so a network fix takes precedence.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }


            }
        } catch (Exception e) {

            // Any failure is shown as a short toast, and whatever location was held is returned.
            Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();

        }
        return location;
    }

    /**
     * Stop using GPS listener Calling this function will stop using GPS in your
     * app
     * */
    public void stopUsingGPS() {
        // locationManager is null only if getLocation threw before assigning it.
        if (locationManager != null) {
            locationManager.removeUpdates(GPSTracker.this);
        }
    }

    /**
     * Function to get latitude
     * */
    public double getLatitude() {
        // Without a location, the cached value is returned: 0 before any fix.
        if (location != null) {
            try {
                latitude = location.getLatitude();
            }catch (Exception e){}
        }
        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude() {
        if (location != null) {
            try {
                longitude = location.getLongitude();
            }catch(Exception e){}
        }
        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     * */
    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * Function to show settings alert dialog On pressing Settings button will
     * lauch Settings Options
     * */
    public void showSettingsAlert() {
        // mContext must be able to host a dialog and start an activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Setting Dialog Title
        builder.setTitle("GPS/Location is settings");
        // Setting Dialog Message
        builder.setMessage("GPS/Location is not enabled. Do you want to go to settings menu ?");

        // On pressing Settings button
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);

                dialog.cancel();
                dialog.dismiss();
            }
        });

        // on pressing cancel button
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        // Showing Alert Message
        builder.show();

    }


    @Override
    public void onLocationChanged(Location location) {
        float accuracy;

        if (location.getAccuracy() != 0.0f) {
            accuracy = location.getAccuracy();
        }

        // One update is enough: keep it for the getters and stop listening
        this.location = location;
        locationManager.removeUpdates(GPSTracker.this);
        accuracy = location.getAccuracy();

    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }


    /**
     * Throws NullPointerException when no location was ever obtained. canGetLocation being true
     * does not guarantee one.
     */
    public float getAccurecy(){
        return location.getAccuracy();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
