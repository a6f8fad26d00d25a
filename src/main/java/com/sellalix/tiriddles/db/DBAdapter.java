/*
 * Reads and writes riddle rows over one SQLiteDatabase handle. openReadOnly or openWritable must
 * be called before any query, and close releases the handle. Riddle and answer text pass through
 * GCipher on the way in and out. Favourite state is stored in the favo column as 1 or 0.
 */
package com.sellalix.tiriddles.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sellalix.tiriddles.entity.Riddle;
import com.sellalix.tiriddles.util.GCipher;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
	
	private DB dbHelper;
	private SQLiteDatabase database;
	/**
	 * List queries fetch only id and riddle text, so cursors from getAllRiddles,
	 * getFilteredRiddles and getFavorites have no answer or favo column.
	 */
	private static String[]  list_entry_cols = {DB.COL_ID, DB.COL_RIDDLE};

	/**
	 * Static scratch builder, reassigned by updateRiddle, getFilteredRiddles and getFavorites on
	 * each call.
	 */
	private static StringBuilder selection;
	
	public DBAdapter(Context context) {
		dbHelper = new DB(context);
	}

	public void openReadOnly() throws SQLException {
		database = dbHelper.getReadableDatabase();
	}

	public void openWritable() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public long addRiddle(Riddle v) {
		ContentValues values = new ContentValues();
		values.put(DB.COL_RIDDLE, GCipher.encrypt(v.getRiddle()));
		values.put(DB.COL_ANS,    GCipher.encrypt(v.getAnswer()));
		values.put(DB.COL_FAVO,   v.isFavo() ? 1 : 0);

		// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
		return database.insert(DB.TBL_TI_RIDDLES, null, values);
	}
	
	public Riddle getRiddle(int v_id) {
		String whereClause = DB.COL_ID + " = '"+v_id+"'";
		Riddle v = new Riddle();
		
		Cursor c = database.query(DB.TBL_TI_RIDDLES, DB.allRiddleColumns, whereClause, null, null, null, null, null);
		// Indexes 1 to 3 below follow DB.allRiddleColumns order. An unknown id leaves the cursor
		// empty, so null is returned.
		c.moveToFirst();
		
		if(!c.isAfterLast()) {
			v.setId(v_id);
			v.setRiddle(GCipher.decrypt(c.getString(1)));
			v.setAnswer(GCipher.decrypt(c.getString(2)));
			v.setFavo(c.getInt(3) == 1);
		}
		else v = null;
		c.close();
		
		return v;
	}

	public boolean updateRiddle(Riddle v) {
		selection = new StringBuilder(DB.COL_ID);
		selection.append(" = '"+ v.getId() + "'");
		
		ContentValues values = new ContentValues();
		values.put(DB.COL_RIDDLE, GCipher.encrypt(v.getRiddle()));
		values.put(DB.COL_ANS,    GCipher.encrypt(v.getAnswer()));
		values.put(DB.COL_FAVO,   v.isFavo() ? 1 : 0);

		// True only when at least one row with this id was changed.
		return database.update(DB.TBL_TI_RIDDLES, values, selection.toString(), null) > 0;
	}

	public boolean deleteRiddle(long v_id) {
		String whereClause = DB.COL_ID + "=" + v_id;
		return database.delete(DB.TBL_TI_RIDDLES, whereClause, null) > 0;
	}
	
	public Cursor getAllRiddles() {
		return database.query(DB.TBL_TI_RIDDLES, list_entry_cols, null, null, null, null, DB.COL_ID, null);
	}
	
	public Cursor getFilteredRiddles(String seq) {
		return getFilteredRiddles(seq, 0);
	}
	
	public Cursor getFilteredRiddles(String seq, int limit) {
		selection = new StringBuilder();
		selection.append(DB.COL_RIDDLE);
		selection.append(" like ?");
		
		// GCipher starts its key at position 0 for every string, so a plain prefix encrypts to a
		// cipher prefix. Encrypting seq and appending % therefore matches riddles whose text
		// starts with seq. A limit of 0 adds no LIMIT clause.
		return database.query(DB.TBL_TI_RIDDLES, list_entry_cols, selection.toString(), new String[] {GCipher.encrypt(seq) + "%"}, null, null, DB.COL_ID, 
				limit == 0 ? null : String.valueOf(limit)); 
	}

	public List<Riddle> getFavorites() {
		List<Riddle> lst_favorites = new ArrayList<Riddle>();
		
		selection = new StringBuilder();
		selection.append(DB.COL_FAVO);
		selection.append(" = 1 ");
		
		Cursor c = database.query(DB.TBL_TI_RIDDLES, list_entry_cols, selection.toString(), null, null, null, DB.COL_ID, null); 
		
		// Only id and riddle are read, so answer and favo stay unset on these Riddle objects.
		c.moveToFirst();
		while(!c.isAfterLast()) {
			Riddle v = new Riddle();
			v.setId(c.getInt(0));
			v.setRiddle(GCipher.decrypt(c.getString(1)));
			
			lst_favorites.add(v);
			c.moveToNext();
		}
		
		c.close();
		return lst_favorites;
	}
	
	public boolean isFavorite(int v_id) {
		String q = "SELECT favo FROM tbl_ti_riddles WHERE _id=" + v_id;
		Cursor c = database.rawQuery(q, null);

		c.moveToFirst();
		boolean result = false;

		// An unknown id gives an empty cursor and so false.
		if(!c.isAfterLast()) {
			result = c.getInt(0) == 1;
		}

		c.close();
		return result;
	}
	
	public boolean setFavorite(int v_id, boolean val) {
		String whereClause = DB.COL_ID +" = '"+v_id+"'";
		
		ContentValues v = new ContentValues();
		v.put(DB.COL_FAVO, val ? 1 : 0);
		
		// Changes only favo, and returns false when no row has this id.
		return database.update(DB.TBL_TI_RIDDLES, v, whereClause, null) > 0;
	}

}
