/*
 * Shows a surname entry screen whose look and dialog title depend on the "mode" argument.
 * onCreateView loads two ad banners, colours the input panel, opens the history database into db2
 * and restores the last surname from the default SharedPreferences. The result button saves the
 * surname to preferences, records it through insertdb and passes it with the mode to
 * MainActivity.happyclick. The history button toggles a newest-first list read from history_happy,
 * and picking a name copies it back into the field. Both modes share one preference key and one
 * history table, and db2 stays open from onCreateView until onDestroy because insertdb and both
 * click handlers query it.
 */
package jp.co.garrovia.seimeihandan;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

public class Happy extends Fragment {
 
    private SQLiteDatabase db;
	private SQLiteDatabase db2;
    private DataBaseHelper mDbHelper;
	private ListView listView;
    /**
     * Every mode test in this class compares against "happy", so any other string gets the
     * alternative colour and dialog title.
     */
    private String mode = "";
	
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 
        //タブ選択時に表示するレイアウトを設定
        final View rootView = inflater.inflate(R.layout.happy, container, false);
        // The caller must put a "mode" string in the arguments bundle; it is read before any view
        // setup because the background colour and the empty-name dialog depend on it.
        mode = getArguments().getString("mode");
		
        //AdMob 広告表示
        PublisherAdView adView = (PublisherAdView) rootView.findViewById(R.id.publisherAdView);
        // 広告サイズを指定します
        adView.setAdSizes(AdSize.BANNER);
        // 広告リクエストを作成します
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        // 広告のリクエストを読み込みます
        adView.loadAd(adRequest);
        
		AdView adView2 = (AdView) rootView.findViewById(R.id.adView);
		adView2.loadAd(new AdRequest.Builder()
		.addTestDevice("9C608D52A54E5C4D39678E792AEFBEE8")
		.addTestDevice("B0A9B926DF1CB8BBFCA38ADAC82391B8")
		.build());

		LinearLayout edit = (LinearLayout) rootView.findViewById(R.id.edit);
		if(mode.equals("happy")){
			edit.setBackgroundColor(0xFFFCE9D9);
		}else{
			edit.setBackgroundColor(0xFFDCDCDC);
		}		

	    //データベース設定(最近使った名字の履歴に利用) 
		MyDBHelper mInstance = new MyDBHelper(getActivity()); 
	    // db2 is reopened with each view, closing the previous view's handle, and the last one is
	    // closed in onDestroy; the click handlers below query it.
	    if(db2 != null) db2.close();
	    db2 = mInstance.getWritableDatabase(); 
		
