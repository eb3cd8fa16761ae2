/*
 * Builds the list shown under the header for the surname in the "lastname" argument. onCreateView
 * opens the stroke-count database into db and the DataBaseHelper_happy database into db3. kakusu
 * then sums the stroke counts of the surname's characters into namae and keeps the first
 * character's count in namae_top. Those two numbers, as first-character strokes and remaining
 * strokes, select kdata1 rows of class C=1, or C=2 in "unhappy" mode, each shown as a Genrelist of
 * A and R. Tapping an entry passes the surname, A, R and the mode to MainActivity.happyclick2, and
 * both databases stay open until onDestroy.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

public class Happy_2page extends Fragment {

	private SQLiteDatabase db;
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db2;
	private SQLiteDatabase db3;
	private DataBaseHelper_happy mDbHelper_happy;

	private ListView listView;

	//苗字の総画数
	int namae = 0;

	//苗字の1文字目の画数
	int namae_top = 0;

	private String mode = "";

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//タブ選択時に表示するレイアウトを設定
		final View rootView = inflater.inflate(R.layout.happy_2page, container, false);
		// The header and colour test for "happy", while the query below tests for "unhappy".
		mode = getArguments().getString("mode");

		//AdMob 広告表示
		PublisherAdView adView = (PublisherAdView) rootView.findViewById(R.id.publisherAdView);
		// 広告サイズを指定します
		adView.setAdSizes(AdSize.BANNER);
		// 広告リクエストを作成します
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
		.addTestDevice("B0A9B926DF1CB8BBFCA38ADAC82391B8")
		.build();
		// 広告のリクエストを読み込みます
		adView.loadAd(adRequest);

		AdView adView2 = (AdView) rootView.findViewById(R.id.adView);
		adView2.loadAd(new AdRequest.Builder()
		.addTestDevice("B0A9B926DF1CB8BBFCA38ADAC82391B8")
		.build());

		// Both databases must be open before kakusu and the kdata1 query below, which read db and
		// db3.
		setDatabase();
		setDatabase_happy();

		LinearLayout edit = (LinearLayout) rootView.findViewById(R.id.edit);
		if(mode.equals("happy")){
			edit.setBackgroundColor(0xFFFCE9D9);
		}else{
			edit.setBackgroundColor(0xFFDCDCDC);
		}		

		final String lastname = getArguments().getString("lastname");

		//総画数の計算
		kakusu(lastname);

		//ヘッダに苗字を表示
		TextView text1 = (TextView)rootView.findViewById(R.id.text1);
		if(mode.equals("happy")){
			text1.setText("【"+lastname+"】さんが結婚すると幸せになる苗字は？");
		}else{
			text1.setText("【"+lastname+"】さんが結婚すると不幸になる苗字は？");
		}

		//スクロールメッセージ用
		TextView kekkalabel=(TextView)rootView.findViewById(R.id.kekkalabel);

		//結果を表示するリストを表示
		listView = (ListView) rootView.findViewById(R.id.listview) ;
		final List<Genrelist> aList = new ArrayList<Genrelist>() ;


		//吉凶一覧の画数(N)のリストを取得するためのselect文
		String query="select R,S,A from kdata1 where N="+namae_top+" and O="+
				(namae-namae_top)+" and C=1;"; //吉数のとき

		//不幸になる苗字の診断であれば凶数の苗字を取得する
		if(mode.equals("unhappy")){
			// Only the exact value "unhappy" switches the class to C=2. For example, a
			// two-character surname whose counts are 3 and 5 gives namae 8 and namae_top 3, so the
			// query asks for N=3 and O=5.
			query="select R,S,A from kdata1 where N="+namae_top+" and O="+
					(namae-namae_top)+" and C=2;"; //凶数のとき			
		}

		Cursor csr3 =db3.rawQuery(query,null);
		csr3.moveToFirst();
		for(int i=0;i<csr3.getCount();i++){
			// Column S is read only for the log line; each entry keeps A as its number and R as
			// its text, and the click handler passes both on.
			String R = csr3.getString(0);
			String S = csr3.getString(1);
			int A = csr3.getInt(2);

			Log.d("genreclick1",R+":"+S+":"+A);
			aList.add(new Genrelist(A, R));
			
			csr3.moveToNext();
		}
		csr3.close();

		listView.setScrollingCacheEnabled(false);
		// アダプターを作成
		ArrayAdapter<Genrelist> aAdapter =
				new ArrayAdapter<Genrelist>(getActivity(), R.layout.row_one_icon, R.id.genrename, aList);

		// アダプターを設定
		listView.setAdapter(aAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// アイテムを取得
				Genrelist item2 = (Genrelist) parent.getItemAtPosition(position);

				//選択された項目をメインクラスへ渡す
				try {
					((MainActivity) getActivity()).happyclick2(lastname,item2.getIntData1(),item2.getTextData2(),mode);
				} catch (ClassCastException e) {
					// A host other than MainActivity makes the cast fail, and the exception is
					// rethrown with a custom message.
					throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
				}

			}
		});		
		return rootView;
	}


	// データベースの設定(漢字の画数を調べるDBに接続)
    private void setDatabase()
    {
    	// createEmptyDataBase runs before openDataBase, an earlier handle is closed before being
    	// replaced, and an IOException is turned into an unchecked Error.
    	mDbHelper = new DataBaseHelper(getActivity());
        try
        {
            mDbHelper.createEmptyDataBase();
            if(db != null) db.close();
            db = mDbHelper.openDataBase();
        }
        catch (IOException e)
        {
            throw new Error("Unable to create database");
        }
        catch (SQLException e)
        {
            throw e;
        }
    }

	// データベースの設定
    private void setDatabase_happy()
    {
    	// Same sequence as setDatabase, for the DataBaseHelper_happy database kept in db3.
    	mDbHelper_happy = new DataBaseHelper_happy(getActivity());
        try
        {
            mDbHelper_happy.createEmptyDataBase();
            if(db3 != null) db3.close();
            db3 = mDbHelper_happy.openDataBase();
        }
        catch (IOException e)
        {
            throw new Error("Unable to create database_happy");
        }
        catch (SQLException e)
        {
            throw e;
        }
    }
	
	//苗字の各文字の画数をDBから取得し合算する。
	private Boolean kakusu(String M){
		// namae is reset on each call, but namae_top is set only when the name has a first
		// character, so an empty name leaves namae at 0 and namae_top at its earlier value.
		int count = 0;

		//ビューを作り直すたびに合算し直す
		namae = 0;
		
		//苗字文字数ループ
		while(count < M.length()){
			
			// Each UTF-16 char is looked up on its own with kbn 1, which selects the kakute_mei
			// table; a character missing from the table adds 0.
			int kakusu;
			
			//画数を取得
			kakusu = get_kakusu(1,M.substring(count,count+1));	
			Log.d("genreclick0",""+kakusu);

			//合算
			namae += kakusu;
			
			//1文字目の画数を取得
			if(count ==0){
				namae_top = kakusu;
			}	
			
			//カウントアップ
			count++;
		}	
		return true;
	}

	//セイメイと漢字から画数を取得する
	//kbn 0:姓 1:名 kanji:漢字
	private int get_kakusu(int kbn,String kanji){
		// With no matching row the loop never runs and 0 is returned; with several rows the last
		// row's value wins.
		int kakusu = 0;
		String keyword;
		if(kbn == 0){
			keyword = "select kakusu from kakute_seimei where kanji=?;";
		}else{
			keyword = "select kakusu from kakute_mei where kanji=?;";
		}
		Cursor csr =db.rawQuery(keyword,new String[]{kanji});
		csr.moveToFirst();
		for(int i=0;i<csr.getCount();i++){
			kakusu = csr.getInt(0); // 0列目のデータを取り出している
			csr.moveToNext();
		}
		csr.close();
		return kakusu;
	}


	@Override
	public void onDestroy() {
		Log.d("h2","a5");
		// Closes the two handles opened through setDatabase and setDatabase_happy.
		db.close(); 
		Log.d("h2","a5-1");
		Log.d("h2","a5-2");
		db3.close(); 
		super.onDestroy();
		Log.d("h2","a6");
	}
}
