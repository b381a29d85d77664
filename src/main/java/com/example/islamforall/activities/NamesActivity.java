/*
 * Lists the entries of Constants.Allah_Names and plays their audio from assets. The play button
 * starts all_names.mp3 together with a Handler runnable that scrolls the list one row further at
 * each tick; a second tap, the end of playback, Back or destruction cancel that runnable and
 * release the player. Tapping a row stops all playback and plays that entry's own clip.
 * mediaPlayer, isPlaying, mPos and myRunnable are shared by all of these paths.
 */
package com.example.islamforall.activities;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.islamforall.R;
import com.example.islamforall.adapter.AllahNamesAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityNamesBinding;
import com.example.islamforall.listners.ItemClickListner;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class NamesActivity extends BaseActivity implements ItemClickListner {
    private Context mContext;
    private ActivityNamesBinding layoutBinding;
    private AllahNamesAdapter allahNamesAdapter;
    private ArrayList<String> arrayList;
    private MediaPlayer mediaPlayer;
    /**
     * True once a clip has started; false after stopMPlayer or completion. It decides whether the
     * play button starts or stops.
     */
    private boolean isPlaying = false;
    private Handler handler;
    private Runnable myRunnable;
    /**
     * Starts at 4, so the first tick scrolls to row 5; every stop path resets it to 0, so later
     * runs begin at row 1.
     */
    private int mPos = 4;
    AdView adView;
    LinearLayout bannerContainer;
    public ExpnadableBanner expnadableBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_names);
        mContext = NamesActivity.this;

        setAdapter(Constants.Allah_Names);

        Constants.BACK_FROM_ACTIVITY = true;

        // Created on the main thread in onCreate, so the scrolling runnable runs there too.
        handler = new Handler();

        bannerContainer = findViewById(R.id.bannerContainer);

        layoutBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlaying) {
                    layoutBinding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pause));
                    layoutBinding.tvTaptoPause.setTextColor(mContext.getResources().getColor(R.color.white));
                    layoutBinding.tvTaptoPlay.setTextColor(mContext.getResources().getColor(R.color.grey_dark));

                    // The scroll runnable below is posted whether or not the audio started.
                    playAssetSound(mContext, "Allah_99_names_audio/all_names.mp3");

                    // Ticks are 2.5 s apart until row 20, then 1.5 s apart. From the starting
                    // value of 4, sixteen ticks of 2.5 s reach row 20 after 40 s; after a reset to
                    // 0, twenty ticks take 50 s.
                    myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mPos = mPos + 1;
                            layoutBinding.rvRecycler.smoothScrollToPosition(mPos);

                            if (mPos >= 20) {
                                handler.postDelayed(this, 1500);
                            } else {
                                handler.postDelayed(this, 2500);
                            }
                        }
                    };

                    if (mPos >= 20) {
                        handler.postDelayed(myRunnable, 1500);
                    } else {
                        handler.postDelayed(myRunnable, 2500);
                    }
                } else {
                    // Stops a running session: scrolls back to the top, cancels the pending tick
                    // and releases the player.
                    mPos = 0;
                    layoutBinding.rvRecycler.smoothScrollToPosition(mPos);
                    handler.removeCallbacks(myRunnable);
                    stopMPlayer();
                }
            }
        });

        // Back button
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The adapter receives the int array as given, and its row taps come back to onClick below.
     */
    public void setAdapter(int[] list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        layoutBinding.rvRecycler.setLayoutManager(linearLayoutManager);
        allahNamesAdapter = new AllahNamesAdapter(mContext, list);
        layoutBinding.rvRecycler.setAdapter(allahNamesAdapter);

        allahNamesAdapter.setClickListener(NamesActivity.this);
    }

    /**
     * Stops any playback, including the full recording and its auto-scroll, then plays the clip
     * numbered from 1. Position 0 plays name1.mp3.
     */
    @Override
    public void onClick(View view, int position, String element) {
        handler.removeCallbacks(myRunnable);
        stopMPlayer();
        playAssetSound(mContext, "Allah_99_names_audio/name" + (position + 1) + ".mp3");
    }

    /**
     * Each call makes a new player and overwrites the field, so callers stop the old one first.
     * The asset is read as a slice (start offset and length) of its file descriptor, prepared
     * synchronously and started. Any failure, such as a missing asset, is printed and swallowed,
     * and isPlaying keeps its old value.
     */
    public void playAssetSound(Context context, String assetName) {
        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor fileDescriptor = context.getAssets().openFd(assetName);
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // MediaPlayer allows the descriptor to be closed as soon as setDataSource returns.
            fileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();

            isPlaying = true;

            // When playback ends on its own, this cancels the auto-scroll, scrolls to the top and
            // restores the play state.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPos = 0;
                    isPlaying = false;
                    layoutBinding.rvRecycler.smoothScrollToPosition(mPos);
                    handler.removeCallbacks(myRunnable);
                    layoutBinding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
                    layoutBinding.tvTaptoPause.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
                    layoutBinding.tvTaptoPlay.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops only a playing player but releases it either way, then nulls the field so repeated
     * calls do nothing. The play-button UI is always reset, even when nothing was playing. It does
     * not cancel the scroll runnable; callers do that.
     */
    public void stopMPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        isPlaying = false;
        layoutBinding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
        layoutBinding.tvTaptoPause.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
        layoutBinding.tvTaptoPlay.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mPos = 0;
        layoutBinding.rvRecycler.smoothScrollToPosition(mPos);
        handler.removeCallbacks(myRunnable);
        stopMPlayer();
    }

    /** Destroyed without Back (as on rotation): the auto-scroll stops and the player is released. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacks(myRunnable);
        stopMPlayer();
        super.onDestroy();
    }

    /**
     * Builds an adaptive banner with the "collapsible" extra set to "bottom" and adds it to
     * bannerContainer before loading.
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
     * Uses the container width, falling back to the window bounds on Android R and later, or the
     * display width on earlier versions, and converts pixels to dp: 720 px at density 2 gives 360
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
}
