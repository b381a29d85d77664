/*
 * Loads one surah or one juzz from the Quran database into three lists (Arabic, English and Urdu)
 * and hands them to a RecyclerView adapter. The database is opened for the three queries and
 * closed before the list is built. The adapter reports taps back through onClick. A "play" tap
 * moves the highlight and streams that ayah. At most one MediaPlayer is held: each new tap
 * releases the previous one, and it is also released when the screen is destroyed.
 */
package com.example.islamforall.activities.quraalActivities;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.islamforall.R;
import com.example.islamforall.activities.Constants;
import com.example.islamforall.adapter.QuraanReadingAdapter;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityQuranReadingBinding;
import com.example.islamforall.dbhelpher.DBManager_QuranNew;
import com.example.islamforall.modelclasses.QuranModel_all;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows every ayah of one surah (typeofView 0) or one juzz (typeofView 1), typeofid being its
 * 1-based number, with the English and Urdu translations. Tapping an ayah highlights it and plays
 * its audio.
 */
public class QuranReadingActivity extends BaseActivity implements QuraanReadingAdapter.ItemClickListener {
    private ActivityQuranReadingBinding layoutBinding;
    private Context mContext;
    private QuraanReadingAdapter quraanReadingAdapter;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_quran_reading);
        mContext = this;
        Constants.BACK_FROM_ACTIVITY = true;
        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Missing extras fall back to surah 1 with typeofid 1 and typeofView 0.
        int typeofid = getIntent().getIntExtra("typeofid", 1);
        int typeofView = getIntent().getIntExtra("typeofView", 0);
        // The title comes from the caller's extra, not from the database.
        layoutBinding.tvSurahName.setText(getIntent().getStringExtra("surahNameArabic"));

        ArrayList<QuranModel_all> arrayListArabic;
        ArrayList<QuranModel_all> arrayListEng;
        ArrayList<QuranModel_all> arrayListUrdu;
        DBManager_QuranNew dbManager_quranNew = DBManager_QuranNew.getInstance(mContext);
        // Opened for the three queries only. The lists are already in memory when close runs.
        dbManager_quranNew.open();
        // Only 1 selects a juzz. Every other value reads as a surah number.
        if (typeofView == 1) {
            arrayListArabic = dbManager_quranNew.getQuranByJuz(typeofid);
            arrayListEng = dbManager_quranNew.getQurantransByJuz("english", typeofid);
            arrayListUrdu = dbManager_quranNew.getQurantransByJuz("urdu", typeofid);
        } else {
            arrayListArabic = dbManager_quranNew.getQuranBysurah(typeofid);
            arrayListEng = dbManager_quranNew.getQurantransBySurah("english", typeofid);
            arrayListUrdu = dbManager_quranNew.getQurantransBySurah("urdu", typeofid);
        }
        dbManager_quranNew.close();

        layoutBinding.rvRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        quraanReadingAdapter = new QuraanReadingAdapter(mContext, arrayListArabic, arrayListEng, arrayListUrdu);
        layoutBinding.rvRecycler.setAdapter(quraanReadingAdapter);
        // From here, adapter taps are routed to onClick below.
        quraanReadingAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, QuranModel_all model, String from) {
        // Clicks from any other source than "play" are ignored.
        if ("play".equals(from)) {
            // The highlight moves before playback, so it changes even when the audio cannot be
            // opened.
            quraanReadingAdapter.resetPosition(position);
            playAudio(model.getAudiourl());
        }
    }

    /** Stops whatever ayah is playing and streams the given one, starting once it is prepared. */
    private void playAudio(String url) {
        // Releasing first keeps a single player, so a quick second tap cuts off the ayah already
        // playing.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            // Set before prepareAsync so the prepared callback cannot be missed.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Prepares off the UI thread, and playback starts only in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The player is freed and the field cleared, so the tap simply gives no sound.
            releasePlayer();
        }
    }

    /**
     * The null guard makes this harmless to call twice, as playAudio and onDestroy may do.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player, including one still preparing, before the activity goes away.
        releasePlayer();
        super.onDestroy();
    }
}
