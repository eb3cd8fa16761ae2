/*
 * Shows the stored results for one surname, passed in the fragment arguments under "lastname". It
 * reads that surname's first shussin row from the bundled database: nine prefecture codes plus the
 * id column, which is shown as the surname's national rank. The codes fill two ranked lists, three
 * entries and then six, and code2pref turns each code into a prefecture name. A code of 0 marks an
 * empty slot; the text is skipped for ranks 2 and 3 of either list, and the whole table row is
 * hidden for ranks 4 to 6.
 */
package jp.co.garrovia.seimeihandan;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.IOException;

public class Pref_2page extends Fragment{

    /**
     * Opened by setDatabase in onCreateView, which closes the previous view's handle, and closed in
     * onDestroy.
     */
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
    private DataBaseHelper_pref mDbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pref_2page, container, false);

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

        setDatabase();



        // Arguments holding "lastname" are required; without them getString is called on null and
        // onCreateView throws.
        Bundle extras = getArguments();
        String hyouzi = extras.getString("lastname");

        Log.d("genreclick2", ""+hyouzi);

        TextView kekkalabel = (TextView)rootView.findViewById(R.id.kekkalabel);
        TextView  a1 = (TextView)rootView.findViewById(R.id.a1);
        TextView  a2 = (TextView)rootView.findViewById(R.id.a2);
        TextView  a3 = (TextView)rootView.findViewById(R.id.a3);
        TextView  a4 = (TextView)rootView.findViewById(R.id.a4);
        TextView  a5 = (TextView)rootView.findViewById(R.id.a5);
        TextView  a6 = (TextView)rootView.findViewById(R.id.a6);
        TextView  a7 = (TextView)rootView.findViewById(R.id.a7);
        TextView  a8 = (TextView)rootView.findViewById(R.id.a8);
        TextView  a9 = (TextView)rootView.findViewById(R.id.a9);

        TableRow line7 = (TableRow)rootView.findViewById(R.id.tr7);
        TableRow line8 = (TableRow)rootView.findViewById(R.id.tr8);
        TableRow line9 = (TableRow)rootView.findViewById(R.id.tr9);


                    // Columns c1 to c9 hold prefecture codes and id supplies the ranking. If
                    // several rows match, the loop keeps the last one; if none match, all codes
                    // and ranking stay 0.
                    String sql = "select c1,c2,c3,c4,c5,c6,c7,c8,c9,id from shussin where name=?;";
                    // Indexes 0 to 2 feed the three-entry list (a1 to a3) and indexes 3 to 8 feed
                    // the six-entry list (a4 to a9).
                    int[] prefarray = new int[9];
                    int ranking = 0;

                    Cursor c1 = db.rawQuery(sql, new String[]{hyouzi});
                    c1.moveToFirst();
                    for(int i = 0; i < c1.getCount(); i++){
                        prefarray[0] = c1.getInt(0);
                        prefarray[1] = c1.getInt(1);
                        prefarray[2] = c1.getInt(2);
                        prefarray[3] = c1.getInt(3);
                        prefarray[4] = c1.getInt(4);
                        prefarray[5] = c1.getInt(5);
                        prefarray[6] = c1.getInt(6);
                        prefarray[7] = c1.getInt(7);
                        prefarray[8] = c1.getInt(8);
                        ranking = c1.getInt(9);
                        c1.moveToNext();
                    }
                    c1.close();

        kekkalabel.setText("【"+hyouzi+"】さんは、日本で"+ranking+"番目に多い苗字です。");
        // The first entry of each list (indexes 0 and 3) is shown without a zero check, unlike the
        // other slots.
        a1.setText("１位　"+code2pref(prefarray[0]));
        // For ranks 2 and 3 a zero code leaves the layout's own text in place, while ranks 4 to 6
        // below hide their whole TableRow.
        if(prefarray[1] != 0){
        a2.setText("２位　"+code2pref(prefarray[1]));
        }
        if(prefarray[2] != 0){
        a3.setText("３位　"+code2pref(prefarray[2]));
        }
        a4.setText("１位　"+code2pref(prefarray[3]));
        if(prefarray[4] != 0){
        a5.setText("２位　"+code2pref(prefarray[4]));
        }
        if(prefarray[5] != 0){
        a6.setText("３位　"+code2pref(prefarray[5]));
        }
        if(prefarray[6] != 0){
            a7.setText("４位　"+code2pref(prefarray[6]));
        }else{
            line7.setVisibility(View.GONE);
        }
        if(prefarray[7] != 0){
            a8.setText("５位　"+code2pref(prefarray[7]));
        }else{
            line8.setVisibility(View.GONE);
        }
        if(prefarray[8] != 0){
            a9.setText("６位　"+code2pref(prefarray[8]));
        }else{
            line9.setVisibility(View.GONE);
        }



        return rootView;
    }

    private void setDatabase() {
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
     * Looks up the code directly as an array index, so 0 returns "dummy" and codes 1 to 47 return
     * a name. For example, code 13 gives 東京都. A code above 47 or below 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String code2pref(int code){
        String pref[] = {"dummy","北海道","青森県","岩手県","宮城県","秋田県","山形県","福島県","茨城県",
                "栃木県","群馬県","埼玉県","千葉県","東京都","神奈川県","新潟県","富山県","石川県","福井県",
                "山梨県","長野県","岐阜県","静岡県","愛知県","三重県","滋賀県","京都府","大阪府","兵庫県","奈良県",
                "和歌山県","鳥取県","島根県","岡山県","広島県","山口県","徳島県","香川県","愛媛県","高知県",
                "福岡県","佐賀県","長崎県","熊本県","大分県","宮崎県","鹿児島県","沖縄県"};

        return pref[code];
    }



    /**
     * Closes the database opened by setDatabase; it relies on onCreateView having run first.
     */
    public void onDestroy() {
        db.close();
        super.onDestroy();
    }
}
