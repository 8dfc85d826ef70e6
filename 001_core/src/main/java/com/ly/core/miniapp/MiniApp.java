package com.ly.core.miniapp;

import android.app.Activity;

import com.ly.core.SdkManager;

/** Opens a mini app given as a link in the system browser. */
public class MiniApp {
	private static final MiniApp mInstance = new MiniApp();

	private MiniApp() {
	}

	public static MiniApp getInstance() {
		return mInstance;
	}

	/**
	 * Hands originId to the system browser as the link and returns whatever openSysWebBrowser
	 * returns.
	 */
	public boolean openMiniApp(Activity activity, String originId) {
		return SdkManager.getInstance().openSysWebBrowser(activity, originId);
	}
}
