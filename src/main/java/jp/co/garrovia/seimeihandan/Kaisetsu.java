/*
 * Builds three strings describing one fortune period: its start and end dates, its explanation
 * from the comm table, and an optional warning about a trial year inside it. About opens the
 * bundled SQLite database through setDatabase and maps the gyoku code to a comm id. For some ids
 * it searches nen_en_comm for marker rows to widen the single year `to` into a span of years.
 * Those years are turned into dates with Sinreki.Get_sinreki, and the static db is closed before
 * the optional trial-year dates are computed.
 */
package jp.co.garrovia.seimeihandan;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

public class Kaisetsu {
	private static DataBaseHelper_goen mDbHelper;

	/**
	 * Opened by setDatabase at the start of About and closed by About once the comm text has been
	 * read.
	 */
	private static SQLiteDatabase db;

	/**
	 * Returns {date range, comment text, trial-year note}, and data[2] stays null unless a trial
	 * year was found. gender selects the column name "u"+gender used in nen_en and nen_en_comm.
	 * gyoku must be one of the keys below, since its mapped id picks both the search branch and
	 * the comm row.
	 */
	public static String[] About(Context con,int from,int to,String gender,String gyoku){
		setDatabase(con);
		// 五個人運のIDを ついてタイトルで取得 (name)
		HashMap<String, Integer> map=new HashMap<String, Integer>();
		// Keys share ids in groups: HS, H and HE all map to 7, and H2 to H5 all map to 5, so such
		// codes get the same span search and the same text.
		map.put("HF", 6);
		map.put("HC", 8);
		map.put("SF", 10);
		map.put("SC", 12);
		map.put("JF", 2);
		map.put("JC", 4);
		map.put("HS", 7);
		map.put("H", 7);
		map.put("HE", 7);
		map.put("SS", 11);
		map.put("S", 11);
		map.put("SE", 11);
		map.put("JS", 3);
		map.put("J", 3);
		map.put("JE", 3);
		map.put("H2", 5);
		map.put("H3", 5);
		map.put("H4", 5);
		map.put("H5", 5);
		map.put("S2", 9);
		map.put("S3", 9);
		map.put("S4", 9);
		map.put("S5", 9);
		map.put("J2", 1);
		map.put("J3", 1);
		map.put("J4", 1);
		map.put("J5", 1);
		
		// 始まる年と終わる年


		String oldy="u"+gender;
		String sql = "select * from nen_en where c_oldy="+from+";";
		Cursor c  = db.rawQuery(sql, null);
		c.moveToFirst();
		for( int i=0; i!=c.getCount(); i++ ) {
		  int a=c.getInt( c.getColumnIndex(oldy) );
		  c.moveToNext();
		}
		c.close();
		int del=0;
		// 開始年の既定値は終了年
		from=to;
		
		// 陽遁
		if (map.get(gyoku)==1){
			// Id 1: the start is the year after the 'C' marker row with the highest id at or
			// before `to`, and the end is the 'J2' row with the lowest id at or after `to`. If a
			// query finds nothing, from stays equal to `to`, or `to` is left unchanged.
			sql = "select * from nen_en_comm where c_oldy<="+to+" and "+oldy+"='C' order by id desc limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {from=c.getInt( c.getColumnIndex("c_oldy") )+1;
			c.moveToNext();	}
			c.close();
			
			sql = "select * from nen_en_comm where c_oldy>="+to+" and "+oldy+"='J2' order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {to=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
		
		}else if (map.get(gyoku)==3){
			// Id 3 takes the 'JS' row's year itself, without the +1 used after 'C' markers, and
			// ends at the first 'JE' row. Ids 7 and 11 below follow the same start/end pattern
			// with H and S markers.
			sql = "select * from nen_en_comm where c_oldy<="+to+" and "+oldy+"='JS' order by id desc limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {from=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
			
			sql = "select * from nen_en_comm where c_oldy>="+to+" and "+oldy+"='JE' order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {to=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
		// 丙午
		}else if (map.get(gyoku)==5){
			// Ids 5 and 9 repeat the id 1 pattern, ending at the first 'H2' or 'S2' row
			// respectively.
			sql = "select * from nen_en_comm where c_oldy<="+to+" and "+oldy+"='C' order by id desc limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {from=c.getInt( c.getColumnIndex("c_oldy") )+1;
			c.moveToNext();	}
			c.close();

