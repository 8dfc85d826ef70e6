package com.ly.child.ads;

/** What the splash screen tells its item. */
public interface SplashCallback {
	/**
	 * Hands over the bridge through which the item adds its ad and ends the screen.
	 */
	void onShow(SplashBridge splashBridge);

	void onFail();

	/** Called once, when the screen goes. */
	void onClose();
}
