/*
 * Copies a bundled Quran database from the app assets into the app's database directory when no
 * readable copy exists yet, then reads verse rows from it into QuranModel_all lists. One shared
 * instance holds the helper and the open database handle. Callers run createDataBase, then open,
 * before any query, because the query methods read through the database field, which stays null
 * until open sets it. Verse queries read tbl_qurantiming by surah or juz, and translation queries
 * read tbl_qurantranslation by surah or juz plus a translation code.
 */
package com.example.islamforall.dbhelpher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.example.islamforall.modelclasses.QuranModel_all;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager_QuranNew {
    /**
     * The single shared instance, created lazily by getInstance and never cleared afterwards.
     */
    private static DBManager_QuranNew instance;
    /**
     * Handle set by open and released by close; the query methods use it without checking it, so
     * open must have run first.
     */
    private SQLiteDatabase database;
    /**
     * Static helper, replaced each time the constructor runs, which through getInstance happens
     * once.
     */
    private static DBHelper_QuranNew mDBHelper;
    private final Context context;


    /**
     * Second reference to the same context; checkDataBase and copyDataBase resolve paths and
     * assets through it.
     */
    Context mContext=null;

    /**
     * The asset path of the bundled database. The copy goes under the app's database directory by
     * the helper's plain file name, as a database name may hold no path separator.
     */
    public static final String DATABASE_NAME = "databases/qurantiming_ur_en.db";
    // Constructor
    private DBManager_QuranNew(Context context) {
        this.context = context;
        mContext = context;
        mDBHelper = new DBHelper_QuranNew(context);
    }

    // Singleton method to get instance of DBManager
    public static DBManager_QuranNew getInstance(Context context) {
        // The first caller's context is kept; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new DBManager_QuranNew(context);
        }
        return instance;
    }

    // Open the database
    public void open() {
        // Each call replaces the handle with the helper's writable database.
        database = mDBHelper.getWritableDatabase();
    }

    // Close the database
    public void close() {
        // Allows close before open; the field keeps the closed handle afterwards, so open must run
        // again before further queries.
        if (database != null) {
            database.close();
        }
    }
    public void createDataBase() throws IOException
    {
        // When an existing copy opens, nothing is done, so a changed bundled asset is not copied
        // over an existing file.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            // database already exist, do nothing
        } else {
            // let the helper create the database file before copying over it
            mDBHelper.getReadableDatabase();
            try {
                copyDataBase();
            }
            catch (IOException e) {
                // A copy failure is rethrown as an Error, which callers catching only IOException
                // will not catch.
                throw new Error("Error copying database");
            }
        }
    }
    //check whether database already exist or not
    private boolean checkDataBase()
    {
        SQLiteDatabase checkDb = null;
        try {
            // Same target path copyDataBase writes to: the helper's name resolved inside the app
            // database directory.
            String path = mContext.getDatabasePath(DBHelper_QuranNew.DATABASE_NAME).getPath();
            // A read-only open changes nothing on disk; an SQLiteException here means the file is
            // absent or cannot be opened, leaving checkDb null.
            checkDb = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
        }
        catch (SQLiteException e) {
            // database doesn't exist yet.
        }
        if (checkDb != null) {
            checkDb.close();
        }
        // True only when the open above succeeded.
        return checkDb != null;
    }
    //copy database from assets folder
    public void copyDataBase() throws IOException
    {
        String outFileName = mContext.getDatabasePath(DBHelper_QuranNew.DATABASE_NAME).getPath();
        // Reads from the asset path in DATABASE_NAME, which differs from the target file name used
        // above.
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, ending the loop; a 2500-byte asset is written in
        // chunks of 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    /**
     * Maps each tbl_qurantiming row whose surat_id equals surahno to a model, in cursor order; no
     * match gives an empty list, never null.
     */
    public ArrayList<QuranModel_all> getQuranBysurah(int surahno) {
        ArrayList<QuranModel_all> arrayList= new ArrayList<QuranModel_all>();
        // surahno is an int, so concatenating it can only place a number in the SQL.
        String sql = "select *  FROM  " + "tbl_qurantiming" + "   where "+ "  surat_id="+surahno;
        Log.e("sql", sql);
        Cursor cursor = database.rawQuery(sql , null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    QuranModel_all _QuranModel = new QuranModel_all();
                    _QuranModel.setSurahno(cursor.getInt(cursor.getColumnIndex("surat_id")));
                    _QuranModel.setAyta_no(cursor.getInt(cursor.getColumnIndex("ayat_id")));
                    _QuranModel.setArabic_text(cursor.getString(cursor.getColumnIndex("arabic_text")));

                    _QuranModel.setAudiourl(cursor.getString(cursor.getColumnIndex("audiourl")));
                    // Sets the verse number a second time from numberInSurah, replacing the
                    // ayat_id value read above.
                    _QuranModel.setAyta_no(cursor.getInt(cursor.getColumnIndex("numberInSurah")));
                    _QuranModel.setJuz(cursor.getInt(cursor.getColumnIndex("juz")));
                    _QuranModel.setManzil(cursor.getInt(cursor.getColumnIndex("manzil")));
                    _QuranModel.setPage(cursor.getInt(cursor.getColumnIndex("page")));
                    _QuranModel.setRuku(cursor.getInt(cursor.getColumnIndex("ruku")));
                    _QuranModel.setHizbQuarter(cursor.getInt(cursor.getColumnIndex("hizbQuarter")));
                    _QuranModel.setSajda(cursor.getString(cursor.getColumnIndex("sajda")));
                    _QuranModel.setEnglishName(cursor.getString(cursor.getColumnIndex("englishName")));
                    _QuranModel.setEnglishNameTranslation(cursor.getString(cursor.getColumnIndex("englishNameTranslation")));
                    _QuranModel.setRevelationType(cursor.getString(cursor.getColumnIndex("revelationType")));
                    // surahname replaces the englishName value set above, so the model ends up
                    // holding surahname.
                    _QuranModel.setEnglishName(cursor.getString(cursor.getColumnIndex("surahname")));
                    arrayList.add(_QuranModel);
                } while (cursor.moveToNext());
            }
            // Closed after the loop so every row is read before the cursor is released.
            cursor.close();
        }
        return arrayList;
    }
    /**
     * Same mapping as getQuranBysurah, filtered on the juz column instead of surat_id.
     */
    public ArrayList<QuranModel_all> getQuranByJuz(int juz) {
        ArrayList<QuranModel_all> arrayList= new ArrayList<QuranModel_all>();
        String sql = "select *  FROM  " + "tbl_qurantiming" + "   where "+ "  juz="+juz;
        Log.e("sql", sql);
        Cursor cursor = database.rawQuery(sql , null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    QuranModel_all _QuranModel = new QuranModel_all();
                    _QuranModel.setSurahno(cursor.getInt(cursor.getColumnIndex("surat_id")));
                    _QuranModel.setAyta_no(cursor.getInt(cursor.getColumnIndex("ayat_id")));
                    _QuranModel.setArabic_text(cursor.getString(cursor.getColumnIndex("arabic_text")));

                    _QuranModel.setAudiourl(cursor.getString(cursor.getColumnIndex("audiourl")));
                    _QuranModel.setAyta_no(cursor.getInt(cursor.getColumnIndex("numberInSurah")));
                    _QuranModel.setJuz(cursor.getInt(cursor.getColumnIndex("juz")));
                    _QuranModel.setManzil(cursor.getInt(cursor.getColumnIndex("manzil")));
                    _QuranModel.setPage(cursor.getInt(cursor.getColumnIndex("page")));
                    _QuranModel.setRuku(cursor.getInt(cursor.getColumnIndex("ruku")));
                    _QuranModel.setHizbQuarter(cursor.getInt(cursor.getColumnIndex("hizbQuarter")));
                    _QuranModel.setSajda(cursor.getString(cursor.getColumnIndex("sajda")));
                    _QuranModel.setEnglishName(cursor.getString(cursor.getColumnIndex("englishName")));
                    _QuranModel.setEnglishNameTranslation(cursor.getString(cursor.getColumnIndex("englishNameTranslation")));
                    _QuranModel.setRevelationType(cursor.getString(cursor.getColumnIndex("revelationType")));
                    _QuranModel.setEnglishName(cursor.getString(cursor.getColumnIndex("surahname")));
                    arrayList.add(_QuranModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }
    /**
     * Reads translated verses for one juz; transcode is bound through the ? placeholder, while juz
     * is an int placed directly in the SQL.
     */
    public ArrayList<QuranModel_all> getQurantransByJuz(String transcode,int juz) {
        ArrayList<QuranModel_all> arrayList= new ArrayList<QuranModel_all>();
        String sql = "select *  FROM  " + "tbl_qurantranslation" + "   where "+ "  juz="+juz+" and transtype=?";
        Log.e("sql", sql);
        Cursor cursor = database.rawQuery(sql , new String[]{transcode});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    QuranModel_all _QuranModel = new QuranModel_all();
                    _QuranModel.setSurahno(cursor.getInt(cursor.getColumnIndex("surat_id")));
                    _QuranModel.setAyta_no(cursor.getInt(cursor.getColumnIndex("ayat_id")));
                    // The translation text is carried in the same model field that holds the
                    // Arabic text in the verse queries.
                    _QuranModel.setArabic_text(cursor.getString(cursor.getColumnIndex("translation_text")));


                    // Only surah, verse, text and juz are filled; the other model fields keep
                    // their defaults.
                    _QuranModel.setJuz(cursor.getInt(cursor.getColumnIndex("juz")));


                    arrayList.add(_QuranModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }
    /**
     * Same as getQurantransByJuz, but filtered on surat_id instead of juz.
     */
    public ArrayList<QuranModel_all> getQurantransBySurah(String transcode,int surah_no) {
        ArrayList<QuranModel_all> arrayList= new ArrayList<QuranModel_all>();
        String sql = "select *  FROM  " + "tbl_qurantranslation" + "   where "+ "  surat_id="+surah_no+" and transtype=?";
        Log.e("sql", sql);
        Cursor cursor = database.rawQuery(sql , new String[]{transcode});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    QuranModel_all _QuranModel = new QuranModel_all();
                    _QuranModel.setSurahno(cursor.getInt(cursor.getColumnIndex("surat_id")));
                    _QuranModel.setAyta_no(cursor.getInt(cursor.getColumnIndex("ayat_id")));
                    _QuranModel.setArabic_text(cursor.getString(cursor.getColumnIndex("translation_text")));


                    _QuranModel.setJuz(cursor.getInt(cursor.getColumnIndex("juz")));


                    arrayList.add(_QuranModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }


}
