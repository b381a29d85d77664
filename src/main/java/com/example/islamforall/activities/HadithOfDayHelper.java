/*
 * Keeps a "hadith of the day" number in SharedPref and loads that hadith. setWordOfDay stores a
 * new random number and today's date when no number is saved (-1) or when
 * Constants.checkIsAfterDate reports the saved date as passed; getWordOfDay then reads that
 * number's row from DBManager_Hadith, opening and closing it around the query. Call setWordOfDay
 * first, or getHadithBYID is asked for -1.
 */
package com.example.islamforall.activities;

import android.content.Context;

import com.example.islamforall.dbhelpher.DBManager_Hadith;
import com.example.islamforall.modelclasses.HadithModel;
import com.example.islamforall.sharedpreference.SharedPref;

import java.util.Random;

public class HadithOfDayHelper {

    private Context mContext;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static HadithOfDayHelper INSTANCE = null;

    public static HadithOfDayHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new HadithOfDayHelper(context);
        }
        return INSTANCE;
    }

    private HadithOfDayHelper(Context context) {
        // Keeps the application context, so the instance holds no activity passed in.
        this.mContext = context.getApplicationContext();
    }

    public int getWordNo() {
        return SharedPref.getInstance(mContext).getIntPref("word_day_no", -1);
    }

    public String getDate() {
        return SharedPref.getInstance(mContext).getStringPref("word_day_date", "");
    }

    public void setWordOfDay() {
        int hadithDay = getWordNo();
        if (hadithDay < 0) {
            getNewWordOfDay();
        } else {
            String date = getDate();
            if (Constants.checkIsAfterDate(date)) {
                getNewWordOfDay();
            }
        }
    }

    public void getNewWordOfDay(){
        Random rand = new Random();
        // nextInt(6482) yields 0 to 6481, so n ranges from 1 to 6482 inclusive.
        int n = rand.nextInt(6482) + 1;

        SharedPref.getInstance(mContext).savePref("word_day_no", n);
        SharedPref.getInstance(mContext).savePref("word_day_date", Constants.getDateNow());
    }

    public HadithModel getWordOfDay(){
        DBManager_Hadith.getInstance(mContext).open();
        HadithModel wordOfDay = DBManager_Hadith.getInstance(mContext).getHadithBYID(getWordNo());
        DBManager_Hadith.getInstance(mContext).close();
        return wordOfDay;
    }

}
