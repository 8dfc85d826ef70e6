/*
 * Shares one lazily created main-looper Handler among its callers; runOnUiThread posts through it
 * only from other threads, so posted work runs in order after the current main-thread message.
 */
package com.ly.core.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

	private static Handler mHandler = null;

	/**
	 * 创建主线程Handler
	 */
	public static void init() {
		if (mHandler == null) {
			mHandler = new Handler(Looper.getMainLooper());
		}
	}

	public static Handler getHandler() {
		init();
		return mHandler;
	}

	/**
	 * 在主线程运行，已在主线程时立即执行
	 */
	public static void runOnUiThread(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			getHandler().post(r);
		}
	}
}
