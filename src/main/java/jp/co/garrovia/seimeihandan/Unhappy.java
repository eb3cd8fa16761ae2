/*
 * Collects a name, remembers the last entry in shared preferences, and records each new name in
 * the history_happy table, trimmed to the ten newest rows. Pressing the result button checks the
 * input, stores it, then hands it to the hosting MainActivity with the tag "unhappy". The history
 * button toggles between a list of past names, highest _id first, and the alert area. Picking a
 * row copies its first word back into the input and closes the list. All database work goes
 * through db2, opened in onCreateView and closed in onDestroy.
 */
package jp.co.garrovia.seimeihandan;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import android.widget.TextView.BufferType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

public class Unhappy extends Fragment {
	
	private DataBaseHelper mDbHelper;
	private SQLiteDatabase db;
	/**
	 * Assigned on each history button press, so it stays null until the first press.
	 */
	private ListView listView;
	private SQLiteDatabase db2;

	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.happy, container, false);
		
		// AdMob
		PublisherAdView adView = (PublisherAdView)rootView.findViewById(R.id.publisherAdView);
		adView.setAdSizes(AdSize.BANNER);
		adView.loadAd(new PublisherAdRequest.Builder().build());
		
		AdView adView2 = (AdView)rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("38E010504D24208836C66972885A28C2").addTestDevice("B0A9B926DF1CB8BBFCA38ADAC82391B8").build();
		adView2.loadAd(adRequest);		
		
		
		MyDBHelper dbHelper = new MyDBHelper(getActivity());		
		// db2 is reopened with each view, closing the previous view's handle, and the last one is
		// closed in onDestroy; the click handlers and insertdb rely on it being open.
		if(db2 != null) db2.close();
		db2 = dbHelper.getWritableDatabase();
		
		EditText editText1 = (EditText) rootView.findViewById(R.id.TextEdit1);        
		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Restores the last name the result button saved; with no saved value the default is null,
		// which the field shows as empty text.
		editText1.setText(data.getString("saved_sei_unhappy", null), BufferType.NORMAL);
		
		Button resultButton = (Button)rootView.findViewById(R.id.resultButton);
		resultButton.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v){
		    	
		    	 //キーボードを隠す
		        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		    	
		    	//名前入力フィールドから文字を取得
		    	EditText editText1 = (EditText )rootView.findViewById(R.id.TextEdit1);
		    	String text= editText1.getText().toString();
		    	
		    	// Only non-empty input is stored and passed on; whitespace-only text still counts
		    	// as non-empty here, while an empty field shows a dialog and returns.
		    	if(!text.equals("")){
		    	
		    		//文字列を保存
		        	SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(getActivity());
		    		Editor editor = data.edit();
		    		editor.putString("saved_sei_unhappy", text);
		    		// commit writes synchronously, so the name is persisted before the database
		    		// insert and the hand-off to the activity.
		    		editor.commit();
		    		
		    		//DB保存
		    		insertdb(text);		    		
		    		
		    		// The cast assumes the host activity is MainActivity; any other host surfaces
		    		// as a ClassCastException with a fixed message.
		    		try{
			    		//MainActivity関数を実行
		    			((MainActivity)getActivity()).happyclick(text,"unhappy");
		    		}
		    		catch (ClassCastException e) {
		                throw new ClassCastException("activity が OnOkBtnClickListener を実装していません.");
		            }
		    	
		    	
		    	}
		    	else{
		    		
		    		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		             
		            dialog.setMessage("名前を入力してください。");
		            dialog.setPositiveButton("OK",null);
		            
		            //true でキャンセル可
		            dialog.setCancelable(true);
		            dialog.create().show();
		            
		            return;
		    	}		  
		        
		    	
		    }
		});
		
		
		
		
		//履歴ボタン
		  Button rireki = (Button)rootView.findViewById(R.id.rireki);
		  rireki.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	listView=(ListView)rootView.findViewById(R.id.listview);
			    	LinearLayout ll_lv=(LinearLayout)rootView.findViewById(R.id.ll_lv);
					LinearLayout ll_alert=(LinearLayout)rootView.findViewById(R.id.ll_alert);

					List<String> listviewItem = new ArrayList<String>();
					
					// The same button closes and opens the list: when the list is visible it is
					// hidden in favour of the alert area, otherwise the history is reloaded from
					// the table.
					if(ll_lv.getVisibility() == View.VISIBLE){
						  ll_lv.setVisibility(View.GONE);
						  ll_alert.setVisibility(View.VISIBLE);
					}else{
					//履歴表示
					Cursor c= db2.rawQuery("select sei from history_happy order by _id desc",null);
					// On an empty table getCount is zero, the loop never runs and the list shows
					// no rows.
					c.moveToFirst();
					for(int i=0;i<c.getCount();i++){
					listviewItem.add(
					c.getString(0)
					);
					c.moveToNext();
					}
					c.close();					
					
					 
					  
					  //リストビューに表示
					  listView.setScrollingCacheEnabled(false); 
					  
					  ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
							  R.layout.row_one, R.id.genrename, listviewItem);
							  listView.setAdapter(adapter);
					
							  ll_lv.setVisibility(View.VISIBLE);
							  ll_alert.setVisibility(View.GONE);
						}//リスト開いてる
				
					
					// Registered on every press, including the one that closes the list; each call
					// replaces the earlier listener, so only one handler is active.
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							// (adapterView)には(listView)が入っている。
							@Override
							public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
							//リストビューを閉じる
							LinearLayout ll_lv = (LinearLayout)rootView.findViewById(R.id.ll_lv);
							LinearLayout ll_alert = (LinearLayout)rootView.findViewById(R.id.ll_alert);
							
							// クリックされた項目を取得します。
							String item = (String) adapterView.getItemAtPosition(position);
							
							// Only the text before the first space goes back into the field, so a
							// row "abc def" puts "abc"; a row without spaces is copied whole.
							String[] item2 = item.split(" ");							

							Log.v("quest1", item);
							
							//名前入力フィールドに表示
					    	EditText editText1 = (EditText )rootView.findViewById(R.id.TextEdit1);        
							editText1.setText(item2[0]);

							ll_lv.setVisibility(View.GONE);
							ll_alert.setVisibility(View.VISIBLE);
							
							
							}
							}); // リストビュー選択終了


			    }
			});
		
		return rootView;
		
	}
	
	
	
    /**
     * Adds sei to the history unless an identical row exists, then trims the table; the result
     * button calls it only after its non-empty check.
     */
    private void insertdb(String sei){//DB保存
    	
    	//同じ名前は登録しない
    	String sql2 = "select count(_id) from history_happy where sei=?";
		Cursor c= db2.rawQuery(sql2,new String[]{sei});
		c.moveToFirst();
		int db_num=0;
		// count() yields exactly one row, so this loop reads it once and db_num becomes the number
		// of rows already holding sei.
		for(int i=0;i<c.getCount();i++){
			Log.v("db_num:", c.getInt(0)+"");//同じ名前の件数を取得
			db_num=c.getInt(0);
			c.moveToNext();
		}
		c.close();
    	if(db_num<1){

    		
		    ContentValues insertValues = new ContentValues();
		    insertValues.put("sei",sei);
		    db2.insert("history_happy", null,insertValues);
    	}

    	
    	
    	
    	
    	//DBレコード10以上で、10以内に減らす
        try {
        	// In SQLite LIMIT -1 means no limit, so OFFSET 10 skips the ten highest _id values and
        	// deletes the rest; with _id 1 to 12, rows 1 and 2 go. A failure is only logged.
        	db2.execSQL("delete from history_happy where _id in(select _id from history_happy order by _id desc limit -1 offset 10)");//11個目以降を削除

        } catch(SQLException e) {
            Log.e("ERROR", e.toString());
        }
        
        

    }//関数終わり
	


    @Override
    public void onDestroy() { 

    	
    // Closes the handle last opened in onCreateView before the fragment is torn down.
    db2.close();

    super.onDestroy();
    }

}
