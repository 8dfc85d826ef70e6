/*
 * Static screen helpers for plug-ins. Orientation is read from the context the caller passes.
 * Pixel width and height come from the display metrics of SdkManager's application context.
 */
package com.ly.child;

import android.content.Context;
import android.content.res.Configuration;

import com.ly.core.SdkManager;

/** Helpers for plug-ins. */
public class PluginUtil {

	public interface UserAgreementListener {
		void onResult(Context context, boolean isAgree);
	}

	public static boolean isScreenLandScape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Uses SdkManager's application context, not a passed one, so SdkManager must already hold
	 * that context when this is called.
	 */
	public static int getScreenWidth() {
		return SdkManager.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return SdkManager.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
	}
}
