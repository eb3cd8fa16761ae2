/*
 * Lets the user type a surname, looks it up in a bundled surname database, and hands known
 * surnames to the activity so it can show their results. Surnames are also kept in a separate
 * history database, shown as a toggleable list whose entries can be tapped to refill the input.
 * onCreateView opens both databases and wires the listeners, and onDestroy closes both. The last
 * submitted surname is restored from default shared preferences under "saved_sei_pref". The click
 * handlers run only after onCreateView, and they use db and db2 until onDestroy.
 */
package jp.co.garrovia.seimeihandan;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Pref extends Fragment{

    /**
     * Surname database opened by setDatabase; queried through its shussin table, where a zero row
     * count for a name means the surname is unknown.
     */
    private SQLiteDatabase db;
    /**
     * History database from MyDBHelper; holds the history_pref table of past surnames, read and
     * trimmed by the history list and insertdb.
     */
    private SQLiteDatabase db2;
    private DataBaseHelper_pref mDbHelper;
    /**
     * Assigned on every history button click rather than in onCreateView, so it is null until the
     * first click.
     */
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.pref, container, false);

        // AdMobの設定
        PublisherAdView mPublisherAdView = (PublisherAdView) rootView.findViewById(R.id.publisherAdView);
        mPublisherAdView.setAdSizes(AdSize.BANNER);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);

        AdView adView_p = (AdView)rootView.findViewById( R.id.adView);
        adView_p.loadAd(new AdRequest.Builder()
                //テストデバイスのIDを指定。有効にすると本番の広告ではなくテスト広告を表示できる
                //AdMob取得後は無効にすること
                .addTestDevice("9CE8C78CBFB272A5554C18E3FEC0EB7B")  //Nexus7
                .addTestDevice("B0B58E1416EDF44FE81DFD9D256BA5A6")  //iPadmini
                .build());

        //データベースのクエリ実行
        setDatabase();

        //履歴用データベースのクエリ実行
        MyDBHelper dbHelper = new MyDBHelper(getActivity());
        // Opened writable because insertdb inserts into and deletes from history_pref through this
        // handle. The previous view's handle is closed first.
        if (db2 != null) db2.close();
        db2 = dbHelper.getWritableDatabase();

        final EditText etTextEdit = (EditText)rootView.findViewById(R.id.TextEdit1);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Returns null when nothing has been saved yet, which leaves the field empty.
        String ret = pref.getString("saved_sei_pref", null);
        etTextEdit.setText(ret, TextView.BufferType.NORMAL);
        final InputMethodManager inputManager =( InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);


        etTextEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter is consumed, so Enter never inserts a newline; other
                // keys return false and are handled normally.
                if (event.getAction()== KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });


        final LinearLayout ll_genre = (LinearLayout)rootView.findViewById(R.id.ll_lv);
        // The history panel starts hidden; the rireki button toggles it and a list tap hides it
        // again.
        ll_genre.setVisibility(View.GONE);


        Button resultButton = (Button)rootView.findViewById(R.id.resultButton);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager =( InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                EditText et = (EditText)rootView.findViewById(R.id.TextEdit1);
                String pref_sei = et.getText().toString();
                // An empty field skips the whole lookup and shows a prompt dialog instead.
                if(!pref_sei.equals("")){
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = pref.edit();
                // The surname is saved and added to history before the lookup, so a surname with
                // no data is still remembered and listed.
                editor.putString("saved_sei_pref", pref_sei).commit();

                insertdb(pref_sei);

                    // count() always yields exactly one row, so the loop below simply reads that
                    // single value; count stays 0 when the name has no rows.
                    String sql = "select count(id) from shussin where name=?;";
                    Cursor c1 = db.rawQuery(sql, new String[]{pref_sei});
                    c1.moveToFirst();
                    int count = 0;
                    for(int i = 0; i < c1.getCount(); i++){
                        count = c1.getInt(0);
                        c1.moveToNext();
                    }
                    c1.close();

                    if(count == 0){
                        dialogue("この苗字のデータはありません。");
                    }else{
                        // A failed cast to MainActivity is rethrown as a new ClassCastException
                        // carrying its own message, so the fragment fails at once in any other
                        // activity.
                        try {
                            ((MainActivity) getActivity()).prefclick(pref_sei);
                        } catch (ClassCastException e) {
                            throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
                        }
                    }
                }else{
                    AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
                    alertDlg.setTitle("苗字で分かる！出身地");
                    alertDlg.setMessage("苗字を入力してください。");
                    alertDlg.setPositiveButton(
                            "OK",
                            null);
                    alertDlg.setCancelable(true);
                    alertDlg.create().show();
                }
            }
        });


        //履歴部分の実行
        final Button rireki = (Button)rootView.findViewById(R.id.rireki);
        rireki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView = (ListView)rootView.findViewById(R.id.listview);
                LinearLayout ll = (LinearLayout)rootView.findViewById(R.id.ll_lv);
                List<String> listviewItem = new ArrayList<String>();
                // Toggle: a visible panel is only hidden; a hidden panel is refilled from the
                // database each time it opens, so new history entries appear.
                if(ll.getVisibility() == View.VISIBLE){
                    ll.setVisibility(View.GONE);
                }else{
                    // Ordered by _id descending, so the newest insert is listed first.
                    String sql = "select sei from history_pref order by _id desc";

                    Cursor c1 = db2.rawQuery(sql, null);
                    c1.moveToFirst();
                    for(int i = 0; i < c1.getCount(); i++){
                        listviewItem.add(c1.getString(0));
                        c1.moveToNext();
                    }
                    c1.close();
                    listView.setScrollingCacheEnabled(false);
                    ArrayAdapter<String> listviewAdapter = new ArrayAdapter<String>(
                            getActivity(),
                            R.layout.row_one,
                            R.id.genrename,
                            listviewItem);
                    listView.setAdapter(listviewAdapter);
                    ll.setVisibility(View.VISIBLE);
                }

                // Replaced on every click; tapping an item copies it into the input but does not
                // submit it.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String item = (String) parent.getItemAtPosition(position);
                        EditText et = (EditText) rootView.findViewById(R.id.TextEdit1);
                        et.setText(item);
                        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_lv);
                        ll.setVisibility(View.GONE);
                        Log.v("quest1",item);

                    }
                });
            }



        });


        return rootView;
    }

    /**
     * Adds sei to history_pref only when no row with that surname exists, then trims the table. A
     * repeated surname keeps its original _id, so it does not move to the top of the list.
     */
    private void insertdb(String sei){
        String rsql = "select count(_id) from history_pref where sei=?";
        Cursor c1 = db2.rawQuery(rsql, new String[]{sei});
        c1.moveToFirst();
        int num = 0;

        for(int i = 0; i < c1.getCount(); i++) {
            Log.v("db_num:",""+c1.getInt(0));
            num=c1.getInt(0);
            c1.moveToNext();
        }
        c1.close();


        // num is the existing row count for sei; 0 means the surname is new.
        if(   num < 1){
            ContentValues cv = new ContentValues();
            cv.put("sei", sei);

            db2.insert("history_pref", null, cv);
        }
        try{
            // SQLite's "limit -1 offset 10" skips the ten newest _ids and selects all the rest.
            // For example, with _ids 1 to 12 the subquery returns 2 and 1, so those two rows are
            // deleted and 3 to 12 stay.
            String sql = "delete from history_pref where _id in(select _id from history_pref order by _id desc limit -1 offset 10)";
            db2.execSQL(sql);
        }catch(SQLException exception) {
            Log.e("ERROR", exception.toString());
        }

    }

    //アラートダイアログデモ
    private void dialogue(String hyouzi){
        Log.v("dialogue","koko");
        // Used for the no-data case; the OK button closes the dialog without any further action.
        AlertDialog.Builder alertDlg = new AlertDialog.Builder(getActivity());
        alertDlg.setTitle("苗字で分かる出身地");
        alertDlg.setMessage(hyouzi);
        alertDlg.setPositiveButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //ここにポジティブボタンの処理
                    }
                });
        alertDlg.setCancelable(true);
        alertDlg.create().show();
    }


    // database設定

    private void setDatabase() {
        // createEmptyDataBase is called before openDataBase. An IOException becomes an Error,
        // while an SQLException is rethrown unchanged, so the fragment cannot continue without db.
        mDbHelper = new DataBaseHelper_pref(getActivity());
        try {
            mDbHelper.createEmptyDataBase();
            if (db != null) db.close();
            db = mDbHelper.openDataBase();
        } catch (IOException mIOException) {
            throw new Error("Unable to create database");
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
    }


    /**
     * Requires onCreateView to have run, since both handles are assigned there.
     */
    public void onDestroy() {
        db.close();
        db2.close();
        super.onDestroy();
    }
}
