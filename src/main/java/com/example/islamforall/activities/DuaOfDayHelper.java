package com.example.islamforall.activities;

import android.content.Context;

import com.example.islamforall.dbhelpher.DBManager_Dua;
import com.example.islamforall.modelclasses.DuaCategoryDetailsModel;
import com.example.islamforall.sharedpreference.SharedPref;

import java.util.Random;

/**
 * Keeps a randomly chosen dua id for the current day, together with the date it was chosen, in
 * shared preferences.
 */
public class DuaOfDayHelper {

    private static DuaOfDayHelper INSTANCE;
    private Context mContext;

    public static DuaOfDayHelper getInstance(
            Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    new DuaOfDayHelper(
                            context);
        }
        return INSTANCE;
    }

    private DuaOfDayHelper(Context context) {
        // Stores the application context so the singleton never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns -1 until a dua has been chosen.
     */
    public int getWordNo() {//returns saved word's of no.
        return SharedPref.getInstance(mContext)
                .getIntPref(
                        "dua_day_no",
                        -1);
    }

    public String getDate() {
        return SharedPref.getInstance(mContext)
                .getStringPref(
                        "dua_day_date",
                        "");
    }

    /**
     * Chooses a new dua when none is stored or when Constants.checkIsAfterDate reports that the
     * stored date has passed.
     */
    public void setWordOfDay() {// checks if the saved date has passed..
        //if passed go for again new get word
        if (getWordNo() < 0 ) {
            // first time so create a new word of day
            getNewWordOfDay();
        } else {
            //we have a word .. check the date
            if (Constants.checkIsAfterDate(getDate())) {
                //word of day has expired,get a new word
                getNewWordOfDay();
            }
        }

    }

    public void getNewWordOfDay() {
        // number range 1 to 40

        Random random = new Random();

        // nextInt(40) yields 0 to 39, so num is 1 to 40. Each of these ids must exist in the dua
        // table.
        int num = random.nextInt(40) + 1;
        SharedPref.getInstance(mContext)
                .savePref(
                        "dua_day_no",
                        num);

        SharedPref.getInstance(mContext)
                .savePref(
                        "dua_day_date",
                        Constants.getDateNow());

    }

    /**
     * setWordOfDay should run first, otherwise the lookup uses -1. The database is closed after
     * every lookup.
     */
    public DuaCategoryDetailsModel getWordOfDay() {
        DuaCategoryDetailsModel wordModel;
        DBManager_Dua dbData;

        dbData = DBManager_Dua.getInstance(mContext);

        wordModel =
                dbData.getDuaBYID(
                        getWordNo());

        dbData.close();
        return wordModel;
    }

}