			sql = "select * from nen_en_comm where c_oldy>="+to+" and "+oldy+"='H2' order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {to=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
		// 星陽遁
		}else if (map.get(gyoku)==9){
			sql = "select * from nen_en_comm where c_oldy<="+to+" and "+oldy+"='C' order by id desc limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {from=c.getInt( c.getColumnIndex("c_oldy") )+1;
			c.moveToNext();	}
			c.close();
			
			sql = "select * from nen_en_comm where c_oldy>="+to+" and "+oldy+"='S2' order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {to=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
		// 星陰遁
		}else if (map.get(gyoku)==11){
			sql = "select * from nen_en_comm where c_oldy<="+to+" and "+oldy+"='SS' order by id desc limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {from=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
			
			sql = "select * from nen_en_comm where c_oldy>="+to+" and "+oldy+"='SE' order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {to=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
			
			// Takes the earliest nen_en row by id within from..to whose gender column is 2 or
			// less, and its year becomes del, the trial year reported in data[2]. With no match,
			// del stays 0 and no note is added.
			sql = "select * from nen_en where c_oldy>="+from+" and c_oldy<= "+to+" and "+oldy+"<=2 order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {del=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
		}else if (map.get(gyoku)==7){
			sql = "select * from nen_en_comm where c_oldy<="+to+" and "+oldy+"='HS' order by id desc limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {from=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
			
			sql = "select * from nen_en_comm where c_oldy>="+to+" and "+oldy+"='HE' order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {to=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
			
			sql = "select * from nen_en where c_oldy>="+from+" and c_oldy<= "+to+" and "+oldy+"<=2 order by id limit 1 ;";
			c  = db.rawQuery(sql, null);
			c.moveToFirst();
			for( int i=0; i!=c.getCount(); i++ ) {del=c.getInt( c.getColumnIndex("c_oldy") );
			c.moveToNext();	}
			c.close();
			
		}else if (map.get(gyoku)==2 ||map.get(gyoku)==4 ||map.get(gyoku)==6
				||map.get(gyoku)==8 ||map.get(gyoku)==10 ){
			
		}
		// Ids 2, 4, 6, 8 and 10 run no search, so the range is just the year `to`.
		String[] data=new String[3];
		
		// 始まる年と終わる年の新暦
		int[] S=Sinreki.Get_sinreki(con,from);
		// The end date is the day before the start of year to+1. The result is read as year,
		// 1-based month and day, so the month is shifted to 0-based for Calendar, which rolls back
		// across months: a start on the 1st of March yields the last day of February.
		int[] E=Sinreki.Get_sinreki(con,to+1);
		Calendar c2 = Calendar.getInstance();
		c2.set(E[0],E[1]-1,E[2]);
		c2.add(Calendar.DAY_OF_MONTH, -1);
		int[] E2={c2.get(Calendar.YEAR),c2.get(Calendar.MONTH)+1,c2.get(Calendar.DAY_OF_MONTH)};
		data[0]=S[0]+"年"+S[1]+"月"+S[2]+"日から"+E2[0]+"年"+E2[1]+"月"+E2[2]+"日まで";
		
		// その運の解説
		sql = "select * from comm where id="+map.get(gyoku)+";";
		c  = db.rawQuery(sql, null);
		c.moveToFirst();
		for( int i=0; i!=c.getCount(); i++ ) {data[1]=c.getString( c.getColumnIndex("comment") );
		c.moveToNext();	}
		c.close();
		// Closed after its last query; the Sinreki calls below are passed only the Context.
		db.close();
		
		if (del!=0){
			String del1="";
			
			// 除法の始まる年と終わる年の新暦
			int[] S2=Sinreki.Get_sinreki(con,del);
			// The trial-year end is the start of year del+1 as returned, without the one-day step
			// back used for E2.
			int[] E3=Sinreki.Get_sinreki(con,del+1);

			// del is set only in the id 7 and id 11 branches, so one of these texts is chosen
			// whenever del is nonzero.
			if (map.get(gyoku)==7){
				del1="試練年となり、悪縁を多く引き寄せる可能性もありますので、浮かれすぎず常に相手との縁を診る目を養うことが大切です。";
			}else if (map.get(gyoku)==11){
				del1="試練年となり、悪縁を引き寄せる可能性も高いので注意が必要となります。例えば良縁を無くしてしまうような出来事が発生し、あなたが悲しみに暮れる時、その悲しみの感情の隙間に入り込む新たな縁が良縁か悪縁かを冷静に見極める必要があります。";
			}
			data[2]="ただし、"+S2[0]+"年"+S2[1]+"月"+S2[2]+"日から"+E3[0]+"年"+E3[1]+"月"+E3[2]+"日までの一年間は、"+del1;
		}
		
		return data;
	}	

	/**
	 * データベースを設定
	 * 
	 * @param context
	 */
	private static void setDatabase(Context context) {
		// Each call builds a new helper and reopens db, replacing the static references; About
		// closes db after its last query.
		mDbHelper = new DataBaseHelper_goen(context);
		// createEmptyDataBase runs before openDataBase on every call.
		try {
			mDbHelper.createEmptyDataBase();
			db = mDbHelper.openDataBase();
		} catch (IOException mIOException) {
			// An IOException becomes an unchecked Error, so About declares no checked exception,
			// while SQLException is passed on unchanged.
			throw new Error("Unable to create database");
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
	}

}
