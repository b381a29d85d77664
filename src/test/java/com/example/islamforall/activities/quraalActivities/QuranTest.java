/*
 * Robolectric tests cover the Quran list and reading screens, Settings, and the pieces under them:
 * the bundled Quran and translator databases, the XML juzz parsers and the audio download tracker.
 * setUp records each MediaPlayer data source in played, so a test can check which audio was opened
 * last. read() starts a reading screen with the same typeofid, typeofView and surahNameArabic
 * extras the list screen sends. row() lays the RecyclerView out at a fixed size, so the holder for
 * a position exists before its views are inspected. The download test hands DownloadingAudio a
 * wrapped DownloadManager, whose polled cursors are recorded and checked for closing.
 */
package com.example.islamforall.activities.quraalActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.Device;
import com.example.islamforall.R;
import com.example.islamforall.activities.HadithBookmarkedActivity;
import com.example.islamforall.activities.SettingsActivity;
import com.example.islamforall.dbhelpher.DBManager_QuranNew;
import com.example.islamforall.dbhelpher.DBManager_Translator;
import com.example.islamforall.modelclasses.QuraanModel;
import com.example.islamforall.modelclasses.QuranModel_all;
import com.example.islamforall.sharedpreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 8 (Quran list), 9 (reading), 21 (settings) and the rules the reading list rests on. */
@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    /**
     * Every DataSource given to a shadow MediaPlayer, in order; the last one is the audio most
     * recently prepared.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Device.freshApp();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            // A 600 ms duration with no preparation delay lets playback reach STARTED at once.
            return new ShadowMediaPlayer.MediaInfo(600, 0);
        });
    }

    /**
     * Runs every task already due on the main looper without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound row at an adapter position, scrolled into view first. */
    static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_recycler);
        // scrollToPosition only requests a scroll. idle runs the pending work, and the explicit
        // 1080 × 2000 px measure and layout attach the children; without them
        // findViewHolderForAdapterPosition can return null and the call below throws.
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

    /**
     * This is the adapter's item count, not the number of rows on screen.
     */
    static int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_recycler)).getAdapter().getItemCount();
    }

    private QuranReadingActivity read(int id, int view) {
        // typeofid is the surah or juzz number, and typeofView is 0 for a surah or 1 for a juzz,
        // as the list screen sends them; the Arabic name is given any value here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranReadingActivity.class)
                .putExtra("typeofid", id).putExtra("typeofView", view).putExtra("surahNameArabic", "x");
        QuranReadingActivity activity = Robolectric.buildActivity(QuranReadingActivity.class, intent).setup().get();
        // Lets loading posted to the main looper finish before the list is counted.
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

        // Tapping the second row routes with the one-based surah number 2 and view type 0.
        row(list, 1).findViewById(R.id.main_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(QuranReadingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("typeofid", -1));
        assertEquals(0, opened.getIntExtra("typeofView", -1));
        assertEquals("البقرة", opened.getStringExtra("surahNameArabic"));
        // A new list screen still marks row 1 as the last clicked, so the clicked position
        // outlives the activity.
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
        // On the juzz tab, row 29 is Juzz 30 and has no location-and-verses line.
        View last = row(list, 29);
        assertEquals("Juzz 30", text(last, R.id.tv_surah_name_eng));
        assertEquals(View.GONE, last.findViewById(R.id.tv_loc_verses).getVisibility());
        last.findViewById(R.id.main_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(30, opened.getIntExtra("typeofid", -1));
        assertEquals(1, opened.getIntExtra("typeofView", -1));
        // The juzz title passed on is entry 29 of the urdu_juz string array.
        assertEquals(list.getResources().getStringArray(R.array.urdu_juz)[29], opened.getStringExtra("surahNameArabic"));

        // Choosing the surah tab again makes row 0 route as surah 1, view type 0.
        list.findViewById(R.id.tv_surah).performClick();
        row(list, 0).findViewById(R.id.main_layout).performClick();
        opened = shadowOf(list).getNextStartedActivity();
        assertEquals(1, opened.getIntExtra("typeofid", -1));
        assertEquals(0, opened.getIntExtra("typeofView", -1));
        assertEquals("الفاتحة", opened.getStringExtra("surahNameArabic"));
    }

    @Test
    public void job9_readingShowsEveryAyahAndPlaysTheTappedOne() throws Exception {
        // Surah 112 has four ayahs, one row each.
        QuranReadingActivity reading = read(112, 0);
        assertEquals(4, count(reading));
        View first = row(reading, 0);
        // 112:1 in Arabic and Urdu, as the database holds them.
        assertEquals("\u0642\u064f\u0644\u06e1 \u0647\u064f\u0648\u064e \u0671\u0644\u0644\u0651\u064e\u0647\u064f \u0623\u064e\u062d\u064e\u062f\u064c", text(first, R.id.tv_arabic));
        assertTrue(text(first, R.id.tv_english).startsWith("Say, \"He is Allah"));
        assertEquals("\u06a9\u06c1\u0648\u060c \u0648\u06c1 \u0627\u0644\u0644\u06c1 \u06c1\u06d2\u060c \u06cc\u06a9\u062a\u0627", text(first, R.id.tv_urdu));

        // Tapping row 1 must give it the coloured card, leave row 0 white, and prepare a remote
        // recitation address for the tapped ayah.
        row(reading, 1).findViewById(R.id.main_layout).performClick();
        idle();
        assertEquals(R.drawable.quraan_colored_bg, background(row(reading, 1)));
        assertEquals(R.drawable.quraan_white_bg, background(row(reading, 0)));
        assertEquals(DataSource.toDataSource("https://cdn.islamic.network/quran/audio/128/ar.alafasy/6223.mp3"),
                played.get(played.size() - 1));
        Field player = QuranReadingActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        // The private player is read by reflection and must be in STARTED.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) player.get(reading)).getState());
    }

    /**
     * Returns the drawable resource id the row card's background was created from.
     */
    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.rel_card_bg).getBackground()).getCreatedFromResId();
    }

    /** Juzz and surah lists hold every ayah, and the translations line up to the last row. */
    @Test
    public void readingListsCoverWholeJuzzAndSurah() {
        // Juzz 1 holds all seven ayahs of surah 1 plus 2:1 to 2:141, so 7 + 141 = 148 rows; surah
        // 2 has 286.
        assertEquals(148, count(read(1, 1)));
        assertEquals(286, count(read(2, 0)));
        QuranReadingActivity juzz30 = read(30, 1);
        assertEquals(564, count(juzz30));
        View last = row(juzz30, 563);
        // The number column shows the one-based position within the list, so the last of 564 reads
        // "( 564 )".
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
        // The settings are saved before read(), because the reading screen reads them when it is
        // built.
        pref.savePref("fontsize", 4);
        View row = row(read(112, 0), 0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_english).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_urdu).getVisibility());
        // The separator stays while the Urdu line shows, and goes once Urdu is off too.
        assertEquals(View.VISIBLE, row.findViewById(R.id.line_seperator).getVisibility());
        TextView arabic = row.findViewById(R.id.tv_arabic);
        // Dividing pixel size by scaledDensity gives sp back: level 4 maps to 34 sp here, against
        // 30 sp for level 3 in the settings test.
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
        // Each click turns a default-on switch off; passing true as the default means a missing
        // key would fail.
        assertFalse(pref.getBooleanPref("QuraanEngTranslation", true));
        assertFalse(pref.getBooleanPref("QuraanUrduTranslation", true));

        settings.findViewById(R.id.img_font3).performClick();
        // The font images save zero-based indexes: the third saves 2, the second 1.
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

    /** On a fresh device the bundled database is set up, and its rows keep their own surah and ayah. */
    @Test
    public void quranDatabaseSetsUpAndRowsKeepTheirSurah() throws Exception {
        DBManager_QuranNew db = DBManager_QuranNew.getInstance(RuntimeEnvironment.getApplication());
        // The database is created from the bundle and opened before querying, and closed once both
        // rows are read.
        db.createDataBase();
        db.open();
        QuranModel_all surah3 = db.getQuranBysurah(3).get(0);
        // Juzz 3 begins inside surah 2, so its first row is 2:253 while surah 3's first row is
        // 3:1.
        QuranModel_all juzz3 = db.getQuranByJuz(3).get(0);
        db.close();
        assertEquals(3, surah3.getSurahno());
        assertEquals(1, surah3.getAyta_no());
        assertEquals(2, juzz3.getSurahno());
        assertEquals(253, juzz3.getAyta_no());

        // Clearing the static field makes getInstance build a new manager for this test's
        // application, rather than reuse one kept from an earlier test.
        ReflectionHelpers.setStaticField(DBManager_Translator.class, "manager", null);
        DBManager_Translator translator = DBManager_Translator.getInstance(RuntimeEnvironment.getApplication());
        // insert reports one row changed, and clearHistory is expected to report one row, the one
        // just inserted.
        assertEquals(1, translator.insert("insert into tbl_qurantiming (ayat_id, surat_id) values (7, 1)"));
        assertEquals(1, translator.clearHistory());
    }

    /** Suras 1.. with the given aya counts; each aya's text is "sura:aya". */
    private static XmlPullParser suras(int... ayas) throws Exception {
        // For example, suras(3, 4, 4) gives sura 1 with 1:1 to 1:3, sura 2 with 2:1 to 2:4, and
        // sura 3 with 3:1 to 3:4.
        StringBuilder xml = new StringBuilder("<quran>");
        for (int s = 1; s <= ayas.length; s++) {
            xml.append("<sura index=\"").append(s).append("\">");
            for (int a = 1; a <= ayas[s - 1]; a++) {
                xml.append("<aya index=\"").append(a).append("\" text=\"").append(s).append(':').append(a).append("\"/>");
            }
            xml.append("</sura>");
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml.append("</quran>").toString()));
        return parser;
    }

    /**
     * One QuraanModel per sura name, with an empty second field.
     */
    private static ArrayList<QuraanModel> listed(String... suras) {
        ArrayList<QuraanModel> list = new ArrayList<>();
        for (String sura : suras) {
            list.add(new QuraanModel(sura, ""));
        }
        return list;
    }

    /** A juzz ends at its one-based end aya, juzz 1 within sura 2, in Urdu and English alike. */
    @Test
    public void juzzParsersStopAtTheEndAya() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        for (List<String> juzz3 : Arrays.asList(JuzzDataParser.getJuzzList(c, suras(3, 4, 4), listed("2", "3"), 3, 2, 3),
                JuzzEngDataParser.getJuzzList(c, suras(3, 4, 4), listed("2", "3"), 3, 2, 3))) {
            // With suras 2 and 3 and numbers 3, 2, 3, the list runs from 2:3 to 3:2; the entry
            // between the suras is taken from the result itself, so its text goes unchecked.
            assertEquals(Arrays.asList("2:3", "2:4", juzz3.get(2), "3:1", "3:2"), juzz3);
        }
        for (List<String> juzz1 : Arrays.asList(JuzzDataParser.getJuzzList(c, suras(3, 4, 4), listed("1", "2"), 1, 2, 1),
                JuzzEngDataParser.getJuzzList(c, suras(3, 4, 4), listed("1", "2"), 1, 2, 1))) {
            // With suras 1 and 2 and numbers 1, 2, 1, every aya of sura 1 comes first, then 2:1
            // and 2:2, with one unchecked entry between.
            assertEquals(Arrays.asList("1:1", "1:2", "1:3", juzz1.get(3), "2:1", "2:2"), juzz1);
        }
    }

    /** A surah's audio download follows its own row to success or to Cancel, closing every polled row. */
    @Test
    public void audioDownloadFollowsItsOwnRow() {
        // A plain Activity is enough as the base context and dialog host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Cursor> polled = Collections.synchronizedList(new ArrayList<>());
        DownloadManager manager = new DownloadManager(activity) {
            @Override
            public long enqueue(Request request) {
                // Until the server answers, the size is unknown.
                shadowOf(request).setTotalSize(-1);
                return super.enqueue(request);
            }

            @Override
            public Cursor query(Query query) {
                // Like a device's cursor, it answers getInt for the byte counts too.
                Cursor cursor = new CursorWrapper(super.query(query)) {
                    @Override
                    public int getInt(int column) {
                        // The status column reads as stored; any other column is read as a long
                        // and cast, so an unknown size of -1 stays -1.
                        return column == getColumnIndex(COLUMN_STATUS) ? super.getInt(column) : (int) getLong(column);
                    }
                };
                // Every cursor handed out is kept so the end of the test can check each was
                // closed.
                polled.add(cursor);
                return cursor;
            }
        };
        Context context = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                // The wrapper hands DownloadingAudio this manager for DOWNLOAD_SERVICE and the
                // activity's own services for everything else.
                return Context.DOWNLOAD_SERVICE.equals(name) ? manager : super.getSystemService(name);
            }
        };
        // Another app's download, failed, listed ahead of the surah's.
        DownloadManager.Request other = new DownloadManager.Request(Uri.parse("https://example.com/other.bin"));
        // The failed foreign download comes first, so a tracker that read the first cursor row
        // instead of its own id would report failure.
        long otherId = manager.enqueue(other);
        shadowOf(other).setStatus(DownloadManager.STATUS_FAILED);

        new DownloadingAudio(context).download(Uri.parse("https://example.com/114.mp3"), "114.mp3");
        assertTrue(Device.idleUntil(() -> shadowOf(manager).getRequestCount() == 2));
        // Request ids are given out in order here, so the surah's request is otherId + 1.
        DownloadManager.Request own = shadowOf(manager).getRequest(otherId + 1);
        shadowOf(own).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertTrue(Device.idleUntil(() -> "Download Done".equals(ShadowToast.getTextOfLatestToast())));

        DownloadingAudio audio = new DownloadingAudio(context);
        audio.download(Uri.parse("https://example.com/113.mp3"), "113.mp3");
        assertTrue(Device.idleUntil(() -> shadowOf(manager).getRequestCount() == 3));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(Device.idleUntil(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast())));
        // A download after a cancelled one is not taken as cancelled too.
        audio.download(Uri.parse("https://example.com/112.mp3"), "112.mp3");
        assertTrue(Device.idleUntil(() -> shadowOf(manager).getRequest(otherId + 3) != null));
        shadowOf(shadowOf(manager).getRequest(otherId + 3)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        assertTrue(Device.idleUntil(() -> "Download Done".equals(ShadowToast.getTextOfLatestToast())));
        // Each cursor the tracker polled must be closed by the end.
        for (Cursor cursor : polled) {
            assertTrue(cursor.isClosed());
        }
    }
}
