/*
 * Serves the two dua tables, dua_category and dua_details, from one SQLite database and hands back
 * model objects built from their rows. One shared manager comes from getInstance. createDataBase
 * can place the bundled asset file in the app's database folder when that file cannot yet be
 * opened. open must run before any query method, because every query uses the handle it stores.
 * Each query reads all requested columns as strings and closes its cursor after the last row. On
 * any exception it prints the stack trace and returns what it has so far: an empty or partial
 * list, or null.
 */
package com.example.islamforall.dbhelpher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.example.islamforall.modelclasses.DuaCategoryDetailsModel;
import com.example.islamforall.modelclasses.DuaCategoryModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager_Dua
{
    /**
     * Holds the same Context as mContext; it is only handed to the helper in the constructor.
     */
    private final Context context;
    /**
     * Used by checkDataBase and copyDataBase to resolve the on-device database path and to open
     * the asset.
     */
    Context mContext;
    /**
     * Stays null until open() runs; every query method reads through this one handle.
     */
    private SQLiteDatabase database;
    /**
     * Set in the constructor, which getInstance runs only while instance is null, so in practice
     * there is one helper per process.
     */
    private static DBHelper_Dua mDBHelper;
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static DBManager_Dua instance;

    /**
     * Asset path, including the databases/ folder, used only to read the bundled file. The
     * on-device file name comes from DBHelper_Dua.DATABASE_NAME instead.
     */
    public static final String DATABASE_NAME = "databases/masnoonduasurduenglisharabic.db";

    /**
     * These names must match the bundled schema exactly. For an unknown name getColumnIndex
     * returns -1, and the following getString then fails; the catch blocks turn that into an empty
     * or shorter result.
     */
    public static final String TBL_DUA_CATEGORIES = "dua_category";
    public static final String FLD_CATEGORY_ID = "CategoryID";
    public static final String FLD_CATEGORY = "Category";
    public static final String FLD_DUA_IDS = "DuaIds";


    public static final String TBL_DUA_DETAILS = "dua_details";
    public static final String FLD_DUA_DETAILS_ID  = "ID";
    public static final String FLD_DUA_DETAILS_TITLE  = "Title";
    public static final String FLD_DUA_DETAILS_UTITLE  = "UTitle";
    public static final String FLD_DUA_DETAILS_RTITLE  = "RTitle";
    public static final String FLD_DUA_DETAILS_DUA_ARABIC  = "DuaArabic";
    public static final String FLD_DUA_DETAILS_DUA_URDU  = "DuaUrdu";
    public static final String FLD_DUA_DETAILS_DUA_ENGLISH  = "DuaEnglish";

    private DBManager_Dua(Context c)
    {
        context = c;
        mContext = c;
        mDBHelper = new DBHelper_Dua(context);
    }

    /**
     * The first caller's Context is kept. A later call that passes another Context still gets the
     * original manager and helper.
     */
    public static DBManager_Dua getInstance(Context context)
    {
        if (instance == null)
            instance = new DBManager_Dua(context);
        return instance;
    }

    /**
     * Asks the helper for a writable handle, letting SQLiteAssetHelper create the file from assets
     * if needed. Each call replaces the stored handle.
     */
    public void open()
    {
        database = mDBHelper.getWritableDatabase();
    }

    /**
     * Closes the handle only if open() ran. The field is not cleared, so later queries fail on the
     * closed handle and return empty results until open() is called again.
     */
    public void close()
    {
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
        // The asset is copied only when checkDataBase could not open an existing file, so data
        // already on the device is left alone on later launches.
        if(!mDataBaseExist)
        {
            // Opening through the helper first makes sure the database folder and file exist
            // before copyDataBase overwrites that file with the asset bytes.
            mDBHelper.getReadableDatabase();
            //Copy the database from assets
            try
            {
                copyDataBase();
            }
            catch (IOException mIOException)
            {
                // Error is not a subclass of Exception, so callers' catch (Exception) blocks will
                // not stop it. Nothing else here throws IOException, so the declared throws clause
                // is never used.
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
        // Stays null unless the open below succeeds; the return value is decided by that alone.
        SQLiteDatabase checkDb = null;
        try {
            String myPath = mContext.getDatabasePath(DBHelper_Dua.DATABASE_NAME).getPath();
            // Read-only mode keeps the check from creating or changing the file. A missing or
            // unreadable file raises SQLiteException, which the empty catch swallows, leaving
            // checkDb null.
            checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
        }

        if (checkDb != null) {
            // The handle exists only as proof that the file opened, so it is closed at once.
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
        String outFileName = mContext.getDatabasePath(DBHelper_Dua.DATABASE_NAME).getPath();
        // Reads from the assets folder path, while outFileName points into the app's private
        // database directory.
        InputStream mInput = mContext.getAssets().open(DATABASE_NAME);

        //Open the empty db as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);
        //transfer bytes from the input file to the output file
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at end of stream, which ends the loop. Only the bytes actually read are
        // written; for example, a 2500-byte asset is copied as 1024, 1024 and then 452 bytes.
        // FileOutputStream truncates any existing file first, so the result is an exact copy.
        while ((mLength = mInput.read(mBuffer))>0){
            mOutput.write(mBuffer, 0, mLength);
        }

        //Close the streams
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }


    /***************************************************************************************************************************************************************************
     * *******************************************************************Table => {dua_category}************************************************************************************/

    public ArrayList<DuaCategoryModel> getAllCategories()
    {
        ArrayList<DuaCategoryModel> mList = new ArrayList<>();
        Cursor cursor;
        try
        {
            // Reads every row of dua_category with no selection, grouping or ordering, so the list
            // follows whatever row order SQLite returns.
            cursor = database.query(TBL_DUA_CATEGORIES, new String[]{FLD_CATEGORY_ID, FLD_CATEGORY,FLD_DUA_IDS}, null, null, null, null, null);

            if (cursor != null){
                // moveToFirst is false for an empty table, which leaves the list empty.
                if (cursor.moveToFirst()){
                    do{
                        String data_CategoryId = cursor.getString(cursor.getColumnIndex(FLD_CATEGORY_ID));
                        String data_Category = cursor.getString(cursor.getColumnIndex(FLD_CATEGORY));
                        String data_DuaIds = cursor.getString(cursor.getColumnIndex(FLD_DUA_IDS));

                        // One model is added per row, in cursor order; DuaIds is passed on as the
                        // raw stored string.
                        mList.add(new DuaCategoryModel(data_CategoryId,data_Category,data_DuaIds));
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

    /*******************************************************************************************************************************************************************
     * ******************************************************************Table => {dua_details}**********************************************************************/

    public ArrayList<DuaCategoryDetailsModel> getAllCategoryDetails()
    {
        ArrayList<DuaCategoryDetailsModel> mList = new ArrayList<>();
        Cursor cursor;
        try
        {
            // Fetches all seven columns of every dua_details row, with no filter or order.
            cursor = database.query(TBL_DUA_DETAILS, new String[]{FLD_DUA_DETAILS_ID, FLD_DUA_DETAILS_TITLE,FLD_DUA_DETAILS_UTITLE,FLD_DUA_DETAILS_RTITLE, FLD_DUA_DETAILS_DUA_ARABIC, FLD_DUA_DETAILS_DUA_URDU, FLD_DUA_DETAILS_DUA_ENGLISH}, null, null, null, null, null);

            if (cursor != null){
                if (cursor.moveToFirst()){
                    do{
                        String data_ID = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_ID));
                        String data_Title = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_TITLE));
                        String data_UTitle = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_UTITLE));
                        String data_RTitle = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_RTITLE));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_ARABIC));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_URDU));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_ENGLISH));
                        // The constructor arguments follow the projection order: ID, Title,
                        // UTitle, RTitle, Arabic, Urdu, English.
                        mList.add(new DuaCategoryDetailsModel(data_ID,data_Title,data_UTitle,data_RTitle, data_Arabic, data_Urdu, data_English));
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

    public DuaCategoryDetailsModel getAllCategoryDetailsBYID(String Id)
    {
        DuaCategoryDetailsModel categoryDetailsModel = null;
        Cursor cursor;

        try
        {
            String whereClause = FLD_DUA_DETAILS_ID + "=?";
            // Id is bound through the ? placeholder, so it is passed to SQLite as a string
            // argument, not spliced into the SQL text.
            cursor = database.query(TBL_DUA_DETAILS, new String[]{FLD_DUA_DETAILS_ID, FLD_DUA_DETAILS_TITLE,FLD_DUA_DETAILS_UTITLE,FLD_DUA_DETAILS_RTITLE, FLD_DUA_DETAILS_DUA_ARABIC, FLD_DUA_DETAILS_DUA_URDU, FLD_DUA_DETAILS_DUA_ENGLISH}, whereClause, new String[]{Id}, null, null, null);
            if (cursor != null){
                if (cursor.moveToFirst()){
                    do
                    {
                        String data_ID = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_ID));
                        String data_Title = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_TITLE));
                        String data_UTitle = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_UTITLE));
                        String data_RTitle = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_RTITLE));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_ARABIC));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_URDU));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_ENGLISH));

                        // Each matching row overwrites the previous model, so the last row
                        // returned wins.
                        categoryDetailsModel = new DuaCategoryDetailsModel(data_ID,data_Title,data_UTitle,data_RTitle, data_Arabic, data_Urdu, data_English);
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
        return categoryDetailsModel;
    }

    public DuaCategoryDetailsModel getDuaBYID(int categoryId)
    {
        DuaCategoryDetailsModel categoryDetailsModel = null;
        Cursor cursor;

        try
        {
            // The number is spliced into the SQL text in quotes; for example, categoryId 3 gives
            // CategoryID='3'. It is then matched against the CategoryID column of dua_details.
            String whereClause = FLD_CATEGORY_ID + "=" + "'"+categoryId+"'" ;
            cursor = database.query(TBL_DUA_DETAILS, new String[]{FLD_CATEGORY_ID, FLD_DUA_DETAILS_TITLE,FLD_DUA_DETAILS_UTITLE,FLD_DUA_DETAILS_RTITLE, FLD_DUA_DETAILS_DUA_ARABIC, FLD_DUA_DETAILS_DUA_URDU, FLD_DUA_DETAILS_DUA_ENGLISH}, whereClause, null, null, null, null);
            if (cursor != null){
                if (cursor.moveToFirst()){
                    do
                    {
                        // The CategoryID value, not the ID column, fills the model's first field.
                        String data_ID = cursor.getString(cursor.getColumnIndex(FLD_CATEGORY_ID));
                        String data_Title = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_TITLE));
                        String data_UTitle = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_UTITLE));
                        String data_RTitle = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_RTITLE));
                        String data_Arabic = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_ARABIC));
                        String data_Urdu = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_URDU));
                        String data_English = cursor.getString(cursor.getColumnIndex(FLD_DUA_DETAILS_DUA_ENGLISH));

                        // Each matching row overwrites the previous model, so with several rows
                        // for one category only the last is returned.
                        categoryDetailsModel = new DuaCategoryDetailsModel(data_ID,data_Title,data_UTitle,data_RTitle, data_Arabic, data_Urdu, data_English);
                    }while(cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (android.database.sqlite.SQLiteException e){
            e.printStackTrace();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Null when no row matched or when the query threw.
        return categoryDetailsModel;
    }

}
