/*
 * The callback crosses from start() to onCreate through a static slot that onCreate takes and then
 * clears, so a recreated instance that finds the slot empty simply finishes. The ad code gets this
 * activity as its SplashBridge through onShow, draws into the black root frame, and calls
 * clearTimeout once an ad is up or close when it is done.
 */
package com.ly.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.child.ads.SplashBridge;
import com.ly.child.ads.SplashCallback;

/**
 * Hosts a splash ad. The callback comes through a static field set by start(); the screen closes
 * itself when no ad shows within TIMEOUT_MS, and reports onClose once when it goes.
 */
public class SplashActivity extends Activity implements SplashBridge {
	private static final long TIMEOUT_MS = 5000;
	private static SplashCallback sPendingCallback;
	private SplashCallback mCallback;
	private FrameLayout mRootView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTimeout = new Runnable() {
		@Override
		public void run() {
			close();
		}
	};

	public static void start(Activity activity, SplashCallback callback) {
		sPendingCallback = callback;
		try {
			activity.startActivity(new Intent(activity, SplashActivity.class));
		} catch (Throwable e) {
			// A failed launch empties the slot so that no later onCreate can pick up this
			// callback, and reports onFail in place of onShow.
			sPendingCallback = null;
			callback.onFail();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCallback = sPendingCallback;
		sPendingCallback = null;
		if (mCallback == null) {
			finish();
			return;
		}
		mRootView = new FrameLayout(this);
		mRootView.setBackgroundColor(Color.BLACK);
		setContentView(mRootView);
		mHandler.postDelayed(mTimeout, TIMEOUT_MS);
		mCallback.onShow(this);
	}

	@Override
	public ViewGroup getRootView() {
		return mRootView;
	}

	@Override
	public void clearTimeout() {
		mHandler.removeCallbacks(mTimeout);
	}

	@Override
	public void close() {
		if (!isFinishing()) {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		reportClose();
	}

	@Override
	protected void onDestroy() {
		reportClose();
		super.onDestroy();
	}

	/**
	 * mCallback is cleared before onClose runs, so finish() followed by onDestroy, or a second
	 * finish, reports the close only once.
	 */
	private void reportClose() {
		clearTimeout();
		SplashCallback callback = mCallback;
		mCallback = null;
		if (callback != null) {
			callback.onClose();
		}
	}
}
