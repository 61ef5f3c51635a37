/*
 * Reads and writes one private preferences file, choosing int or string storage from the runtime
 * type of the value or default.
 */
package com.gl.unityadsdk.adlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores values in the app's SharedPreferences: an Integer as an int, anything else as its string.
 */
public class SharePreferenceUtil {
    private static final String FILE_NAME = "unity_ad_sdk";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // A Long, a Boolean or null is not an Integer, so it is stored as text; null becomes the
        // string "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes asynchronously and does not report failure.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, String.valueOf(defaultValue));
    }
}
