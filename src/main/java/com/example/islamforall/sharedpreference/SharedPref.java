/*
 * Wraps one private SharedPreferences file behind a lazily created single instance. Typed save
 * methods write through one shared editor and commit at once, and typed getters return the
 * caller's default when a key is absent. The public key constants name the stored entries.
 */
package com.example.islamforall.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPref {

    /**
     * Name of the preferences file. Changing it points the app at a new, empty file, and
     * previously saved values are no longer read.
     */
    private static final String PREF_NAME = "SharedPref";
    public static final String WORD_DAY_NO = "word_day_no";
    public static final String SURAH_DAY_NO = "surah_day_no";
    public static final String VERSE_DAY_NO = "verse_day_no";
    public static final String DUA_DAY_NO = "dua_day_no";
    public static final String WORD_DAY_DATE = "word_day_date";
    public static final String VERSE_DAY_DATE = "verse_day_date";
    public static final String DUA_DAY_DATE = "dua_day_date";

    public static final String FAJAR_DATE = "fajar_date";
    public static final String DHUHAR_DATE = "dhuhar_date";
    public static final String ASAR_DATE = "asar_date";
    public static final String MAGHRIB_DATE = "maghrib_date";
    public static final String ISHA_DATE = "isha_date";

    public static final String SHOW_WORD_OF_DAY = "show_word_of_day";
    public static final String SHOW_LESSON_OF_DAY = "show_lesson_of_day";
    public static final String SHOW_QUIZ_OF_DAY = "show_quiz_of_day";
    public static final String IS_KEEP_HISTORY = "is_keep_history";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    /**
     * Context.MODE_PRIVATE, so only this app can read the file.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private SharedPref(Context context) {
        // Keeping the application context avoids holding on to an Activity for the lifetime of the
        // static instance.
        this._context = context.getApplicationContext();
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created once and reused by every save and clear call.
        editor = pref.edit();
    }


    /**
     * Once assigned, this instance is returned for every later call, whatever context is passed.
     */
    public static SharedPref sSharedPref;

    public static SharedPref getInstance(Context mContext) {
        if (sSharedPref == null) {
            sSharedPref = new SharedPref(mContext);
        }
        return sSharedPref;
    }


    public void savePref(String key, String value) {
        editor.putString(key, value);
        // commit writes to storage synchronously on the calling thread, so the value is persisted
        // before this method returns.
        editor.commit();
    }

    public void savePref(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void savePref(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public void savePref(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getStringPref(String key, String defValue) {
        String value = pref.getString(key, defValue);
        return value;
    }

    public int getIntPref(String key, int defValue) {
        int value = pref.getInt(key, defValue);
        return value;
    }

    /**
     * The int default is widened to long, so a default above Integer.MAX_VALUE cannot be passed
     * here.
     */
    public long getLongPref(String key, int defValue) {
        long value = pref.getLong(key, defValue);
        return value;
    }

    public boolean getBooleanPref(String key, boolean defValue) {
        boolean value = pref.getBoolean(key, defValue);
        return value;
    }


    /**
     * Each of the three flags defaults to true when it was never saved. SHOW_LESSON_OF_DAY is not
     * among them, so callers cannot read it from this map.
     */
    public HashMap<String, Boolean> checkSettings() {
        HashMap<String, Boolean> appData = new HashMap<>();
        appData.put(SHOW_WORD_OF_DAY, pref.getBoolean(SHOW_WORD_OF_DAY, true));
        appData.put(SHOW_QUIZ_OF_DAY, pref.getBoolean(SHOW_QUIZ_OF_DAY, true));
        appData.put(IS_KEEP_HISTORY, pref.getBoolean(IS_KEEP_HISTORY, true));
        return appData;
    }

    public void clearStoredData() {
        // Removes every key in this preferences file, including the day numbers and prayer dates,
        // not just the settings.
        editor.clear();
        editor.commit();
    }

}
