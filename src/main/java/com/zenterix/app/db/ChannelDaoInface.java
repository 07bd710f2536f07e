/*
 * Declares the contract for a cache store of ChannelItem entries: rows are added, updated, deleted
 * or read back as column-to-string maps, filtered by where clauses with bound arguments.
 */
package com.zenterix.app.db;

import android.content.ContentValues;

import com.zenterix.app.db.modle.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

	boolean addCache(ChannelItem entity);

	boolean updateCache(ContentValues values, String where, String[] whereValue);

	Map<String, String> viewCache(String selection, String[] selectionArgs);

	List<Map<String, String>> listCache(String selection, String[] selectionArgs);
	
	void clearFeedTable();
	
	boolean deleteCache(String where,String[] whereValue);

}
