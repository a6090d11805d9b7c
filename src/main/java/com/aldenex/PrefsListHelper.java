package com.aldenex;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class PrefsListHelper {

    public static final class PrefsListReader {

        /**
         * Reads back a list stored as a JSON array of strings; the default when the key is missing
         * or its value is not such an array.
         */
        public static List<String> readList(SharedPreferences prefs, String key, List<String> defaultList) {
            String stored = prefs.getString(key, null);
            if (stored == null) {
                return defaultList;
            }
            try {
                JSONArray array = new JSONArray(stored);
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                return list;
            } catch (JSONException e) {
                return defaultList;
            }
        }
    }
}
