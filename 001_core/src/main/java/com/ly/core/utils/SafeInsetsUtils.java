/*
 * Reads the display cutout's safe insets from the decor view's root window insets on Android P and
 * later. Before P, for a null activity, for a view that is not attached, or without a cutout,
 * every field stays 0.
 */
package com.ly.core.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public class SafeInsetsUtils {

	/**
	 * 获得刘海屏的安全边距，没有时为0
	 */
	public static Rect getSafeInsets(Activity activity) {
		Rect rect = new Rect();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
			WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
			DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
			if (cutout != null) {
				rect.left = cutout.getSafeInsetLeft();
				rect.top = cutout.getSafeInsetTop();
				rect.right = cutout.getSafeInsetRight();
				rect.bottom = cutout.getSafeInsetBottom();
			}
		}
		return rect;
	}
}
