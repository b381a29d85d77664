/*
 * Owns a small local database with one tbl_qurantiming table and offers generic insert, update,
 * upsert and delete calls on it. getInstance builds the single instance and opens a writable
 * handle at once, so callers can write without calling open. open replaces that handle, and close
 * closes it through the helper.
 */
package com.example.islamforall.dbhelpher;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DBManager_Translator {
  
	private static DBManager_Translator manager;
	private SQLiteDatabase db;
	private static DatabaseHelper DBHelper;
	private final Context context;
	public static final String TBL_QURAN_TIMING = "tbl_qurantiming";
	public static final String catid = "catid";
	public static final String eng = "eng";
	public static final String tolng = "tolng";
	private static Context mContext=null;

	private DBManager_Translator(Context context) 
	{
		this.context = context;
		mContext=context;
		DBHelper = new DatabaseHelper(context);
	}
	public static DBManager_Translator getInstance(Context context) 
	{
		if (manager == null) {
			manager = new DBManager_Translator(context);
			// Opened only when the instance is first built; later getInstance calls reuse the
			// handle.
			manager.db = DBHelper.getWritableDatabase();
		}
		return manager;
	}
	
	public DBManager_Translator open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		return this;

	}
	public void close() {
		DBHelper.close();
	}

	public long insert(String TableName, String nullColumnHack,
			ContentValues values) {
		return db.insert(TableName, nullColumnHack, values);
	}

	public int insert(String sql) {
		SQLiteStatement statement = db.compileStatement(sql);
		long id = statement.executeInsert();
		statement.close();
		// executeInsert yields the new row id or -1 on failure, and this maps that to 1 or 0.
		if (id != -1)
			return 1;
		else
			return 0;
	}

	public int updateOrInsert(String tablename, String nullColumnHack,
			ContentValues values, String wherecol, String[] whereargs) {
		// Returns the updated row count, or, when nothing matched, the new row id cast to int, or
		// -1 if the insert fails; with no match and new id 42 it returns 42.
		int i = db.update(tablename, values, wherecol, whereargs);
		if (i == 0)
			i = (int) db.insert(tablename, nullColumnHack, values);
		return i;
	}

	public int updateData(String tablename, ContentValues values, String where) {
		return db.update(tablename, values, where, null);
	}
	public int clearHistory()
	{
		// A null where clause deletes every row and returns the number removed.
		return db.delete(TBL_QURAN_TIMING, null, null);
	}


	// Database creation sql statement
	private static final String DATABASE_NAME = "qurantiming_db";
	private static final int DATABASE_VERSION = 1;

	private static final String CREATE_TABLE_QURAN_TIMING = "create table if not exists " + TBL_QURAN_TIMING+ " (\n" +
			"\t`id`\tINTEGER PRIMARY KEY AUTOINCREMENT,\n" +
			"\t`ayat_id`\tINTEGER,\n" +
			"\t`surat_id`\tINTEGER,\n" +
			"\t`parah_name`\tTEXT,\n" +
			"\t`surahtiming`\tTEXT,\n" +
			"\t`surahid`\tINTEGER,\n" +
			"\t`surahname`\tTEXT\n" +
			");";

	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
	
		DatabaseHelper(Context context) 
		{
			
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(CREATE_TABLE_QURAN_TIMING);
		}


		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			
			// Reruns the create statement with if not exists, so an existing table keeps its
			// columns and rows on upgrade.
			onCreate(db);
		}
	}

}
