package com.ly.child;

import android.app.Activity;

/** A channel's store: app store, game center and an optional exit screen. */
public abstract class BaseMarketAgent {

	/**
	 * Defaults to false with a no-op exit screen. Override both together when the channel has an
	 * exit screen.
	 */
	public boolean hasExitAppInterface() {
		return false;
	}

	public void openExitInterface(Activity activity) {
	}

	public abstract boolean checkJumpToAppStore();

	public abstract boolean checkJumpToGameCenter();

	public abstract boolean jumpToAppStore(Activity activity, String packageName, boolean autoDownload);

	public abstract boolean jumpToGameCenter(Activity activity, String packageName, boolean autoDownload);
}
