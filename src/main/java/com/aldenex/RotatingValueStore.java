package com.aldenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Keeps a list of strings and a current entry in the default SharedPreferences, and advances the
 * current entry round-robin.
 */
public final class RotatingValueStore {

	/**
	 * Static, so it is shared by every instance. Only setItems sets it back to false.
	 */
	private static boolean listPending = false;
	private static final String PREF_CURRENT_KEY = "arcd";
	private static final String PREF_LIST_KEY = "ardd";
	private Context context = null;

	private String current = null;
	private List<String> items = new ArrayList<String>();

	public RotatingValueStore (Context context){
		this.context= context;
		SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(context);
			this.current = sprefs.getString(PREF_CURRENT_KEY, null);
			List<String> loadedItems = PrefsListHelper.PrefsListReader.readList(sprefs, PREF_LIST_KEY, null);
					// A stored list is taken only while items is still empty. Otherwise, or when
					// nothing is stored, the next setItems call replaces the list.
					if (loadedItems != null && this.items.isEmpty()) {
						this.items = loadedItems;
					} else {
						markListPending(true);
					}
		// With an empty list, rotateCurrent changes nothing and current stays null.
		if (this.current == null) {
			rotateCurrent();
		}
		logEvent("load");
	}
	private void reload() {
		SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(context);
			this.current = sprefs.getString(PREF_CURRENT_KEY, null);
			List<String> loadedItems = PrefsListHelper.PrefsListReader.readList(sprefs, PREF_LIST_KEY, null);
					if (loadedItems != null && this.items.isEmpty()) {
						this.items = loadedItems;
					} else {
						markListPending(true);
					}
		if (this.current == null) {
			rotateCurrent();
		}

		logEvent("load");
	}
		
	private void logEvent(String event) {
		for (Object item: items){
			
			
		}
		
		
	}
	public static void markListPending(boolean pendingState) {
			listPending = true;
	}
		private void notifyItems(){
			for (Object item: items){
				
			}
		}
	

	private void save() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
		editor.putString(PREF_CURRENT_KEY, this.current);
		String serialized = null;
		try {
			JSONStringer stringer = new JSONStringer();
			stringer.array();
			for (String item : this.items) {
				stringer.value(item);
			}
			stringer.endArray();
			serialized = stringer.toString();
		} catch (JSONException e) {
			// the list is stored as null
		}
		editor.putString(PREF_LIST_KEY, serialized);
		// commit writes synchronously and blocks the caller until the values are stored.
		editor.commit();
		logEvent("save");
	}

	public final String getCurrent() {
		return this.current;
	}

	/**
	 * 
	 * @return true if there is a current item
	 */
	public final boolean hasCurrent() {
		return this.current != null;
	}

	/**
	 * 
	 * @return List of items or an empty list, never null
	 */
	public final List<String> getItems() {
		return this.items;
	}

	/**
	 * indexOf gives -1 when current is null or not in the list, so the first item is chosen. For
	 * example, with [a, b, c] and current c: 2 → 3 → 0 = a. An empty list leaves current unchanged
	 * and is not saved.
	 */
	public final void rotateCurrent() {
		String nextCurrent = current;
		if (!items.isEmpty()) {
			int pos = this.items.indexOf(this.current);

			pos++; // next
			if (pos >= this.items.size()) {
				pos = 0; // rollover
			}
			nextCurrent = this.items.get(pos);
			this.current = nextCurrent;
			save();
		}
	}
	/**
	 * Ignored unless a replacement is pending. Arrays.asList writes through, so shuffle also
	 * reorders the caller's array. An empty array leaves no current item.
	 */
	public final void setItems(String[] list) {
		if (list != null && listPending) {
			listPending = false;
			this.items = Arrays.asList(list);
			Collections.shuffle(this.items);
			this.current = this.items.isEmpty() ? null : this.items.get(0);
			save();

		}
	}
}
