/*
 * Bead counter screen. Each tap on relTasbeeh advances count toward the current target of 33 or
 * 99, updates the matching progress bar and number, and vibrates on the target; the next tap
 * resets to zero. tvSelect swaps the target and its progress bar and resets the count, so the two
 * modes never share a partial count. The banner goes through ExpnadableBanner, which is created
 * only without "remove_ads" and loaded only when Constants.mbanner is true. closead and showad let
 * the app-open manager drive it after onCreate registers this screen.
 */
package com.example.islamforall.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.activities.notification.Global;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityTasbeehCounterBinding;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Tasbeeh counter with a 99-count mode (mIs33Mode false, the default) and a 33-count mode (mIs33Mode
 * true). As a BannerCloseListener, it lets the app-open manager hide and show the banner.
 */
public class TasbeehCounterActivity extends BaseActivity implements BannerCloseListener {

    public ExpnadableBanner expnadableBanner;
    AdView adView;
    LinearLayout bannerContainer;
    private ActivityTasbeehCounterBinding layoutBinding;
    private Context mContext;
    /**
     * The number the next tap will show, not the one already shown; it starts at 1 while the
     * screen shows 0.
     */
    private int count = 1;
    private boolean mIs33Mode = false;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_tasbeeh_counter);

        mContext = this;
        Constants.BACK_FROM_ACTIVITY = true;
        bannerContainer = findViewById(R.id.bannerContainer);
        // Registration comes before the banner is built, so closead and showad rely on their null
        // check if called early.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);

        if (!SharedPref.getInstance(this).getBooleanPref("remove_ads", false)) {
            // Built whenever ads are on, even with Constants.mbanner false; closead and showad
            // check the flag again.
            expnadableBanner = new ExpnadableBanner(bannerContainer, this);
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }

        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        layoutBinding.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either branch resets the display to 0 and count to 1, so switching modes always
                // starts a fresh round.
                if (mIs33Mode) {
                    mIs33Mode = false;
                    layoutBinding.tvSelect.setText("99");
                    layoutBinding.progressBar99.setVisibility(View.VISIBLE);
                    layoutBinding.progressBar33.setVisibility(View.GONE);
                    layoutBinding.tvCount.setText("0");
                    layoutBinding.progressBar99.setProgress(0);
                    count = 1;
                } else {
                    mIs33Mode = true;
                    layoutBinding.tvSelect.setText("33");
                    layoutBinding.progressBar99.setVisibility(View.GONE);
                    layoutBinding.progressBar33.setVisibility(View.VISIBLE);
                    layoutBinding.tvCount.setText("0");
                    layoutBinding.progressBar33.setProgress(0);
                    count = 1;
                }
            }
        });

        layoutBinding.relTasbeeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIs33Mode) {
                    // Worked round in 33 mode: taps 1 to 33 show 1 to 33, and the 33rd vibrates
                    // for 400 ms and leaves count at 34. The 34th tap only resets to 0, so a full
                    // round takes 34 taps.
                    if (count <= 33) {
                        layoutBinding.progressBar33.setProgress(count);
                        layoutBinding.tvCount.setText(String.valueOf(count));
                        if (count == 33) {
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(400);
                        }
                        count++;
                    } else {
                        count = 1;
                        layoutBinding.progressBar33.setProgress(0);
                        layoutBinding.tvCount.setText("0");
                    }
                } else {
                    // The 99 branch takes the same steps: the 99th tap vibrates, and the 100th
                    // shows 0 and sets count back to 1.
                    if (count <= 99) {
                        layoutBinding.progressBar99.setProgress(count);
                        layoutBinding.tvCount.setText(String.valueOf(count));
                        if (count == 99) {
                            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(400);
                        }
                        count++;
                    } else {
                        count = 1;
                        layoutBinding.progressBar99.setProgress(0);
                        layoutBinding.tvCount.setText("0");
                    }
                }
            }
        });


    }

    /**
     * Builds a bottom-collapsible adaptive banner directly in bannerContainer, without going
     * through ExpnadableBanner.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // Added before loadAd, so the ad appears in the container once loaded.
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        WindowMetrics windowMetrics = null;
        DisplayMetrics outMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        // On API 30 and up the container's measured width is preferred, and the window-bounds
        // width is used while it is still 0.
        float widthPixels = bannerContainer.getWidth();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full screen width.
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {

            // Below API 30 the display width is always used.
            widthPixels = outMetrics.widthPixels;
        }


        float density = getResources().getDisplayMetrics().density;
        // Example: a 720 px width at density 2.0 gives a 360 dp ad width.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }

    /**
     * closead and showad are called through BannerCloseListener and act only while banners are
     * enabled and this screen built one.
     */
    @Override
    public void closead() {
        if (Constants.mbanner && expnadableBanner != null) {
            expnadableBanner.closeBannerAd();
        }
    }

    @Override
    public void showad() {
        if (Constants.mbanner && expnadableBanner != null) {
            // loadBannerAd is called again, so showing after a close starts a new load rather than
            // resuming the old one.
            expnadableBanner.loadBannerAd();
        }

    }
}
