/*
 * Shows the surnames stored for one selected entry, using the "id", "lastname", "unname" and
 * "mode" arguments. onCreateView opens the stroke-count database into db and the
 * DataBaseHelper_happy database into db3, and reads the description of unname from table un into
 * untext. It then reads one sei row by ID and packs its non-empty columns c1 to c72, four at a
 * time, into Genrelist4 rows for GenrelistAdapter. The button shows untext in a dialog titled with
 * unname; untext is filled during onCreateView, before the view is returned. Both databases stay
 * open until onDestroy.
 */
package jp.co.garrovia.seimeihandan;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class Happy_3page extends Fragment {
 
    private SQLiteDatabase db;
    private DataBaseHelper mDbHelper;    
    private SQLiteDatabase db2;
    private SQLiteDatabase db3;
    private DataBaseHelper_happy mDbHelper_happy;
        
	//名の総画数
	int namae = 0;
	
	//名の1文字目
	int namae_top = 0;
	
	//選択した名前の解説
	String untext=null;
	
    private ListView listView;
    private String mode = "";	
    @Override
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
 
        //タブ選択時に表示するレイアウトを設定
        final View rootView = inflater.inflate(R.layout.happy_3page, container, false);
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
		
		LinearLayout edit = (LinearLayout) rootView.findViewById(R.id.edit);
		if(mode.equals("happy")){
			edit.setBackgroundColor(0xFFFCE9D9);
		}else{
			edit.setBackgroundColor(0xFFDCDCDC);
		}		

	    //データベース設定
        setDatabase();
        setDatabase_happy();
        
        //Listからの引数を取得
        int id= getArguments().getInt("id");
        final String lastname= getArguments().getString("lastname");
        // unname serves as the dialog title, the header text and the key into table un.
        final String unname= getArguments().getString("unname");
        

        
		//ヘッダに苗字を表示
		TextView text1 = (TextView)rootView.findViewById(R.id.text1);
		if(mode.equals("happy")){
			text1.setText("【"+lastname+"】さんは、この苗字に改姓すると幸せになります");
		}else{
			text1.setText("【"+lastname+"】さんは、この苗字に改姓すると不幸になります");
		}
        
		//ヘッダに名前を表示
		TextView text2 = (TextView)rootView.findViewById(R.id.text2);
		text2.setText("＜"+unname+"＞になる苗字");
		
		//IDを表示(Debug)
        Log.d("id",id+"");
        
		//Scrollmessage
		TextView kekkalabel=(TextView)rootView.findViewById(R.id.kekkalabel);

		// リストビューのインスタンスを取得
        listView = (ListView) rootView.findViewById(R.id.listview) ;
        
        
        //リストの一番下にスペースを作るためのフッターを追加
        View footer = inflater.inflate(R.layout.footer, null);
        // The footer is added before setAdapter and leaves blank space after the last row.
        listView.addFooterView(footer);        
        
        // 表示データを読み込みます
        final List<Genrelist4> aList = new ArrayList<Genrelist4>() ;
        
		String keyword2="select about from un where name=? limit 1";
		Cursor csr_un=db3.rawQuery(keyword2,new String[]{unname});
		csr_un.moveToFirst();
		// The query has limit 1, so at most one iteration runs; the loop does not move the cursor,
		// which would matter only if it held more rows. If no row matches, untext stays null and
		// the dialog shows no message.
		for(int i=0;i<csr_un.getCount();i++){
			untext = csr_un.getString(0);
		}
		csr_un.close();
        
      //選択したIDの苗字をリストアップ
        String keyword="select * from sei where ID="+id+" limit 1";
		// id is concatenated as an int, and limit 1 means the outer loop below runs at most once;
		// an id with no row leaves the list empty.
		Cursor csr3=db3.rawQuery(keyword,null);
		csr3.moveToFirst();
		String c2=null;
		String c3=null;
		String c4=null;
		String c5=null;
		
		//カラムを取出し、4つずつListViewに追加
		for(int i=0;i<csr3.getCount();i++){
			// Columns c1 to c72 are visited in order and placed by j%4: 1 into c2, 2 into c3, 3
			// into c4 and 0 into c5. At every fourth column a row is added if its first slot is
			// filled, so 72 columns give at most 18 rows.
			for(int j=1;j<73;j++){
				String Cj="c"+j;        
				// A column counts only if its text has length above 0; an empty column leaves its
				// slot unchanged.
				if(csr3.getString(csr3.getColumnIndex(Cj))!="" && csr3.getString(csr3.getColumnIndex(Cj)).length()>0){
					if(j%4==1){
						c2=csr3.getString(csr3.getColumnIndex(Cj));
					}else if(j%4==2){
						c3=csr3.getString(csr3.getColumnIndex(Cj));
					}else if(j%4==3){
						c4=csr3.getString(csr3.getColumnIndex(Cj));
					}else{
						c5=csr3.getString(csr3.getColumnIndex(Cj));
					}            		
				}
	            // Example: c5 to c8 holding A, B and two empty strings give the row A, B,
	            // full-width space, full-width space. The slots are cleared only after a row is
	            // added.
	            if(j%4==0 && (c2!=null)){
	            	if(c3==null){
	            		c3="　";
	            	}
	            	if(c4==null){
	            		c4="　";
	            	}
	            	if(c5==null){
	            		c5="　";
	            	}
            		aList.add(new Genrelist4(c2, c3, c4, c5)) ;
            		c2=null;
            		c3=null;
                	c4=null;
                	c5=null;
	            }
			}
			csr3.moveToNext();
		}
		csr3.close();			
	        
		
		//カスタムARRAYADAPTERで表示
		GenrelistAdapter mAdapter = new GenrelistAdapter(getActivity(), aList);
		// アダプターを設定します
		listView.setAdapter(mAdapter);        
        

        ((Button)rootView.findViewById(R.id.button))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
          
        	// untext is read when the button is pressed and holds whatever the un query found
        	// during onCreateView.
        	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());  
            alertDialogBuilder.setTitle(unname);  
            alertDialogBuilder.setMessage(untext);  
            alertDialogBuilder.setPositiveButton("OK", null);  
            alertDialogBuilder.setCancelable(true);   
            AlertDialog alertDialog = alertDialogBuilder.create();  
            alertDialog.show();  

          }
        });
        return rootView;
    }

    // データベースの設定
    private void setDatabase()
    {
    	// createEmptyDataBase runs before openDataBase, an older handle is closed first, and an
    	// IOException is turned into an unchecked Error.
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
    	// Same sequence for the database read through db3, which holds the un and sei tables
    	// queried above.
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

    @Override
    public void onDestroy() {
        // Closes both handles opened in onCreateView through the two setDatabase methods.
        db.close(); 
        db3.close(); 
        super.onDestroy();
    }
}
