/*
 * Shows a map and puts a rose marker on the device's first reported location. onCreate asks for
 * the map asynchronously and gets the LocationManager; onMapReady, if at least one location
 * permission is granted, registers this activity with both the network and GPS providers and turns
 * on the my-location layer. The first fix from either provider adds the marker, centres the
 * camera, zooms to 17 and unregisters from both providers.
 */
package com.example.islamforall.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityMosqueMapBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MosqueMapActivity extends BaseActivity implements OnMapReadyCallback, LocationListener {
    private Context mContext;
    private ActivityMosqueMapBinding layoutBinding;
    private GoogleMap mMap;
    protected LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_mosque_map);
        mContext = MosqueMapActivity.this;

        // findFragmentById returns null if the layout has no map_view fragment, and the cast needs
        // it to be a SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_view);
        mapFragment.getMapAsync(this);

        Constants.BACK_FROM_ACTIVITY = true;
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // It returns only when both permissions are denied; either one is enough to go on. No
        // permission is requested here, so without one the map shows no location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Zero minimum time and distance ask each provider to report as often as it can.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

        mMap.setMyLocationEnabled(true);
    }

    @Override
    public void onLocationChanged(Location location) {
        // mMap is always set by now, because the updates are only registered in onMapReady after
        // it is assigned.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ROSE));
        mMap.addMarker(markerOptions);

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The camera first jumps to the fix and then animates the zoom to level 17.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(17f));

        locationManager.removeUpdates(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before any fix came: the listener is still registered with both providers.
        locationManager.removeUpdates(this);
    }
}
