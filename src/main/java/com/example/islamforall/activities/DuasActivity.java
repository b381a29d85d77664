/*
 * Shows dua categories as a horizontal row of chips and, below them, the duas of the selected
 * category in a vertical list. onCreate opens DBManager_Dua once to read every category and every
 * dua detail into memory, then builds both lists starting on the first category. A tap on a chip
 * goes to onClick, which moves the selection flag in mChecked, scrolls the row, and rebuilds the
 * detail list by matching the category's comma-separated id string against the cached details.
 * Each matched id is then fetched again by id, with the database opened and closed around that one
 * query.
 */
package com.example.islamforall.activities;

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
import com.example.islamforall.adapter.DuaCategoryAdapter;
import com.example.islamforall.adapter.DuaCategoryDetailsAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityDuasBinding;
import com.example.islamforall.dbhelpher.DBManager_Dua;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.modelclasses.DuaCategoryDetailsModel;
import com.example.islamforall.modelclasses.DuaCategoryModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DuasActivity extends BaseActivity implements ItemClickListner {
    private Context mContext;
    private ActivityDuasBinding layoutBinding;
    private DuaCategoryAdapter duaCategoryAdapter;
    private DuaCategoryDetailsAdapter duaCategoryDetailsAdapter;
    /**
     * Categories in the order getAllCategories returns them; indexes here match chip positions and
     * the entries of mChecked.
     */
    private ArrayList<DuaCategoryModel> arrayList = new ArrayList<>();
    private ArrayList<DuaCategoryDetailsModel> arrayListDetails = new ArrayList<>();
    /**
     * Duas shown for the selected category; setDefaultDuas fills it and onClick clears and refills
     * it.
     */
    private ArrayList<DuaCategoryDetailsModel> arrayListDetailsID = new ArrayList<>();
    private Intent intent;
    private DuaCategoryDetailsModel duaCategoryDetailsModel;
    /**
     * mPos is the selected chip index; mChecked holds one flag per category, with only
     * mChecked[mPos] set.
     */
    private int mPos = 0;
    private boolean[] mChecked;
    public ExpnadableBanner expnadableBanner;
    AdView adView;
    LinearLayout bannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_duas);
        mContext = this;
        Constants.BACK_FROM_ACTIVITY = true;
        bannerContainer = findViewById(R.id.bannerContainer);
        layoutBinding.ivBack.setOnClickListener(view -> onBackPressed());
        DBManager_Dua.getInstance(mContext).open();
        arrayList = DBManager_Dua.getInstance(mContext).getAllCategories();
        arrayListDetails = DBManager_Dua.getInstance(mContext).getAllCategoryDetails();
        DBManager_Dua.getInstance(mContext).close();
        // Sized only after the categories are read; the guard skips marking index 0 when there are
        // none, where mChecked[0] would throw.
        mChecked = new boolean[arrayList.size()];
        if(mChecked.length>0)mChecked[mPos] = true;
        setAdapter(arrayList);
        setDefaultDuas();
    }


    public void setAdapter(ArrayList<DuaCategoryModel> arrayList) {
        LinearLayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        layoutBinding.rvRecycler.setLayoutManager(RecyclerViewLayoutManager);
        // The same mChecked array is passed to the adapter, and onClick changes its entries in
        // place before calling updateAdapter.
        duaCategoryAdapter = new DuaCategoryAdapter(mContext, arrayList, mChecked);
        layoutBinding.rvRecycler.setAdapter(duaCategoryAdapter);
        duaCategoryAdapter.setClickListener(this);
    }

    public void setDuaDetailsAdapter(ArrayList<DuaCategoryDetailsModel> arrayList) {
        LinearLayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(mContext);
        layoutBinding.rvDetailsRecycler.setLayoutManager(RecyclerViewLayoutManager);
        duaCategoryDetailsAdapter = new DuaCategoryDetailsAdapter(mContext, arrayList);
        layoutBinding.rvDetailsRecycler.setAdapter(duaCategoryDetailsAdapter);
    }

    public void setDefaultDuas() {
        if (arrayList.size() > 0) {
            // getDuaIds holds ids separated by commas, e.g. "3,7"; each part is compared as a
            // string to a detail's getID.
            String[] parts = arrayList.get(0).getDuaIds().split(",");
            // The outer loop walks the cached details, so the list follows the details' order, not
            // the order of ids in the string; an id listed twice is added twice.
            for (int i = 0; i < arrayListDetails.size(); i++) {
                for (String duaId : parts) {
                    if (duaId.equals(arrayListDetails.get(i).getID())) {
                        DBManager_Dua.getInstance(mContext).open();
                        duaCategoryDetailsModel = DBManager_Dua.getInstance(mContext).getAllCategoryDetailsBYID(duaId);
                        DBManager_Dua.getInstance(mContext).close();
                        arrayListDetailsID.add(duaCategoryDetailsModel);
                    }
                }
            }
            setDuaDetailsAdapter(arrayListDetailsID);
        }
    }

    @Override
    public void onClick(View view, int position, String type) {
        // Clear the old flag before mPos moves, so only one chip stays marked.
        mChecked[mPos] = false;
        // Scrolls one chip past the tapped one in the direction of travel so a neighbour stays
        // visible: from mPos 4, tapping 2 scrolls to 1, tapping 0 scrolls to 0, and tapping 6 or 4
        // scrolls to 7.
        if (mPos > position) {
            if (position == 0)
                layoutBinding.rvRecycler.smoothScrollToPosition(position);
            else
                layoutBinding.rvRecycler.smoothScrollToPosition(position - 1);
        } else {
            layoutBinding.rvRecycler.smoothScrollToPosition(position + 1);
        }
        mPos = position;
        mChecked[mPos] = true;
        // Emptied first because the loop below only appends.
        arrayListDetailsID.clear();
        String[] parts = arrayList.get(position).getDuaIds().split(",");

        for (int i = 0; i < arrayListDetails.size(); i++) {
            for (String duaId : parts) {
                if (duaId.equals(arrayListDetails.get(i).getID())) {
                    DBManager_Dua.getInstance(mContext).open();
                    duaCategoryDetailsModel = DBManager_Dua.getInstance(mContext).getAllCategoryDetailsBYID(duaId);
                    DBManager_Dua.getInstance(mContext).close();
                    arrayListDetailsID.add(duaCategoryDetailsModel);
                }
            }
        }
        // updateAdapter redraws the chips with the new flags; the detail list gets a fresh adapter
        // and layout manager rather than a refresh.
        duaCategoryAdapter.updateAdapter();
        setDuaDetailsAdapter(arrayListDetailsID);
    }


    /**
     * Builds an adaptive banner sized by getAdSize and passes the collapsible setting through
     * AdMob network extras; bannerContainer must already be found in onCreate.
     */
    private void loadBannerAd() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        //a collapsible banner adview on your app
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom"); // or "top"
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Add the new ad view to your view hierarchy.
        bannerContainer.addView(adView);
        // Start loading the ad in the background.
        adView.loadAd(request);
    }

    /**
     * On Android R and later the width is the container's once it is laid out, or the window
     * bounds while it still reports 0; older versions use the display's widthPixels. Dividing by
     * density turns pixels into dp and the cast drops the fraction, e.g. 1080 px at density 2.75
     * gives 392.7, so 392.
     */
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

        float widthPixels;
        float density = getResources().getDisplayMetrics().density;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Calculate the screen width using the new windowMetrics
            if (bannerContainer.getWidth() == 0) {
                widthPixels = bounds.width();
            } else {
                widthPixels = bannerContainer.getWidth();
            }
        } else {
            widthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
