package com.ly.child.ads;

import android.app.Activity;

import com.ly.core.ui.SplashActivity;

/** Base of splash items: the ad shows inside the SDK's SplashActivity. */
public abstract class BaseSplashAdItem extends AdItem {
	public BaseSplashAdItem(AdParam adParam) {
		super(adParam);
	}

	/**
	 * The callback hears show, fail and close from the SplashActivity that this starts.
	 */
	protected void createSplashActivity(Activity activity, SplashCallback callback) {
		SplashActivity.start(activity, callback);
	}
}
