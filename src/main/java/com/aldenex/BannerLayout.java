package com.aldenex;

import org.json.JSONObject;

import java.util.Iterator;

final class BannerLayout {

    /**
     * Same keys with equal values, nested objects compared the same way; two nulls are equal, one
     * null is not.
     */
    static boolean jsonObjectsEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        Iterator<String> keys = a.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object valueA = a.opt(key);
            Object valueB = b.opt(key);
            if (valueA instanceof JSONObject && valueB instanceof JSONObject) {
                if (!jsonObjectsEqual((JSONObject) valueA, (JSONObject) valueB)) {
                    return false;
                }
            } else if (valueB == null || !String.valueOf(valueA).equals(String.valueOf(valueB))) {
                return false;
            }
        }
        return true;
    }
}