	    // 苗字入力欄
	    final EditText editText = (EditText) rootView.findViewById(R.id.TextEdit1);
	    // IMEの制御をするインスタンスの取得
	    final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Enterキー押したらソフトキーボード隠す
	    editText.setOnKeyListener(new View.OnKeyListener(){
	        public boolean onKey(View v, int keyCode, KeyEvent event) {
	            // Returning true for the Enter key-down stops the field's own handling of it and
	            // closes the keyboard; key-up events and all other keys return false and are
	            // handled normally.
	            if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)  {
	                // ソフトキーボードを隠す
	                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	                return true;
	            }
	            return false;
	        }
	    });
	    
	    //過去に入力した苗字をセット
	    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
	    // The key has no mode in it, so the surname last submitted in either mode is restored
	    // here; before the first save the default is null and the field shows nothing.
	    editText.setText(prefs.getString("saved_sei_happy", null), EditText.BufferType.NORMAL);

	    
	    //入力した苗字で診断ボタン押したとき=====================================
        Button resultButton = (Button) rootView.findViewById(R.id.resultButton); 
        resultButton.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        	    // ソフトキーボードを隠す
        	    ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
        	    hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        		
            	//入力した苗字を取得
        		EditText vt = (EditText) rootView.findViewById(R.id.TextEdit1);
            	String str = vt.getText().toString();

            	//入力された苗字が空の場合は、アラートを表示
            	if(str.equals("")){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());  
                    if(mode.equals("happy")){
                        alertDialogBuilder.setTitle("結婚で幸せになる苗字");    	
                    }else{
                        alertDialogBuilder.setTitle("結婚で不幸になる苗字");	
                    }
                    alertDialogBuilder.setMessage("名前を入力してください。");  
                    alertDialogBuilder.setPositiveButton("OK", null);  
                    alertDialogBuilder.setCancelable(true);   
                    AlertDialog alertDialog = alertDialogBuilder.create();  
                    alertDialog.show(); 
            	}else{
            		//prefsに苗字を登録(苗字入力欄を永続化するため)
            		prefs.edit().putString("saved_sei_happy", str).commit();

            		//listviewに表示する苗字の履歴を追加
            		insertdb(str);
            		
            		//メインクラスへコールバック
                	try {
                		((MainActivity) getActivity()).happyclick(str,mode);
                	} catch (ClassCastException e) {
                		// If the host is not MainActivity the cast fails and is rethrown with a
                		// custom message; by then the surname has already been saved and recorded.
                		throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
                	}
            	}
        	}
        });

        //最近使った名字を表示するボタン
        Button rireki = (Button) rootView.findViewById(R.id.rireki); 
        rireki.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		// The list view and its item listener are set up again on every press, even when
        		// the press only hides the list.
        		listView = (ListView) rootView.findViewById(R.id.listview) ;
        		final LinearLayout ll_lv = (LinearLayout) rootView.findViewById(R.id.ll_lv) ;
        		final List<String> aListSEI = new ArrayList<String>() ;

        		//最近使った名字のリストが表示されている場合は非表示にする
        		if( ll_lv.getVisibility()==View.VISIBLE) {
        			// A press while the list is visible only hides it; the other branch rereads
        			// the table, so names recorded since the last showing appear.
        			ll_lv.setVisibility(View.GONE);
        		}else{
        			//最近使った名字をリストから取出てリストビューに追加
        			String keyword="select sei from history_happy order by _id desc";
        			// Rows come newest first because _id grows with each insert; insertdb keeps at
        			// most ten rows, so the list holds at most ten names.
        			Cursor csr =db2.rawQuery(keyword, null);
        			csr.moveToFirst();
        			for(int i=0;i<csr.getCount();i++){
        				aListSEI.add(csr.getString(0)) ;
        				csr.moveToNext();
        			}
        			csr.close();


        			listView.setScrollingCacheEnabled(false);
        			// アダプターを作成します
        			ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getActivity(), R.layout.row_one, R.id.genrename, aListSEI);

        			// アダプターを設定します
        			listView.setAdapter(aAdapter);
        			ll_lv.setVisibility(View.VISIBLE);//表示する
        		}
        		
        		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        			@Override
        			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        				// アイテムを取得
        				String item = (String) parent.getItemAtPosition(position);

        				//選択した苗字をEditTextに表示
        				EditText vt = (EditText) rootView.findViewById(R.id.TextEdit1) ;
        				// Choosing a name only fills the field and hides the list; the diagnosis
        				// still waits for the result button.
        				vt.setText(item);
        				
        				LinearLayout ll_lv = (LinearLayout) rootView.findViewById(R.id.ll_lv) ;
        				ll_lv.setVisibility(View.GONE) ;
        				Log.v("quest1",item);
        			}
        		});		

        	}

        });
        

 
        return rootView;
    }

    //履歴を登録するメソッド
	private void insertdb(String str){
		// A count query returns exactly one row, so the loop below runs once and db_num ends up as
		// the number of rows already holding this surname.
		String sqlText = "select count(_id) from history_happy where sei=?";
		Cursor csr2 = db2.rawQuery(sqlText, new String[]{str});
		csr2.moveToFirst();
		int db_num=0;
		for(int i=0;i<csr2.getCount();i++){

			Log.v("db_num:",csr2.getInt(0)+"");
			db_num=csr2.getInt(0);
			csr2.moveToNext();
		}
		csr2.close();

		//取得したデータの数が１未満なら登録する
		if(db_num<1){
			// A surname already in the table is not inserted again and keeps its old _id, so
			// entering it again does not move it to the top of the newest-first list.
			ContentValues values =new ContentValues();
			values.put("sei", str);		   		   
			db2.insert("history_happy",null,values);
		}
		
		//rowidが大きいデータの順にソートし、10番目より後のidのデータを削除する
        try {
            // In SQLite, limit -1 means no limit, so the subquery picks every row after the ten
            // highest _ids; with ids 1 to 11 it selects only id 1, leaving ten rows. A failure is
            // only logged, and the insert above stays.
            db2.execSQL("delete from history_happy where _id in(select _id from history_happy order by _id desc limit -1 offset 10)");
        } catch (SQLException e) {
            Log.e("ERROR", e.toString());
        }
		
		
	}
    
    @Override
    public void onDestroy() {
        // Closes the history handle opened by the latest onCreateView.
        db2.close(); 
        super.onDestroy();
    }
}
