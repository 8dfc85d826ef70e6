/*
 * Stores the most recent context passed to init in a static field.
 */
package com.ly.core.utils;

import android.content.Context;

public class AppUtils {

	private static Context mContext = null;

	/**
	 * 保存应用的Context
	 */
	public static void init(Context context) {
		mContext = context;
	}
}
