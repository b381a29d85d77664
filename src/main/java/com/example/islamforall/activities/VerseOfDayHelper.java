/*
 * Picks a random surah once per day and a random ayah number within it, keeps both plus the date
 * in SharedPref under "surah_day_no", "verse_day_no" and "verse_day_date", and loads the chosen
 * surah's Arabic or Urdu rows from DBManager_QuranNew on demand. setVerseOfDay is the entry point:
 * it calls getNewSurahOfDay when no surah is stored or when Constants.checkIsAfterDate returns
 * true for the stored date. getNewSurahOfDay stores the surah and date, then getNewVerseOfDay
 * stores the ayah. The two getters reload the whole surah from the database on every call and
 * return the full list, not a single verse.
 */
package com.example.islamforall.activities;

import android.content.Context;

import com.example.islamforall.dbhelpher.DBManager_QuranNew;
import com.example.islamforall.modelclasses.QuranModel_all;
import com.example.islamforall.sharedpreference.SharedPref;

import java.util.ArrayList;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

public class VerseOfDayHelper {

        /**
         * Shared instance created on the first getInstance call; the context passed to later calls
         * is ignored.
         */
        private static VerseOfDayHelper INSTANCE;

        public static VerseOfDayHelper getInstance(Context context){

            if (INSTANCE == null){
                INSTANCE = new VerseOfDayHelper(context);
            }

            return INSTANCE;
        }

        private Context mContext;
        private XmlPullParser xpp;
        private ArrayList<QuranModel_all> arabicAyaList;
    private ArrayList<QuranModel_all> englishAyaList;
    private ArrayList<QuranModel_all> urduAyaList;


        private VerseOfDayHelper(Context context){

            // Holds the application context so that the long-lived singleton does not keep an
            // Activity alive.
            mContext = context.getApplicationContext();
        }

    public int getWordNo(){
        // Returns 0 when nothing has been saved, which setVerseOfDay treats as "not set".
        return SharedPref.getInstance(mContext).getIntPref("surah_day_no", 0);
    }

    public String getDate(){
        return SharedPref.getInstance(mContext).getStringPref("verse_day_date", "");
    }

    public void setVerseOfDay() {
        if (getWordNo() <= 0) {

            //Surah of day is not set yet, initialize today's surah
            getNewSurahOfDay();

        }else {

            //Surah of day is there, check if it's older than a day
            if (Constants.checkIsAfterDate(getDate())) {

                //The surah is older than a day, refresh it
                getNewSurahOfDay();
            }
        }
    }

    public void getNewSurahOfDay() {
        // nextInt(114) returns 0..113, so the stored surah number is always in 1..114.
        int randomSurahNo = new Random().nextInt(114) + 1;
        SharedPref.getInstance(mContext).savePref("surah_day_no", randomSurahNo);
        //Update Date
        String currentDate = Constants.getDateNow();
        SharedPref.getInstance(mContext).savePref("verse_day_date", currentDate);


        if (randomSurahNo >= 0) {

            getNewVerseOfDay();
        }
    }

    public void getNewVerseOfDay(){

       // Reads the stored surah number back from prefs and fills arabicAyaList, whose size bounds
       // the ayah pick below.
       initilizeSurah(SharedPref.getInstance(mContext).getIntPref("surah_day_no", 0));

        // The pick falls in 1..size-1; for a surah with 7 rows, nextInt(6) gives 0..5 and the
        // stored value is 1..6.
        int randomAyahNo = new Random().nextInt(arabicAyaList.size()-1) + 1;
        SharedPref.getInstance(mContext).savePref("verse_day_no", randomAyahNo);
    }

        public ArrayList<QuranModel_all> getVerseOfDay() {

                initilizeSurah(SharedPref.getInstance(mContext).getIntPref("surah_day_no", 0));

            return arabicAyaList;
        }

    public ArrayList<QuranModel_all> getUrduVerseOfDay() {

        initilizeUrduSurah(SharedPref.getInstance(mContext).getIntPref("surah_day_no", 0));

        return urduAyaList;
    }

    /**
     * Opens the database, replaces arabicAyaList with the surah's rows and closes it again, so
     * every caller pays for a fresh query.
     */
    public void initilizeSurah(int surah_day_no){
        DBManager_QuranNew dbManager_quranNew = DBManager_QuranNew.getInstance(mContext);
        arabicAyaList = new ArrayList<>();
        dbManager_quranNew.open();
        arabicAyaList = dbManager_quranNew.getQuranBysurah(surah_day_no);
        dbManager_quranNew.close();

    }

    /**
     * Same as initilizeSurah, but it loads the "urdu" translation rows into urduAyaList.
     */
    public void initilizeUrduSurah(int surah_day_no){
        DBManager_QuranNew dbManager_quranNew = DBManager_QuranNew.getInstance(mContext);
        urduAyaList = new ArrayList<>();
        dbManager_quranNew.open();
        urduAyaList = dbManager_quranNew.getQurantransBySurah("urdu",surah_day_no);
        dbManager_quranNew.close();
    }

}
