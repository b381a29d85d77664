/*
 * Shows the Quran index as a scrolling list that can be switched between surahs and juz, then
 * opens QuranReadingActivity for the tapped row. onCreate loads the string arrays once through
 * getSurahNames, which also installs the surah list. Each tab tap in onHeaderClick rebuilds the
 * adapter from those same arrays and restyles both tabs. The selected tab is kept in mPos, which
 * onClick reads to decide which extras to send. getAdSize works out an anchored adaptive banner
 * width in dp from the container or window width.
 */
package com.example.islamforall.activities.quraalActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.islamforall.R;
import com.example.islamforall.activities.Constants;
import com.example.islamforall.adapter.QuraanSurahAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityQuraanSurahBinding;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class QuraanSurahActivity extends BaseActivity implements ItemClickListner {
    private ActivityQuraanSurahBinding layoutBinding;
    private String[] arrayListArabicSurah;
    private String[] arrayListEngSurah;
    private String[] arrayListNoOfVerses;
    private String[] arrayListLoc;
    private String[] arrayListUrduJuzz;
    private String[] arraySurahNums;
    private String[] arrayJuzzNums;
    /**
     * Selected tab: 0 for surahs, 1 for juz. It is written only by onHeaderClick and read by
     * onClick, and starts on surahs to match the styling set in onCreate.
     */
    private int mPos = 0;
    private QuraanSurahAdapter quraanSurahAdapter;
    private Context mContext;
    private Intent intent;
    public ExpnadableBanner expnadableBanner;
    AdView adView;
    LinearLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_quraan_surah);
        mContext = this;
        Constants.BACK_FROM_ACTIVITY = true;

        // Must run before any tab tap, since onHeaderClick reuses the arrays filled here rather
        // than reading resources again.
        getSurahNames();
        // Marks the Surah tab as selected to match the surah list just installed; the Juz tab
        // keeps its layout styling until tapped.
        layoutBinding.tvSurah.setBackground(mContext.getResources().getDrawable(R.drawable.quraan_bg));
        layoutBinding.tvSurah.setTextColor(mContext.getResources().getColor(R.color.white));
        layoutBinding.tvSurah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick(0);
            }
        });
        layoutBinding.tvJuzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick(1);
            }
        });

        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    public void getSurahNames(){
        arrayListArabicSurah = mContext.getResources().getStringArray(R.array.surahNamesArabic);
        arrayListEngSurah = mContext.getResources().getStringArray(R.array.surah_namesEng);
        arrayListNoOfVerses = mContext.getResources().getStringArray(R.array.noOfVerses);
        arrayListLoc = mContext.getResources().getStringArray(R.array.revealedPlaces);
        arrayListUrduJuzz = mContext.getResources().getStringArray(R.array.urdu_juz);
        arraySurahNums = mContext.getResources().getStringArray(R.array.SurahNums);
        arrayJuzzNums = mContext.getResources().getStringArray(R.array.JuzNums);

        setAdapter(arrayListArabicSurah,arrayListEngSurah,arrayListNoOfVerses,arrayListLoc,0,arraySurahNums);
    }
    /**
     * Each call makes a fresh layout manager and adapter instead of changing data in place. It
     * registers this activity as the click listener, so taps on any list built here reach onClick.
     * The type argument tells the adapter which kind of row to draw.
     */
    public void setAdapter(String[] arrayListArabic,String[] arrayListEng,String[] arrayListNoOfVerses,String[] arrayListLoc,int type,String[] arrayListNums){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutBinding.rvRecycler.setLayoutManager(layoutManager);
        quraanSurahAdapter = new QuraanSurahAdapter(mContext,arrayListArabic,arrayListEng,arrayListNoOfVerses,arrayListLoc,type, arrayListNums);
        layoutBinding.rvRecycler.setAdapter(quraanSurahAdapter);
        quraanSurahAdapter.setClickListener(this);
    }
    /**
     * Stores pos before rebuilding, so later row taps follow the new tab. A value other than 0 or
     * 1 is stored but changes neither the list nor the tab colours.
     */
    public void onHeaderClick(int pos) {
        mPos = pos;
        if(pos==0){
            setAdapter(arrayListArabicSurah,arrayListEngSurah,arrayListNoOfVerses,arrayListLoc,0,arraySurahNums);
            layoutBinding.tvSurah.setBackground(mContext.getResources().getDrawable(R.drawable.quraan_bg));
            layoutBinding.tvSurah.setTextColor(mContext.getResources().getColor(R.color.white));
            layoutBinding.tvJuzz.setBackground(mContext.getResources().getDrawable(R.drawable.kalmas_bg));
            layoutBinding.tvJuzz.setTextColor(mContext.getResources().getColor(R.color.black));
        }else if(pos==1){
            // The juz list swaps in juz names and juz numbers but passes the English surah names,
            // verse counts and places arrays unchanged.
            setAdapter(arrayListUrduJuzz,arrayListEngSurah,arrayListNoOfVerses,arrayListLoc,1,arrayJuzzNums);
            layoutBinding.tvJuzz.setBackground(mContext.getResources().getDrawable(R.drawable.quraan_bg));
            layoutBinding.tvSurah.setBackground(mContext.getResources().getDrawable(R.drawable.kalmas_bg));
            layoutBinding.tvJuzz.setTextColor(mContext.getResources().getColor(R.color.white));
            layoutBinding.tvSurah.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
    /**
     * Both branches send a 1-based id, so tapping the first row (position 0) sends typeofid 1. The
     * surah branch takes the Arabic name from the loaded array by position, while the juz branch
     * uses the name handed over by the adapter. With mPos outside 0 and 1, only the preference is
     * saved.
     */
    @Override
    public void onClick(View view, int position, String name) {
        // The adapter marks the row stored under "mClickPos".
        SharedPref.getInstance(mContext).savePref("mClickPos", position);
        if(mPos==0){
            intent = new Intent(this, QuranReadingActivity.class);
            intent.putExtra("typeofid",position+1);
            intent.putExtra("typeofView",0);
            intent.putExtra("surahNameArabic", arrayListArabicSurah[position]);
            startActivity(intent);
        }else if(mPos==1){
            intent = new Intent(this, QuranReadingActivity.class);
            intent.putExtra("typeofid",position+1);
            intent.putExtra("typeofView",1);
            intent.putExtra("surahNameArabic",name);
            startActivity(intent);
        }

    }
    private void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize(); // Get the current ad size
        adView.setAdSize(adSize);

// 🎯 Collapsible Banner Setup
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        bannerContainer.addView(adView);

        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, sized to the banner
     * container's width or to the window when that width is unavailable.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;

        // getCurrentWindowMetrics exists from API 30. Older versions fill a DisplayMetrics from
        // the default display instead, and only the variable for the running version's branch
        // becomes non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }

        float adWidthPixels = bannerContainer.getWidth();

        // Below API 30 the display width is always used
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A width of 0 means the container has not been laid out yet, so the full window
            // bounds width is used.
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // The ad API expects dp, so pixels are divided by density and truncated: 1080 px at
        // density 2.75 gives 392.7, cast to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
