/*
 * Looks up the date stored for a given year in the ony table and returns it as {year, month, day};
 * each call opens the database through setDatabase, queries it, then closes both cursor and
 * database.
 */
package jp.co.garrovia.seimeihandan;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class Sinreki {
	private static DataBaseHelper_goen mDbHelper;
	private static SQLiteDatabase db;

	public static int[] Get_sinreki(Context context,int nen) {

		setDatabase(context);
		// Stays all zeros when no row matches the year.
		int sRet[] = new int[3];
		String sQuery = "select * from ony where yyyy="+nen+" ;";
		Cursor c = db.rawQuery(sQuery,null);
		c.moveToFirst();
		// When several rows match, the last row's values are returned.
		for (int i = 0; i < c.getCount(); i++) {
			sRet[0] = c.getInt(c.getColumnIndex("yyyy"));
			sRet[1] = c.getInt(c.getColumnIndex("mm"));
			sRet[2] = c.getInt(c.getColumnIndex("dd"));
			c.moveToNext();

		}
		c.close();
		db.close();
		return sRet;
	}
	private static void setDatabase(Context context) {
		// データベースのコピーと新規作成
		mDbHelper = new DataBaseHelper_goen(context);
		try {
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		} catch (SQLException sqle) {
			throw sqle;
		}
	}
}
