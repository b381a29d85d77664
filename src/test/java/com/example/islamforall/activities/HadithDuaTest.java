/*
 * Checks the dua list, the hadith chapter screen and the bookmarked-hadith screen under
 * Robolectric, each test starting from Device.freshApp. Expected values are read with raw SQL from
 * the app's copies of the bundled SQLite databases. They are compared with the text of
 * RecyclerView rows, which row scrolls into view and lays out before they are read. Bookmark
 * checks require a click to change the Bookmarks column, the toast and the star icon together.
 */
package com.example.islamforall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.islamforall.Device;
import com.example.islamforall.R;
import com.example.islamforall.dbhelpher.DBManager_Dua;
import com.example.islamforall.dbhelpher.DBManager_Hadith;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 14 (duas), 16 (hadith) and 17 (hadith bookmarks), and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class HadithDuaTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        Device.freshApp();
    }

    /** The app's copy of an asset database (the app copies it on its first open). */
    private SQLiteDatabase db(String name) {
        // Opened without a create flag, so this fails until the app has copied the database;
        // callers first open a screen or a DB manager to make the copy.
        return SQLiteDatabase.openDatabase(app.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private List<String> column(String dbName, String sql) {
        List<String> values = new ArrayList<>();
        // Try-with-resources closes the cursor, then the database; each row's first column is read
        // as a string, so a count comes back as text such as "72".
        try (SQLiteDatabase db = db(dbName); Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    private int bookmark(int id) {
        // get(0) throws when no row has that Id; the tests expect 1 for bookmarked and 0
        // otherwise.
        return Integer.parseInt(column("sahihbukhari.db", "SELECT Bookmarks FROM sahih_hadith WHERE Id=" + id).get(0));
    }

    /** The item view at a position of a list, scrolled into view and laid out. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A RecyclerView binds only rows on screen, so the position is scrolled to and the looper
        // idled 100 ms for layout; a null holder then means the row was never laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    private static List<String> texts(Activity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> texts = new ArrayList<>();
        // Every adapter position is scrolled to in turn, so lists longer than the screen are read
        // in full.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(activity, listId, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void duasShowCategoryChipsAndTheSelectedCategorysDuas() {
        DuasActivity activity = Robolectric.buildActivity(DuasActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Chips appear in the same order as the dua_category rows.
        assertEquals(column("masnoonduasurduenglisharabic.db", "SELECT Category FROM dua_category"),
                texts(activity, R.id.rv_recycler, R.id.tv_dua_title));
        // The first chip shows white text at start; once another is picked it must show
        // colorPrimary, checked at the end of the next test.
        assertEquals(Color.WHITE, ((TextView) row(activity, R.id.rv_recycler, 0).findViewById(R.id.tv_dua_title)).getCurrentTextColor());

        View dua = row(activity, R.id.rv_details_recycler, 0);
        // At start the details list holds one dua; the query returns dua 1's Arabic, English and
        // Urdu fields one per row to match the three views.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_details_recycler)).getAdapter().getItemCount());
        assertEquals(column("masnoonduasurduenglisharabic.db",
                        "SELECT DuaArabic FROM dua_details WHERE ID=1 UNION ALL SELECT DuaEnglish FROM dua_details WHERE ID=1"
                                + " UNION ALL SELECT DuaUrdu FROM dua_details WHERE ID=1"),
                List.of(text(dua, R.id.tv_dua_Arabic), text(dua, R.id.tv_dua_English), text(dua, R.id.tv_dua_Urdu)));
    }

    /** A chip shows exactly the duas its DuaIds list names: "19,20" two duas, "21" the one dua 21 (not dua 20). */
    @Test
    public void categoryDuaIdsSelectExactlyThoseDuas() {
        DuasActivity activity = Robolectric.buildActivity(DuasActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int categoryId : new int[]{19, 20}) {
            // The chip for category n is taken at position n - 1, which relies on categories
            // listed in id order from 1.
            row(activity, R.id.rv_recycler, categoryId - 1).findViewById(R.id.main_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // DuaIds is a comma list such as "19,20" placed straight into IN (...), so the
            // expected titles are exactly those ids, ordered by id.
            String ids = column("masnoonduasurduenglisharabic.db",
                    "SELECT DuaIds FROM dua_category WHERE CategoryID=" + categoryId).get(0);
            assertEquals("category " + categoryId,
                    column("masnoonduasurduenglisharabic.db", "SELECT Title FROM dua_details WHERE ID IN (" + ids + ") ORDER BY ID"),
                    texts(activity, R.id.rv_details_recycler, R.id.tv_dua_title));
        }
        View chip = row(activity, R.id.rv_recycler, 0);
        assertEquals("old chip still selected", app.getColor(R.color.colorPrimary),
                ((TextView) chip.findViewById(R.id.tv_dua_title)).getCurrentTextColor());
    }

    @Test
    public void hadithChaptersCopyShareAndBookmarkToggle() {
        ActivityController<HadithActivity> controller = Robolectric.buildActivity(HadithActivity.class).setup();
        HadithActivity activity = controller.get();
        RecyclerView chapters = activity.findViewById(R.id.rv_recycler);
        // The chapter adapter appears only after loading, so the test waits for it before reading
        // rows.
        assertTrue("no chapters", Device.idleUntil(() -> chapters.getAdapter() != null));
        // Chapters are expected as distinct chapter names in sorted order.
        assertEquals(column("sahihbukhari.db", "SELECT DISTINCT Chapter_Names FROM sahih_hadith ORDER BY 1"),
                texts(activity, R.id.rv_recycler, R.id.tv_dua_title));

        row(activity, R.id.rv_recycler, 1).findViewById(R.id.main_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String chapter = text(row(activity, R.id.rv_recycler, 1), R.id.tv_dua_title);
        assertEquals(column("sahihbukhari.db", "SELECT Hadith_English FROM sahih_hadith WHERE Chapter_Names='" + chapter + "'"),
                texts(activity, R.id.rv_details_recycler, R.id.tv_hadith_english));
        // The chapter's first Id is taken as the hadith in row 0 for the copy, share and bookmark
        // checks.
        int id = Integer.parseInt(column("sahihbukhari.db",
                "SELECT Id FROM sahih_hadith WHERE Chapter_Names='" + chapter + "' LIMIT 1").get(0));
        String arabic = column("sahihbukhari.db", "SELECT Hadith_Arabic FROM sahih_hadith WHERE Id=" + id).get(0);

        row(activity, R.id.rv_details_recycler, 0).findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(arabic, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(activity, R.id.rv_details_recycler, 0).findViewById(R.id.iv_share).performClick();
        // Share starts a chooser wrapping an ACTION_SEND whose text opens with the Arabic and
        // closes with Constants.marketLink.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(arabic));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constants.marketLink));
        // Back from the chooser: the chosen chapter's hadiths are still the ones shown.
        RecyclerView details = activity.findViewById(R.id.rv_details_recycler);
        // Pause and resume model the return from the chooser. The test expects a new details
        // adapter after resume, so it waits until the adapter object changes, then checks that the
        // same chapter is still listed.
        RecyclerView.Adapter<?> before = details.getAdapter();
        controller.pause().resume();
        assertTrue(Device.idleUntil(() -> details.getAdapter() != before));
        assertEquals(column("sahihbukhari.db", "SELECT Hadith_English FROM sahih_hadith WHERE Chapter_Names='" + chapter + "'"),
                texts(activity, R.id.rv_details_recycler, R.id.tv_hadith_english));

        // The first click writes 1 to Bookmarks, shows the success toast and fills the star; the
        // row is fetched again because rebinding may give a new view.
        row(activity, R.id.rv_details_recycler, 0).findViewById(R.id.iv_bookmark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bookmark(id));
        assertEquals("Hadith Bookmark Successfully :)", ShadowToast.getTextOfLatestToast());
        ImageView star = row(activity, R.id.rv_details_recycler, 0).findViewById(R.id.iv_bookmark);
        assertEquals(R.drawable.ic_star_filled, shadowOf(star.getDrawable()).getCreatedFromResId());

        // A second click on the star undoes it: Bookmarks back to 0, the delete toast and an empty
        // star.
        star.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bookmark(id));
        assertEquals("Bookmark Deleted :(", ShadowToast.getTextOfLatestToast());
        star = row(activity, R.id.rv_details_recycler, 0).findViewById(R.id.iv_bookmark);
        assertEquals(R.drawable.ic_star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bookmarksFromSettingsListAndUnbookmark() {
        // Opening and closing the manager makes the app copy the database so db() can open it; the
        // update then leaves exactly Ids 5 and 30 bookmarked.
        DBManager_Hadith.getInstance(app).open();
        DBManager_Hadith.getInstance(app).close();
        try (SQLiteDatabase db = db("sahihbukhari.db")) {
            db.execSQL("UPDATE sahih_hadith SET Bookmarks = CASE WHEN Id IN (5, 30) THEN 1 ELSE 0 END");
        }

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.card_hadith_bookmarked).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(HadithBookmarkedActivity.class.getName(), open.getComponent().getClassName());

        HadithBookmarkedActivity activity = Robolectric.buildActivity(HadithBookmarkedActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only bookmarked hadiths are listed, in Id order.
        assertEquals(column("sahihbukhari.db", "SELECT Hadith_English FROM sahih_hadith WHERE Id IN (5, 30) ORDER BY Id"),
                texts(activity, R.id.rv_recycler, R.id.tv_hadith_english));

        // Unbookmarking row 0, hadith 5, clears only its flag and drops it from the list, leaving
        // hadith 30.
        row(activity, R.id.rv_recycler, 0).findViewById(R.id.iv_bookmark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bookmark(5));
        assertEquals(1, bookmark(30));
        assertEquals("Bookmark Deleted :(", ShadowToast.getTextOfLatestToast());
        assertEquals(column("sahihbukhari.db", "SELECT Hadith_English FROM sahih_hadith WHERE Id=30"),
                texts(activity, R.id.rv_recycler, R.id.tv_hadith_english));
    }

    @Test
    public void createDataBaseCopiesTheBundledDatabases() throws Exception {
        // Both managers copy their bundled databases; the copies are expected to hold 72 hadiths
        // and 40 dua categories.
        DBManager_Hadith.getInstance(app).createDataBase();
        DBManager_Dua.getInstance(app).createDataBase();
        assertEquals("72", column("sahihbukhari.db", "SELECT COUNT(*) FROM sahih_hadith").get(0));
        assertEquals("40", column("masnoonduasurduenglisharabic.db", "SELECT COUNT(*) FROM dua_category").get(0));
    }
}
