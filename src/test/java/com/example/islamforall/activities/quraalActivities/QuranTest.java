package com.example.islamforall.activities.quraalActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.Device;
import com.example.islamforall.R;
import com.example.islamforall.activities.HadithBookmarkedActivity;
import com.example.islamforall.activities.SettingsActivity;
import com.example.islamforall.sharedpreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Jobs 8 (Quran list), 9 (reading), 21 (settings) and the rules the reading list rests on. */
@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Device.freshApp();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(600, 0);
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound row at an adapter position, scrolled into view first. */
    static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_recycler);
        rv.scrollToPosition(position);
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_recycler)).getAdapter().getItemCount();
    }

    private QuranReadingActivity read(int id, int view) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranReadingActivity.class)
                .putExtra("typeofid", id).putExtra("typeofView", view).putExtra("surahNameArabic", "x");
        QuranReadingActivity activity = Robolectric.buildActivity(QuranReadingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void job8_surahListShowsAll114AndOpensReading() {
        QuraanSurahActivity list = Robolectric.buildActivity(QuraanSurahActivity.class).setup().get();
        idle();
        assertEquals(114, count(list));
        View first = row(list, 0);
        assertEquals("الفاتحة", text(first, R.id.tv_surah_name_arabic));
        assertEquals("Al-Fatihah", text(first, R.id.tv_surah_name_eng));
        assertEquals("Makkah - 7 verses", text(first, R.id.tv_loc_verses));

        row(list, 1).findViewById(R.id.main_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(QuranReadingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("typeofid", -1));
        assertEquals(0, opened.getIntExtra("typeofView", -1));
        assertEquals("البقرة", opened.getStringExtra("surahNameArabic"));
        QuraanSurahActivity again = Robolectric.buildActivity(QuraanSurahActivity.class).setup().get();
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.frame_clicked_pos).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.frame_clicked_pos).getVisibility());

        list.findViewById(R.id.tv_juzz).performClick();
        idle();
        assertEquals(30, count(list));
    }

    /** The tab shown decides how a row is routed; switching back to surahs routes as surahs again. */
    @Test
    public void juzzTabRoutesRowsAsJuzzUntilSurahTabChosen() {
        QuraanSurahActivity list = Robolectric.buildActivity(QuraanSurahActivity.class).setup().get();
        list.findViewById(R.id.tv_juzz).performClick();
        View last = row(list, 29);
        assertEquals("Juzz 30", text(last, R.id.tv_surah_name_eng));
        assertEquals(View.GONE, last.findViewById(R.id.tv_loc_verses).getVisibility());
        last.findViewById(R.id.main_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(30, opened.getIntExtra("typeofid", -1));
        assertEquals(1, opened.getIntExtra("typeofView", -1));
        assertEquals(list.getResources().getStringArray(R.array.urdu_juz)[29], opened.getStringExtra("surahNameArabic"));

        list.findViewById(R.id.tv_surah).performClick();
        row(list, 0).findViewById(R.id.main_layout).performClick();
        opened = shadowOf(list).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("typeofid", -1));
        assertEquals(0, opened.getIntExtra("typeofView", -1));
        assertEquals("الفاتحة", opened.getStringExtra("surahNameArabic"));
    }

    @Test
    public void job9_readingShowsEveryAyahAndPlaysTheTappedOne() throws Exception {
        QuranReadingActivity reading = read(112, 0);
        assertEquals(4, count(reading));
        View first = row(reading, 0);
        // 112:1 in Arabic and Urdu, as the database holds them.
        assertEquals("\u0642\u064f\u0644\u06e1 \u0647\u064f\u0648\u064e \u0671\u0644\u0644\u0651\u064e\u0647\u064f \u0623\u064e\u062d\u064e\u062f\u064c", text(first, R.id.tv_arabic));
        assertTrue(text(first, R.id.tv_english).startsWith("Say, \"He is Allah"));
        assertEquals("\u06a9\u06c1\u0648\u060c \u0648\u06c1 \u0627\u0644\u0644\u06c1 \u06c1\u06d2\u060c \u06cc\u06a9\u062a\u0627", text(first, R.id.tv_urdu));

        row(reading, 1).findViewById(R.id.main_layout).performClick();
        idle();
        assertEquals(R.drawable.quraan_colored_bg, background(row(reading, 1)));
        assertEquals(R.drawable.quraan_white_bg, background(row(reading, 0)));
        assertEquals(DataSource.toDataSource("https://cdn.islamic.network/quran/audio/128/ar.alafasy/6223.mp3"),
                played.get(played.size() - 1));
        Field player = QuranReadingActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) player.get(reading)).getState());
    }

    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.rel_card_bg).getBackground()).getCreatedFromResId();
    }

    /** Juzz and surah lists hold every ayah, and the translations line up to the last row. */
    @Test
    public void readingListsCoverWholeJuzzAndSurah() {
        assertEquals(148, count(read(1, 1)));
        assertEquals(286, count(read(2, 0)));
        QuranReadingActivity juzz30 = read(30, 1);
        assertEquals(564, count(juzz30));
        View last = row(juzz30, 563);
        assertEquals("( 564 )", text(last, R.id.tv_numbers));
        // 114:6, the last ayah of juzz 30.
        assertEquals("\u0645\u0650\u0646\u064e \u0671\u0644\u06e1\u062c\u0650\u0646\u0651\u064e\u0629\u0650 \u0648\u064e\u0671\u0644\u0646\u0651\u064e\u0627\u0633\u0650", text(last, R.id.tv_arabic));
        assertTrue(text(last, R.id.tv_english).toLowerCase().contains("jinn"));
        assertFalse(text(last, R.id.tv_urdu).isEmpty());
    }

    /** The reading rows follow the saved translation switches and Arabic size. */
    @Test
    public void readingRowsFollowSavedSettings() {
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        pref.savePref("QuraanEngTranslation", false);
        pref.savePref("fontsize", 4);
        View row = row(read(112, 0), 0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_english).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_urdu).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.line_seperator).getVisibility());
        TextView arabic = row.findViewById(R.id.tv_arabic);
        assertEquals(34f, arabic.getTextSize() / arabic.getResources().getDisplayMetrics().scaledDensity, 0.01);

        pref.savePref("QuraanUrduTranslation", false);
        row = row(read(112, 0), 0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_urdu).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.line_seperator).getVisibility());
    }

    @Test
    public void job21_settingsPersistAndOpenBookmarks() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SharedPref pref = SharedPref.getInstance(settings);
        TextView preview = settings.findViewById(R.id.tv_arabic);
        // Before any change, the reader draws the Arabic at the size that Settings shows.
        assertEquals(preview.getTextSize(), ((TextView) row(read(112, 0), 0).findViewById(R.id.tv_arabic)).getTextSize(), 0.01);
        settings.findViewById(R.id.switch_eng_translation).performClick();
        settings.findViewById(R.id.switch_urdu_translation).performClick();
        assertFalse(pref.getBooleanPref("QuraanEngTranslation", true));
        assertFalse(pref.getBooleanPref("QuraanUrduTranslation", true));

        settings.findViewById(R.id.img_font3).performClick();
        assertEquals(2, pref.getIntPref("fonts", 0));
        settings.findViewById(R.id.img_font2).performClick();
        assertEquals(1, pref.getIntPref("fonts", 0));

        float before = preview.getTextSize();
        ((SeekBar) settings.findViewById(R.id.seek_bar)).setProgress(3);
        assertNotEquals(before, preview.getTextSize(), 0.01);
        assertEquals(30f, preview.getTextSize() / settings.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(3, pref.getIntPref("fontsize", 0));

        settings.findViewById(R.id.card_hadith_bookmarked).performClick();
        assertEquals(HadithBookmarkedActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
