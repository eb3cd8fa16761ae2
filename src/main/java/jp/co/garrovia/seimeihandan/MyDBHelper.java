package jp.co.garrovia.seimeihandan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own database of recently entered names: history_happy for the marriage diagnosis
 * screens and history_pref for the surname origin screen.
 */
public class MyDBHelper extends SQLiteOpenHelper {

    public MyDBHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table history_happy (_id INTEGER PRIMARY KEY AUTOINCREMENT, sei TEXT)");
        db.execSQL("create table history_pref (_id INTEGER PRIMARY KEY AUTOINCREMENT, sei TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
