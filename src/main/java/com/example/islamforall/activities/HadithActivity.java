/*
 * Shows hadith chapters as a horizontal row of chips and the hadiths of the selected chapter below
 * them, with copy, share and bookmark actions on each hadith. onCreate only sets up the views and
 * a non-cancelable progress dialog; every onResume starts an AsyncTask that reads the chapter list
 * off the main thread, and its onPostExecute rebuilds the selection flags and both lists for the
 * chapter at mPos. Chip taps reach onClick and hadith actions reach onHadithClick, and both index
 * into arrayListDetailsID, which is replaced whenever a chapter is reloaded. Hadith lookups by
 * chapter name, unlike the chapter list, run on the main thread.
 */
package com.example.islamforall.activities;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.islamforall.R;
import com.example.islamforall.adapter.HadithChaptersAdapter;
import com.example.islamforall.adapter.HadithDetailsAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityHadithBinding;
import com.example.islamforall.dbhelpher.DBManager_Hadith;
import com.example.islamforall.listners.HadithItemClickListner;
import com.example.islamforall.listners.ItemClickListner;
import com.example.islamforall.modelclasses.HadithChaptersModel;
import com.example.islamforall.modelclasses.HadithModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HadithActivity extends BaseActivity implements ItemClickListner, HadithItemClickListner {
    private Context mContext;
    private ActivityHadithBinding layoutBinding;
    private HadithChaptersAdapter hadithChaptersAdapter;
    private HadithDetailsAdapter hadithDetailsAdapter;




    /**
     * Written by doInBackground on a worker thread and read on the main thread from onPostExecute
     * on; positions here match chip positions and mChecked.
     */
    private ArrayList<HadithChaptersModel> arrayList = new ArrayList<>();
    /**
     * Hadiths of the current chapter; the positions given to onHadithClick and changeFavorite
     * index this list.
     */
    private ArrayList<HadithModel> arrayListDetailsID = new ArrayList<>();
    private Intent intent;
    /**
     * mPos is not reset on resume, so a reload reopens the last chosen chapter; mChecked is
     * rebuilt in onPostExecute with one flag per chapter.
     */
    private int mPos = 0;
    private boolean[] mChecked;

    public ExpnadableBanner expnadableBanner;
    AdView adView;
    LinearLayout bannerContainer;

    private boolean mIsFavorite = false;
    /**
     * Name of the chapter on screen; changeFavorite reloads by it after a bookmark change.
     */
    private String chapterName;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_hadith);
        mContext = this;
        Constants.BACK_FROM_ACTIVITY = true;
        bannerContainer = findViewById(R.id.bannerContainer);
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Shown at once with a custom layout on a transparent background; setCancelable(false)
        // keeps it up until onPostExecute dismisses it.
        mProgressDialog = ProgressDialog.show(this, null, null);
        mProgressDialog.setContentView(R.layout.progress_loader);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
    }


    /**
     * Attaches a new horizontal layout manager and adapter on every call, and onPostExecute calls
     * it on every resume.
     */
    public void setAdapter(ArrayList<HadithChaptersModel> arrayList) {
        LinearLayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        layoutBinding.rvRecycler.setLayoutManager(RecyclerViewLayoutManager);
        hadithChaptersAdapter = new HadithChaptersAdapter(mContext, arrayList, mChecked);
        layoutBinding.rvRecycler.setAdapter(hadithChaptersAdapter);
        hadithChaptersAdapter.setClickListener(this);
    }

    public void setDuaDetailsAdapter(ArrayList<HadithModel> arrayList) {
        LinearLayoutManager RecyclerViewLayoutManager = new LinearLayoutManager(mContext);
        layoutBinding.rvDetailsRecycler.setLayoutManager(RecyclerViewLayoutManager);
        hadithDetailsAdapter = new HadithDetailsAdapter(mContext, arrayList);
        layoutBinding.rvDetailsRecycler.setAdapter(hadithDetailsAdapter);
        // Copy, share and bookmark taps on a hadith are reported to onHadithClick through this
        // listener.
        hadithDetailsAdapter.setClickListener(this);
    }

    /**
     * arrayList must hold a chapter at mPos, or get(mPos) throws. onPostExecute calls this only
     * when there is at least one chapter.
     */
    public void setDefaultHadith() {
        // Hadiths are looked up by chapter name. chapterName is kept so changeFavorite can reload
        // the same chapter. The chapter is the chosen chip's, mPos.
        chapterName = arrayList.get(mPos).getHadith_chapter();
        // Opens and closes the database around one query, on the main thread.
        DBManager_Hadith.getInstance(mContext).open();
        arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getAllCategoryDetailsBYID(chapterName);
        DBManager_Hadith.getInstance(mContext).close();
        setDuaDetailsAdapter(arrayListDetailsID);

    }

    @Override
    public void onClick(View view, int position, String type) {
        // Clear the old flag before mPos moves, so only one chip stays marked.
        mChecked[mPos] = false;
        // From mPos 4, tapping 2 scrolls to 1, tapping 0 scrolls to 0, and tapping 6 or 4 scrolls
        // to 7, keeping a neighbour of the tapped chip in view.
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
        // clear() empties the old list; the query result then replaces the reference.
        arrayListDetailsID.clear();
        chapterName = arrayList.get(position).getHadith_chapter();
        DBManager_Hadith.getInstance(mContext).open();
        arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getAllCategoryDetailsBYID(chapterName);
        DBManager_Hadith.getInstance(mContext).close();
        // Redraws the chips with the moved flag; the detail list gets a fresh adapter rather than
        // a refresh.
        hadithChaptersAdapter.updateAdapter();
        setDuaDetailsAdapter(arrayListDetailsID);

    }




    @Override
    public void onHadithClick(View view, int position, String type) {
        // Type strings other than these three fall through with no action.
        switch (type) {
            case "Copy":
                // Copies only the Arabic text.
                Constants.copyText(this, "Hadith", arrayListDetailsID.get(position).getHadith_arabic());
                break;
            case "Share":
                // Body is the Arabic text, a blank line, the English text, then the store link
                // from Constants.marketLink.
                String bodyText =   arrayListDetailsID.get(position).getHadith_arabic()+
                        "\n\n "+arrayListDetailsID.get(position).getHadith_english()+
                        "\n\nApp Link:"+"\n" + Constants.marketLink;
                Constants.share(this, "",bodyText);
                break;
            case "Bookmark":
                changeFavorite(position);
                break;
        }
    }

    /**
     * Toggles the Bookmarks column of one hadith between "1" and "0" in sahih_hadith, then reloads
     * the chapter so the list shows the new state. The parameter is the position in
     * arrayListDetailsID, not the chapter index held in mPos.
     */
    private void changeFavorite(int position) {
        DBManager_Hadith.getInstance(mContext).open();
        // getId is parsed as an int for checkIsFavorite, so a non-numeric id throws
        // NumberFormatException; the update passes the same id as a string for Id = ?.
        mIsFavorite = DBManager_Hadith.getInstance(this).checkIsFavorite(Integer.parseInt(arrayListDetailsID.get(position).getId()));
        ContentValues contentValues = new ContentValues();
        if (mIsFavorite) {
            contentValues.put("Bookmarks", "0");
            // Only a positive count from updateOrInsert reloads the chapter, rebuilds the detail
            // adapter and notifies it at position; the reload runs before the close at the end of
            // the method, while the database is still open.
            if (DBManager_Hadith.getInstance(this).updateOrInsert("sahih_hadith", null, contentValues, "Id = ?", new String[]{String.valueOf(arrayListDetailsID.get(position).getId())}) > 0) {
                mIsFavorite = true;
                arrayListDetailsID.clear();
                arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getAllCategoryDetailsBYID(chapterName);
                setDuaDetailsAdapter(arrayListDetailsID);
                hadithDetailsAdapter.updateAdapter(position);
            }
            Constants.showBottomToast(mContext, "Bookmark Deleted :(");
        } else {
            contentValues.put("Bookmarks", "1");
            if (DBManager_Hadith.getInstance(this).updateOrInsert("sahih_hadith", null, contentValues, "Id = ?", new String[]{String.valueOf(arrayListDetailsID.get(position).getId())}) > 0) {
                mIsFavorite = true;
                arrayListDetailsID.clear();
                arrayListDetailsID = DBManager_Hadith.getInstance(mContext).getAllCategoryDetailsBYID(chapterName);
                setDuaDetailsAdapter(arrayListDetailsID);
                hadithDetailsAdapter.updateAdapter(position);
            }
            Constants.showBottomToast(mContext, "Hadith Bookmark Successfully :)");
        }
        DBManager_Hadith.getInstance(mContext).close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so chapters and both adapters are rebuilt each
        // time the screen comes back to the front.
        startAsyncTask();
    }

    public void startAsyncTask() {
        AsyncTaskHandler asyncTaskHandler = new AsyncTaskHandler();
        asyncTaskHandler.execute("");
    }

    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog again on later resumes, after onPostExecute has dismissed it.
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the chapter list is read here; the returned string carries nothing, and the
            // data reaches onPostExecute through arrayList.
            DBManager_Hadith.getInstance(mContext).open();
            arrayList = DBManager_Hadith.getInstance(mContext).getAllCategories();
            DBManager_Hadith.getInstance(mContext).close();
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // Sized to the fresh list with mChecked[mPos] set; with no chapters neither list is
            // built, and setDefaultHadith, which needs a chapter at mPos, is not called.
            mChecked = new boolean[arrayList.size()];
            if (mChecked.length > 0) {
                mChecked[mPos] = true;
                setAdapter(arrayList);
                setDefaultHadith();
            }
        }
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
     * On Android R and later the width is the container's once laid out, or the window bounds
     * while it still reports 0; older versions use the display's widthPixels. Dividing by density
     * gives dp and the cast truncates, e.g. 1440 px at density 3.5 gives 411.4, so 411.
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
