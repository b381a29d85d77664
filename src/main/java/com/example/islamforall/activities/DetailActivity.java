/*
 * Displays one daily item passed in through the launching Intent: a title, a category subtitle,
 * Arabic text in a bundled Quranic font, and its English text. The title also picks the background
 * image by matching three fixed strings for hadith, dua and verse. A back arrow behaves like the
 * system back action. The activity also carries a banner loader and an adaptive-size helper
 * matching CalendarActivity's, which place an AdMob collapsible banner in bannerContainer sized
 * from the container or window width.
 */
package com.example.islamforall.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.adapter.HadithChaptersAdapter;
import com.example.islamforall.adapter.HadithDetailsAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.DetailBinding;
import com.example.islamforall.modelclasses.HadithChaptersModel;
import com.example.islamforall.modelclasses.HadithModel;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class DetailActivity extends BaseActivity{

    private DetailBinding layoutBinding;
    private Context mContext;
    private Intent intent;
    AdView adView;
    String categ,Arabic,English,todaysName;

    LinearLayout bannerContainer ;
    public ExpnadableBanner expnadableBanner;

    private ArrayList<HadithChaptersModel> arrayList = new ArrayList<HadithChaptersModel>();
    private ArrayList<HadithModel> arrayListDetailsID = new ArrayList<HadithModel>();
    private HadithDetailsAdapter hadithDetailsAdapter;
    private HadithChaptersAdapter hadithChaptersAdapter;
    private String chapterName;
    private ProgressDialog mProgressDialog;

    private boolean mIsFavorite = false;
    private int mPos = 0;
    private boolean[] mChecked;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this,R.layout.detail);
        mContext = this;
        // Raises the shared Constants.BACK_FROM_ACTIVITY flag each time this screen is created, as
        // CalendarActivity does.
        Constants.BACK_FROM_ACTIVITY = true;

        // Extra keys must match the sender exactly, including the lowercase "english" key; a
        // missing extra yields null.
        Intent intent = getIntent();
        todaysName = intent.getStringExtra("todaysName");
        categ = intent.getStringExtra("categ");
        Arabic = intent.getStringExtra("Arabic");
        English = intent.getStringExtra("english");

        bannerContainer=this.findViewById(R.id.bannerContainer);


        TextView tv_title= findViewById(R.id.tv_title);
        TextView tv_sub_title=findViewById(R.id.tv_sub_title);
        TextView tvArabic = findViewById(R.id.tv_arabic);
        TextView tv_english = findViewById(R.id.tv_english);
        ImageView imageViewCancel = findViewById(R.id.iv_cancel);
        ImageView iv_bg = findViewById(R.id.iv_bg);








        // Typeface.createFromAsset throws if the font file is missing from the assets folder, so
        // this path, spaces included, must match the packaged file.
        tvArabic.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/Muhammadi Quranic Font.ttf"));

        tv_title.setText(todaysName);
        tv_sub_title.setText(categ);
        tvArabic.setText(Arabic);

        tv_english.setText(English);

            // Compares the displayed title case-sensitively with three fixed strings; "Today's
            // Dua" selects ic_dua, while any other title leaves the background set by the layout.
            if(tv_title.getText().toString().equals("Today's Hadith")){
                iv_bg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_hadith));
            }else if(tv_title.getText().toString().equals("Today's Dua"))
            {
                iv_bg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_dua));

            }else if(tv_title.getText().toString().equals("Today's Verse"))
            {
                iv_bg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_quran));

            }
        // Delegates to onBackPressed so the arrow follows the same back handling as the system
        // button.
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 onBackPressed();
            }
        });


    }


    /**
     * Follows the same steps as CalendarActivity.loadBannerAd: the collapsible extra is set to
     * bottom and the AdView is added to bannerContainer before loadAd.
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
     * On R and later the window bounds are used only when bannerContainer has not been laid out
     * yet and reports width 0. For example, a 720-pixel width at density 2.0 gives an adWidth of
     * 360 dp.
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

}
