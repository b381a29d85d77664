package com.example.islamforall.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's screens. It adds rateApp for the exit dialog's Rate button.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Opens this app's page in the store app, like the drawer's Rate item. The market: scheme
     * needs a store app; without one a toast is shown instead.
     */
    public void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
