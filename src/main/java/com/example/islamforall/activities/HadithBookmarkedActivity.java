/*
 * Shows the hadith the user has bookmarked and lets them remove, copy or share each one. onCreate
 * opens DBManager_Hadith, reads every row bookmarked with "1", closes it, and hands that list to a
 * HadithDetailsAdapter whose item clicks come back to onHadithClick. Copy, Share and Bookmark all
 * index arrayListBM by the adapter position, so that list must always be the one the current
 * adapter shows. A banner is built unless the remove_ads preference is set, and the app-open
 * manager can hide or reload it through closead and showad.
 */
package com.example.islamforall.activities;

import android.content.ContentValues;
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
import com.example.islamforall.activities.notification.Global;
import com.example.islamforall.adapter.HadithDetailsAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityHadithBookmarkedBinding;
import com.example.islamforall.dbhelpher.DBManager_Hadith;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.listners.HadithItemClickListner;
import com.example.islamforall.modelclasses.HadithModel;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HadithBookmarkedActivity extends BaseActivity implements HadithItemClickListner , BannerCloseListener {
    private Context mContext;
    private ActivityHadithBookmarkedBinding layoutBinding;
    private Intent intent;
    private HadithDetailsAdapter hadithDetailsAdapter;
    /**
     * Rows on screen, indexed by adapter position; after each removal it is replaced with a fresh
     * query result.
     */
    private ArrayList<HadithModel> arrayListBM = new ArrayList<>();
    /**
     * Holds the result of the last checkIsFavorite call and is read only inside changeFavorite.
     */
    private boolean mIsFavorite = false;
    AdView adView;
    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_hadith_bookmarked);
        mContext = HadithBookmarkedActivity.this;

        // Back button
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bannerContainer = findViewById(R.id.bannerContainer);

        // Registers for closead and showad callbacks from the app-open manager.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);

        // With remove_ads saved as true, expnadableBanner stays null, which closead and showad
        // check before touching it.
        if (!SharedPref.getInstance(this).getBooleanPref("remove_ads", false)) {
            expnadableBanner = new ExpnadableBanner(bannerContainer, this);
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }

        // The database is opened just for this query and closed right after; changeFavorite
        // follows the same open-query-close order.
        DBManager_Hadith.getInstance(mContext).open();
        arrayListBM = DBManager_Hadith.getInstance(mContext).getAllBookmarkedHadithBYID("1");
        DBManager_Hadith.getInstance(mContext).close();
        setAdapter(arrayListBM);
    }


    /**
     * Each call builds a new layout manager and adapter, so calling it again replaces the whole
     * list on screen and re-registers this activity as the click listener.
     */
    public void setAdapter(ArrayList<HadithModel> modelArrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        layoutBinding.rvRecycler.setLayoutManager(linearLayoutManager);
        hadithDetailsAdapter = new HadithDetailsAdapter(mContext, modelArrayList);
        layoutBinding.rvRecycler.setAdapter(hadithDetailsAdapter);

        hadithDetailsAdapter.setClickListener(HadithBookmarkedActivity.this);
    }

    @Override
    public void onHadithClick(View view, int position, String element) {
        // Only these three exact labels do anything; any other element string is ignored.
        switch (element) {
            case "Bookmark":
                changeFavorite(position);
                break;
            case "Copy":
                Constants.copyText(mContext, "Hadith", arrayListBM.get(position).getHadith_arabic());
                break;
            case "Share":
                // The shared text is the Arabic, a blank line, the English, and then the app link
                // after an "App Link:" heading.
                String text = arrayListBM.get(position).getHadith_arabic()
                        + "\n\n " + arrayListBM.get(position).getHadith_english()
                        + "\n\nApp Link:\n" + Constants.marketLink;
                Constants.share(mContext, "", text);
                break;
        }
    }

    /**
     * Only un-bookmarks: when the row is not currently a favorite, nothing changes beyond opening
     * and closing the database. The row id string is parsed as an int, so a non-numeric id throws
     * NumberFormatException.
     */
    private void changeFavorite(int position) {
        DBManager_Hadith.getInstance(mContext).open();

        mIsFavorite = DBManager_Hadith.getInstance(HadithBookmarkedActivity.this)
                .checkIsFavorite(Integer.parseInt(arrayListBM.get(position).getId()));

        ContentValues contentValues = new ContentValues();

        if (mIsFavorite) {
            contentValues.put("Bookmarks", "0");
            // Sets Bookmarks to "0" on the sahih_hadith row whose Id matches; the return value is
            // the number of rows changed.
            int update = DBManager_Hadith.getInstance(mContext).updateOrInsert("sahih_hadith", null, contentValues, "Id = ?", new String[]{String.valueOf(arrayListBM.get(position).getId())});
            if (update > 0) {
                mIsFavorite = true;
                // Clears the old list object before reassigning, so the adapter that still holds
                // it sees it empty.
                arrayListBM.clear();
                arrayListBM = DBManager_Hadith.getInstance(mContext).getAllBookmarkedHadithBYID("1");
                setAdapter(arrayListBM);
                hadithDetailsAdapter.updateAdapter(position);
            }
            // This toast shows whenever the row was a favorite, even if the update changed no row.
            Constants.showBottomToast(mContext, "Bookmark Deleted :(");
        }
        DBManager_Hadith.getInstance(mContext).close();
    }

    /**
     * Builds an adaptive banner with the AdMob "collapsible" extra set to "bottom" and adds it to
     * bannerContainer before starting the load.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize();


        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        bannerContainer.addView(adView);

        adView.loadAd(adRequest);
    }

    /**
     * On Android R and later it uses the container width, or the window bounds width if the
     * container has not been laid out yet (width 0); earlier versions always use the display
     * width. Pixels are turned into dp by dividing by density: 1080 px at density 2.625 gives 411
     * dp.
     */
    private AdSize getAdSize() {
        DisplayMetrics outMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float widthPixels = bannerContainer.getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }
        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void closead() {
        // Both banner callbacks act only when Constants.mbanner is set and the banner was built
        // (it is not while remove_ads is set).
        if (Constants.mbanner && expnadableBanner != null) {
            expnadableBanner.closeBannerAd();
        }
    }

    @Override
    public void showad() {
        if (Constants.mbanner && expnadableBanner != null) {
            expnadableBanner.loadBannerAd();
        }
    }
}
