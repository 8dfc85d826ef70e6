/*
 * init must run before any other method, because each one reads the static field that init sets.
 * Writes use apply, so they are visible at once and reach disk later.
 */
package com.ly.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储（SharedPreferences）
 */
public class LocalStorageUtil {

	private static SharedPreferences mPrefs = null;

	public static void init(Context context) {
		mPrefs = context.getSharedPreferences("ly_local_storage", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String def) {
		return mPrefs.getString(key, def);
	}

	public static void setString(String key, String value) {
		mPrefs.edit().putString(key, value).apply();
	}

	public static void remove(String key) {
		mPrefs.edit().remove(key).apply();
	}
}
