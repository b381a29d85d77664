/*
 * Serves the sahih_hadith table of one SQLite database. It returns chapter lists, hadith lists
 * filtered by chapter or by bookmark value, single hadiths by Id, and bookmark checks, and it
 * offers a generic update-else-insert write. getInstance returns one shared manager.
 * createDataBase can place the bundled asset file on the device when that file cannot yet be
 * opened. open must run before any read or write, because all of them use the handle it stores.
 * Reads build models with every column read as a string. On any exception they print it and return
 * an empty or partial list, false, or null.
 */
package com.example.islamforall.dbhelpher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.example.islamforall.modelclasses.HadithChaptersModel;
import com.example.islamforall.modelclasses.HadithModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager_Hadith
{
    /**
     * Holds the same Context as mContext; it is only handed to the helper in the constructor.
     */
    private final Context context;
    Context mContext;
    /**
     * Stays null until open() runs; every read and write goes through this one handle.
     */
    private SQLiteDatabase database;
    /**
     * Set in the constructor, which getInstance runs only while instance is null.
     */
    private static DBHelper_Hadith mDBHelper;
    private static DBManager_Hadith instance;

    /**
     * Asset path, including the databases/ folder, used only by copyDataBase for reading. The
     * on-device file name is DBHelper_Hadith.DATABASE_NAME.
     */
    public static final String DATABASE_NAME = "databases/sahihbukhari.db";

    /**
     * These names must match the bundled schema. For an unknown name getColumnIndex returns -1,
     * and the following getString or getInt fails; the catch blocks absorb that.
     */
    public static final String TBL_HADITH = "sahih_hadith";
    public static final String FLD_HADITH_ID = "Id";
    public static final String FLD_HADITH_CHAPTER = "Chapter_Names";
    public static final String FLD_HADITH_ARABIC = "Hadith_Arabic";
    public static final String FLD_HADITH_ENGLISH = "Hadith_English";
    public static final String FLD_HADITH_URDU = "Hadith_Urdu";
    public static final String FLD_HADITH_NUMBER = "Hadith_Number";
    /**
     * Read as an integer by the favourite checks and as a string by the list methods.
     */
    public static final String FLD_HADITH_BOOKMARK = "Bookmarks";


    private DBManager_Hadith(Context c)
    {
        context = c;
        mContext = c;
        mDBHelper = new DBHelper_Hadith(context);
    }

    /**
     * The first caller's Context is kept, and later calls ignore their argument.
     */
    public static DBManager_Hadith getInstance(Context context)
    {
        if (instance == null)
            instance = new DBManager_Hadith(context);
        return instance;
    }

    public void open()
    {
        // Each call replaces the stored handle with a writable one from the helper.
        database = mDBHelper.getWritableDatabase();
    }

    public void close()
    {
        // The field is not cleared after closing, so later calls fail on the closed handle and
        // fall into their catch blocks until open() runs again.
        if (database!=null)
            database.close();
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     * */
    public void createDataBase() throws IOException
    {
        //If database not exists copy it from the assets

        boolean mDataBaseExist = checkDataBase();
        // The asset is copied only when the existing file could not be opened, so bookmarks saved
        // on the device survive later launches.
        if(!mDataBaseExist)
        {
            // Opening through the helper first makes sure the database folder and file exist
            // before copyDataBase overwrites that file.
            mDBHelper.getReadableDatabase();
            //Copy the database from assets
            try
            {
                copyDataBase();
            }
            catch (IOException mIOException)
            {
                // Error escapes callers' catch (Exception) blocks. Nothing else in this method
                // throws IOException, so its throws clause is never used.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase()
    {
        SQLiteDatabase checkDb = null;
        try {
            String myPath = mContext.getDatabasePath(DBHelper_Hadith.DATABASE_NAME).getPath();
            // Read-only mode cannot create or alter the file. A missing or bad file raises
            // SQLiteException, which is swallowed, leaving checkDb null.
            checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
        }

        if (checkDb != null) {
            // Only the successful open matters, so the handle is closed straight away.
            checkDb.close();
        }

        return checkDb != null ? true : false;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    public void copyDataBase() throws IOException
    {
        //Open your local db as the input stream
        String outFileName = mContext.getDatabasePath(DBHelper_Hadith.DATABASE_NAME).getPath();
        // Reads from the assets folder, while outFileName points into the app's private database
        // directory.
        InputStream mInput = mContext.getAssets().open(DATABASE_NAME);

        //Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input file to the output file
        byte[] mBuffer = new byte[1024];
        int mLength;
        // The loop ends when read returns -1, and only the bytes actually read are written. For
        // example, a 3000-byte asset is copied as 1024, 1024 and then 952 bytes into the truncated
        // target file.
        while ((mLength = mInput.read(mBuffer))>0){
            mOutput.write(mBuffer, 0, mLength);
        }

        //Close the streams
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }


    /**
     * Tries an update first and inserts only if no row matched. A non-negative result is either
     * the count of updated rows or the new row id, and -1 means failure.
     */
    public int updateOrInsert(String table, String nullColumnHack, ContentValues values, String whereClause, String[] whereArgs)
    {
        // Stays -1 if update throws before any assignment.
        int id = -1;
        try
        {
           // update returns the number of matched rows. When that number is 0, the same values are
           // inserted, and the row id returned as a long is cast to int; insert itself returns -1
           // on failure.
           id =  database.update(table,values,whereClause,whereArgs);

           //if the record does not exist, we perform insertion here.
            if (id == 0)
                id = (int)database.insert(table,nullColumnHack,values);

        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return id;
    }


    /**
     * Reads the Bookmarks value of the hadith with this Id and reports whether it is non-zero. It
     * deletes or changes no rows.
     */
    public boolean deleteFavoriteRecord(int hadithId)
    {
        boolean isFavorite = false;
        int bookmark= 0;
        Cursor cursor;
        try
        {
            // The id is spliced into the SQL text; for example, hadithId 12 gives Id=12. Only the
            // first matching row is read.
            cursor = database.query(TBL_HADITH, new String[]{FLD_HADITH_BOOKMARK}, FLD_HADITH_ID+"="+hadithId , null, null, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){

                    bookmark = cursor.getInt(cursor.getColumnIndex(FLD_HADITH_BOOKMARK));
                    // Any non-zero value counts as a favourite; for example, 0 gives false and 1
                    // or 2 give true.
                    if (bookmark == 0)
                        isFavorite = false;
                    else
                        isFavorite = true;
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // False also when no row has this Id or the query failed.
        return isFavorite;
    }

    /**
     * Runs the same query as deleteFavoriteRecord. SQLException is declared, but every exception
     * is caught inside, so callers get false instead.
     */
    public boolean checkIsFavorite(int hadithId) throws SQLException
    {
        boolean isFavorite = false;
        int bookmark= 0;
        Cursor cursor;
        try
        {
            cursor = database.query(TBL_HADITH, new String[]{FLD_HADITH_BOOKMARK}, FLD_HADITH_ID+"="+hadithId , null, null, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){

                    // Read with getInt; a missing row skips this and leaves the result false.
                    bookmark = cursor.getInt(cursor.getColumnIndex(FLD_HADITH_BOOKMARK));
                    if (bookmark == 0)
                        isFavorite = false;
                    else
                        isFavorite = true;
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return isFavorite;
    }


     /*******************************************************************************************************************************************************************
     * ******************************************************************Table => {sahih_hadith}**********************************************************************/

    public ArrayList<HadithChaptersModel> getAllCategories()
    {
        ArrayList<HadithChaptersModel> mList = new ArrayList<>();
        Cursor cursor;
        try
        {
            // Grouping by Chapter_Names yields one row per distinct chapter. For the non-grouped
            // columns, SQLite takes their values from one row of each group.
            cursor = database.query(TBL_HADITH, new String[]{FLD_HADITH_ID, FLD_HADITH_CHAPTER,FLD_HADITH_ARABIC,FLD_HADITH_ENGLISH,FLD_HADITH_URDU,FLD_HADITH_NUMBER}, null, null, FLD_HADITH_CHAPTER, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String data_Id = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ID));
                        String data_Chapter = cursor.getString(cursor.getColumnIndex(FLD_HADITH_CHAPTER));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ARABIC));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ENGLISH));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_HADITH_URDU));
                        String data_Number = cursor.getString(cursor.getColumnIndex(FLD_HADITH_NUMBER));

                        // Only the Id, chapter name and hadith number of each group's row go into
                        // the model.
                        mList.add(new HadithChaptersModel(data_Id , data_Chapter, data_Number));
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // An empty table or a failed query gives an empty list.
        return mList;
    }

    /*******************************************************************************************************************************************************************
     * ******************************************************************Table => {sahih_hadith}**********************************************************************/

    public ArrayList<HadithModel> getAllCategoryDetails()
    {
        ArrayList<HadithModel> mList = new ArrayList<>();
        Cursor cursor;
        try
        {
            // Fetches every row with all seven columns, with no filter or order.
            cursor = database.query(TBL_HADITH, new String[]{FLD_HADITH_ID, FLD_HADITH_CHAPTER, FLD_HADITH_ARABIC,
            FLD_HADITH_ENGLISH,FLD_HADITH_URDU,FLD_HADITH_NUMBER,FLD_HADITH_BOOKMARK}, null, null, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String data_Id = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ID));
                        String data_Chapter = cursor.getString(cursor.getColumnIndex(FLD_HADITH_CHAPTER));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ARABIC));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ENGLISH));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_HADITH_URDU));
                        String data_Number = cursor.getString(cursor.getColumnIndex(FLD_HADITH_NUMBER));
                        // The bookmark is read as text, so an integer 1 arrives as "1", and a NULL
                        // value as null.
                        String data_Bookmark = cursor.getString(cursor.getColumnIndex(FLD_HADITH_BOOKMARK));

                        mList.add(new HadithModel(data_Id, data_Chapter, data_Arabic, data_English, data_Urdu, data_Number, data_Bookmark));
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return mList;
    }

    public ArrayList<HadithModel> getAllCategoryDetailsBYID(String chapterName)
    {
        ArrayList<HadithModel> mList = new ArrayList<>();
        Cursor cursor;
        try
        {
            String whereClause = FLD_HADITH_CHAPTER + "=?";
            // The chapter name is bound through ?, so it must match the stored Chapter_Names value
            // exactly.
            cursor = database.query(TBL_HADITH, new String[]{FLD_HADITH_ID, FLD_HADITH_CHAPTER,FLD_HADITH_ARABIC,FLD_HADITH_ENGLISH ,FLD_HADITH_URDU,FLD_HADITH_NUMBER,FLD_HADITH_BOOKMARK}, whereClause, new String[]{chapterName}, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String data_Id = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ID));
                        String data_Chapter = cursor.getString(cursor.getColumnIndex(FLD_HADITH_CHAPTER));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ARABIC));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ENGLISH));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_HADITH_URDU));
                        String data_Number = cursor.getString(cursor.getColumnIndex(FLD_HADITH_NUMBER));
                        String data_Bookmark = cursor.getString(cursor.getColumnIndex(FLD_HADITH_BOOKMARK));

                        mList.add(new HadithModel(data_Id, data_Chapter, data_Arabic, data_English, data_Urdu, data_Number, data_Bookmark));
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Empty when the chapter has no rows or the query failed.
        return mList;
    }

    public HadithModel getHadithBYID(int hadithId)
    {
        HadithModel hadithModel = null;
        Cursor cursor;
        try
        {
            // The id is spliced into the SQL text in quotes; for example, hadithId 7 gives Id='7'.
            String whereClause = FLD_HADITH_ID + "=" + "'"+hadithId+"'" ;
            cursor = database.query(TBL_HADITH, new String[]{FLD_HADITH_ID, FLD_HADITH_CHAPTER,FLD_HADITH_ARABIC,FLD_HADITH_ENGLISH,FLD_HADITH_URDU,FLD_HADITH_NUMBER,FLD_HADITH_BOOKMARK}, whereClause, null, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){
                    do
                    {
                        String data_Id = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ID));
                        String data_Chapter = cursor.getString(cursor.getColumnIndex(FLD_HADITH_CHAPTER));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ARABIC));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ENGLISH));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_HADITH_URDU));
                        String data_Number = cursor.getString(cursor.getColumnIndex(FLD_HADITH_NUMBER));
                        String data_Bookmark = cursor.getString(cursor.getColumnIndex(FLD_HADITH_BOOKMARK));

                        // Each matching row overwrites the previous model, so the last row
                        // returned wins.
                        hadithModel = new HadithModel(data_Id, data_Chapter, data_Arabic, data_English, data_Urdu, data_Number, data_Bookmark);
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Null when no row matched, when open() was never called, or when the query failed.
        return hadithModel;
    }


    /**
     * Returns rows whose Bookmarks value equals the given argument exactly. checkIsFavorite, by
     * contrast, treats any non-zero value as a favourite.
     */
    public ArrayList<HadithModel> getAllBookmarkedHadithBYID(String bookmark)
    {
        ArrayList<HadithModel> mList = new ArrayList<>();
        Cursor cursor;
        try
        {
            String whereClause = FLD_HADITH_BOOKMARK + "=?";
            // The bookmark value is bound through ?; for example, passing "1" selects rows whose
            // Bookmarks value compares equal to that argument.
            cursor = database.query(TBL_HADITH, new String[]{FLD_HADITH_ID, FLD_HADITH_CHAPTER,FLD_HADITH_ARABIC,FLD_HADITH_ENGLISH,FLD_HADITH_URDU,FLD_HADITH_NUMBER,FLD_HADITH_BOOKMARK}, whereClause, new String[]{bookmark}, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String data_Id = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ID));
                        String data_Chapter = cursor.getString(cursor.getColumnIndex(FLD_HADITH_CHAPTER));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ARABIC));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_HADITH_ENGLISH));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_HADITH_URDU));
                        String data_Number = cursor.getString(cursor.getColumnIndex(FLD_HADITH_NUMBER));
                        String data_Bookmark = cursor.getString(cursor.getColumnIndex(FLD_HADITH_BOOKMARK));

                        mList.add(new HadithModel(data_Id, data_Chapter, data_Arabic, data_English, data_Urdu, data_Number, data_Bookmark));
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Empty when nothing matches or the query failed; rows come in SQLite's order.
        return mList;
    }

}
