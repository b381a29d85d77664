/*
 * Opens the dua SQLite database through SQLiteAssetHelper, which supplies the file from the app's
 * bundled assets when it is first opened. The schema version is 2 and no cursor factory is passed.
 */
package com.example.islamforall.dbhelpher;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DBHelper_Dua extends SQLiteAssetHelper
{
    public final static String DATABASE_NAME = "masnoonduasurduenglisharabic.db";
    private static final int DATABASE_VERSION = 2;
    public DBHelper_Dua(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
