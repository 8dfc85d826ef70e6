/*
 * Shows a short toast through the SDK's application context, so no activity is needed.
 */
package com.ly.core.utils;

import android.widget.Toast;

import com.ly.core.SdkManager;

public class ToastUtil {

	public static void show(String msg) {
		Toast.makeText(SdkManager.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
