/*
 * Shows a calendar with a TodayDecorator and a back arrow, plus an optional expandable banner
 * below it. onCreate registers the activity with the app-open manager as a BannerCloseListener,
 * which later calls closead and showad to close or reload the banner. The banner object exists
 * only when the remove_ads preference is false, and it loads only while Constants.mbanner is true.
 * Both callbacks check that same flag and a null banner. loadBannerAd and getAdSize build a plain
 * AdMob adaptive banner sized to the container.
 */
package com.example.islamforall.activities;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.activities.notification.Global;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityCalendarBinding;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class CalendarActivity extends BaseActivity implements BannerCloseListener {

    private ActivityCalendarBinding layoutBinding;
    private Context mContext;
    public ExpnadableBanner expnadableBanner;
    LinearLayout bannerContainer ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutBinding = DataBindingUtil.setContentView(this,R.layout.activity_calendar);
        mContext = this;
        layoutBinding.ivBack.setOnClickListener(view -> onBackPressed());
        layoutBinding.calendarView.addDecorator(new TodayDecorator(mContext));

        Constants.BACK_FROM_ACTIVITY = true;

        bannerContainer=this.findViewById(R.id.bannerContainer);

        // Registration happens before the remove_ads check, so callbacks can arrive when no banner
        // was created; the null checks in closead and showad cover that case.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);

        if(!SharedPref.getInstance(this).getBooleanPref("remove_ads", false )){

            expnadableBanner = new ExpnadableBanner(bannerContainer, this);

            // The banner object is created even when this flag is false, so a later showad can
            // still load it once the flag is true.
            if(Constants.mbanner == true){
                expnadableBanner.loadBannerAd();
            }
        }

    }


    AdView adView;

        /**
         * Requests a collapsible banner anchored at the bottom by passing the extra through the
         * AdMob adapter, and adds the view to the container before calling loadAd.
         */
        private void loadBannerAd() {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.admob_banner_id));
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            bannerContainer.addView(adView);

            adView.loadAd(adRequest);
        }


        /**
         * Converts the pixel width to dp: a 1080-pixel width at density 2.625 gives 411.4,
         * truncated to an adWidth of 411. On releases before R the full display width is always
         * used, whatever the container's width.
         */
        private AdSize getAdSize() {
            DisplayMetrics displayMetrics = null;
            android.view.WindowMetrics windowMetrics = null;
            // Determine the screen width (less decorations) to use for the ad width.
            // If the ad hasn't been laid out, default to the full screen width.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowMetrics = getWindowManager().getCurrentWindowMetrics();
            } else {
                displayMetrics = new DisplayMetrics();
                getWindowManager()
                        .getDefaultDisplay()
                        .getMetrics(displayMetrics);

            }
            android.graphics.Rect bounds = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                bounds = windowMetrics.getBounds();
            }

            float widthPixels = bannerContainer.getWidth();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (widthPixels == 0) {
                    widthPixels = bounds.width();
                }
            } else {
                widthPixels = displayMetrics.widthPixels;
            }

            float density = getResources().getDisplayMetrics().density;

            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

    @Override
    public void closead() {
        if(Constants.mbanner == true && expnadableBanner != null) {
            expnadableBanner.closeBannerAd();
        }
    }

    @Override
    public void showad() {
        if(Constants.mbanner == true && expnadableBanner != null) {
            expnadableBanner.loadBannerAd();
        }
    }
}
