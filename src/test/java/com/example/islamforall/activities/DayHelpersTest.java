package com.example.islamforall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.islamforall.Device;
import com.example.islamforall.sharedpreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The hadith, dua and verse of the day: a first run picks a number in range with today's date,
 * the same day keeps it, a day already over renews it. A kept number is set out of range, so
 * keeping and renewing can be told apart.
 */
@RunWith(RobolectricTestRunner.class)
public class DayHelpersTest {
    private SharedPref pref;
    private String today, yesterday;

    @Before
    public void setUp() {
        Device.freshApp();
        pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        today = Constants.getDateNow();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    /** Runs the helper's daily check with the saved number and date (null: nothing saved). */
    private int run(Runnable check, String noKey, String dateKey, Integer saved, String savedDate) {
        if (saved != null) {
            pref.savePref(noKey, saved);
            pref.savePref(dateKey, savedDate);
        }
        check.run();
        assertEquals(today, pref.getStringPref(dateKey, ""));
        return pref.getIntPref(noKey, -1);
    }

    private static void assertIn(int low, int high, int n) {
        assertTrue(n + " not in " + low + ".." + high, n >= low && n <= high);
    }

    @Test
    public void hadithOfDay() {
        Runnable check = () -> HadithOfDayHelper.getInstance(RuntimeEnvironment.getApplication()).setWordOfDay();
        assertIn(1, 6482, run(check, "word_day_no", "word_day_date", null, null));
        assertEquals(9999, run(check, "word_day_no", "word_day_date", 9999, today));
        assertIn(1, 6482, run(check, "word_day_no", "word_day_date", 9999, yesterday));
    }

    @Test
    public void duaOfDay() {
        Runnable check = () -> DuaOfDayHelper.getInstance(RuntimeEnvironment.getApplication()).setWordOfDay();
        assertIn(1, 40, run(check, "dua_day_no", "dua_day_date", null, null));
        assertEquals(99, run(check, "dua_day_no", "dua_day_date", 99, today));
        assertIn(1, 40, run(check, "dua_day_no", "dua_day_date", 99, yesterday));
    }

    @Test
    public void verseOfDay() {
        VerseOfDayHelper helper = VerseOfDayHelper.getInstance(RuntimeEnvironment.getApplication());
        Runnable check = helper::setVerseOfDay;
        assertIn(1, 114, run(check, "surah_day_no", "verse_day_date", null, null));
        assertEquals(500, run(check, "surah_day_no", "verse_day_date", 500, today));
        pref.savePref("verse_day_no", -1);
        assertIn(1, 114, run(check, "surah_day_no", "verse_day_date", 500, yesterday));
        // The ayah is picked within the new surah.
        assertIn(0, helper.getVerseOfDay().size() - 1, pref.getIntPref("verse_day_no", -1));
    }
}
