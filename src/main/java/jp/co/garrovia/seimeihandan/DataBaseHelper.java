package jp.co.garrovia.seimeihandan;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Bundled read-only database of kanji stroke counts (kakute_mei). On first use the database file
 * is built from the plain SQL script of the same name in assets; the other bundled databases
 * extend this class with their own names.
 */
public class DataBaseHelper {

    private final Context mContext;
    private final String mName;

    public DataBaseHelper(Context context) {
        this(context, "kanji");
    }

    protected DataBaseHelper(Context context, String name) {
        mContext = context;
        mName = name;
    }

    //assetsのSQL(name.sql)からデータベース(name.db)を作る。作成済みなら何もしない
    public void createEmptyDataBase() throws IOException {
        File file = mContext.getDatabasePath(mName + ".db");
        if (file.exists()) {
            return;
        }
        file.getParentFile().mkdirs();
        File work = new File(file.getPath() + ".work");
        work.delete();
        BufferedReader in = new BufferedReader(
                new InputStreamReader(mContext.getAssets().open(mName + ".sql"), "UTF-8"));
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(work, null);
        try {
            // 文は ; で終わる行までをひとつとして実行する
            StringBuilder statement = new StringBuilder();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } finally {
            in.close();
            db.close();
        }
        if (!work.renameTo(file)) {
            throw new IOException("Unable to create " + file);
        }
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        return SQLiteDatabase.openDatabase(mContext.getDatabasePath(mName + ".db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }
}
