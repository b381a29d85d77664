/*
 * Reading-preferences screen. On creation it loads three Quran fonts from assets for the preview
 * labels and restores each saved preference into its control. It then attaches listeners that
 * write every change straight back to SharedPref under "QuraanEngTranslation",
 * "QuraanUrduTranslation", "fontsize" and "fonts". Each stored value is restored before its
 * listener is attached, so showing it never triggers a save. Unless "remove_ads" is set, it also
 * builds an adaptive collapsible banner in bannerContainer, sized by getAdSize, and destroys it in
 * onDestroy.
 */
package com.example.islamforall.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivitySettingsBinding;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SettingsActivity extends BaseActivity {

    public ExpnadableBanner expnadableBanner;
    AdView adView;
    LinearLayout bannerContainer;
    private ActivitySettingsBinding layoutBinding;
    private Context mContext;
    private Typeface myTypeface;
    private Typeface font2;
    private Typeface font3;
    /**
     * Index of the chosen font, 0 to 2, matching tvFont1 to tvFont3; onCreate reads it from
     * "fonts".
     */
    private int fontIndex = 0;
    /**
     * Seek bar position and also the index into Constants.fontSize_A_small; onCreate loads it from
     * "fontsize", defaulting to 1.
     */
    private int fontSizeIndex = 0;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        mContext = this;
        // Static flag, so the value set here outlives this screen and is seen by any code reading
        // Constants.
        Constants.BACK_FROM_ACTIVITY = true;

        layoutBinding.ivBack.setOnClickListener(view -> onBackPressed());
        bannerContainer = findViewById(R.id.bannerContainer);

        // The banner is requested only when "remove_ads" is false or absent; otherwise adView
        // stays null, which onDestroy checks.
        if (!SharedPref.getInstance(this).getBooleanPref("remove_ads", false)) {
            loadBannerAd();
        }

        myTypeface = Typeface.createFromAsset(getAssets(), "fonts/kitab.ttf");
        font2 = Typeface.createFromAsset(getAssets(), "fonts/uthmanic_hafs_ver12.otf");
        font3 = Typeface.createFromAsset(getAssets(), "fonts/Muhammadi Quranic Font.ttf");

        // Each label is drawn in the face that the matching imgFont box selects.
        layoutBinding.tvFont1.setTypeface(myTypeface);
        layoutBinding.tvFont2.setTypeface(font2);
        layoutBinding.tvFont3.setTypeface(font3);

        layoutBinding.cardHadithBookmarked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, HadithBookmarkedActivity.class);
                startActivity(intent);
            }
        });


        // Both translations default to on when nothing was saved. The switch is set before its
        // listener exists, so this restore does not write the value back.
        layoutBinding.switchEngTranslation.setChecked(SharedPref.getInstance(mContext).getBooleanPref("QuraanEngTranslation", true));

        layoutBinding.switchEngTranslation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPref.getInstance(mContext).savePref("QuraanEngTranslation", isChecked);

            }
        });

        layoutBinding.switchUrduTranslation.setChecked(SharedPref.getInstance(mContext).getBooleanPref("QuraanUrduTranslation", true));

        layoutBinding.switchUrduTranslation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SharedPref.getInstance(mContext).savePref("QuraanUrduTranslation", isChecked);

            }
        });

        fontIndex = SharedPref.getInstance(mContext).getIntPref("fonts", 0);
        fontSizeIndex = SharedPref.getInstance(mContext).getIntPref("fontsize", 1);
        // The stored index goes straight into Constants.fontSize_A_small, so a saved "fontsize"
        // must be a valid index; with the default 1 the preview takes the array's second entry.
        layoutBinding.tvArabic.setTextSize(Constants.fontSize_A_small[fontSizeIndex]);
        layoutBinding.seekBar.setProgress(fontSizeIndex);

        layoutBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // progress is used directly as the array index, so every position the seek bar can
                // report must exist in Constants.fontSize_A_small. fromUser is not checked, so the
                // size is saved on every change, including each step of a drag.
                layoutBinding.tvArabic.setTextSize(Constants.fontSize_A_small[progress]);
                SharedPref.getInstance(mContext).savePref("fontsize", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Highlights the saved font's box in colorPrimary and the other two in colorOnSecondary; a
        // stored value outside 0 to 2 matches no case and leaves the layout's own backgrounds.
        switch (fontIndex) {
            case 0:
                layoutBinding.imgFont1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                layoutBinding.imgFont2.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
                layoutBinding.imgFont3.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
                break;

            case 1:
                layoutBinding.imgFont1.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
                layoutBinding.imgFont2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                layoutBinding.imgFont3.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
                break;

            case 2:
                layoutBinding.imgFont1.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
                layoutBinding.imgFont2.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
                layoutBinding.imgFont3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }

        // Each of the three click handlers saves its own index and then repeats the startup
        // highlighting for it, so the screen and the stored choice stay in step without a reload.
        layoutBinding.imgFont1.setOnClickListener(view -> {
            SharedPref.getInstance(mContext).savePref("fonts", 0);
            layoutBinding.imgFont1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            layoutBinding.imgFont2.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
            layoutBinding.imgFont3.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));

        });

        layoutBinding.imgFont2.setOnClickListener(view -> {
            SharedPref.getInstance(mContext).savePref("fonts", 1);
            layoutBinding.imgFont1.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
            layoutBinding.imgFont2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            layoutBinding.imgFont3.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));

        });
        layoutBinding.imgFont3.setOnClickListener(view -> {
            SharedPref.getInstance(mContext).savePref("fonts", 2);
            layoutBinding.imgFont1.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
            layoutBinding.imgFont2.setBackgroundColor(getResources().getColor(R.color.colorOnSecondary));
            layoutBinding.imgFont3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        });

    }

    private void loadBannerAd() {
        // The view is created only here, so adView is non-null only when this method ran.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // AdMob network extra that asks for a collapsible banner anchored to the bottom edge.
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        // The view is added to the container before the request starts, so the ad appears in place
        // once it loads.
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        // The banner (built only while ads are on) goes with the screen.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        WindowMetrics windowMetrics = null;
        DisplayMetrics outMetrics = null;
        // WindowMetrics exists from API 30 (R); older releases fill a DisplayMetrics from the
        // default display instead.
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

        // This runs from onCreate, before layout, when the container width is normally still 0, so
        // on API 30 and up the window-bounds fallback below usually applies.
        float widthPixels = bannerContainer.getWidth();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full screen width.
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {

            // Below API 30 the container width is ignored and the display width is used outright.
            widthPixels = outMetrics.widthPixels;
        }


        float density = getResources().getDisplayMetrics().density;
        // Pixels become density-independent units with truncation: 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}
