package com.ly.child.ads;

import android.view.ViewGroup;

/** The splash screen as a splash item sees it. */
public interface SplashBridge {
	/**
	 * The view the splash ad is added to.
	 */
	ViewGroup getRootView();

	/** Cancels the screen's timeout, once an ad shows. */
	void clearTimeout();

	void close();
}
