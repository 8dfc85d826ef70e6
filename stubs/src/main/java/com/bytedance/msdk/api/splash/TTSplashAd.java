// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Loads on the main looper (fails on an empty ad unit id); shows a coloured view and dismisses after DISMISS_MS; a destroyed ad stays silent. */
public class TTSplashAd {
	private static final long DISMISS_MS = 3000;
	private final String mAdUnitId;
	private TTSplashAdListener mListener;
	private boolean mDestroyed;

	public TTSplashAd(Context context, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setTTAdSplashListener(TTSplashAdListener listener) {
		mListener = listener;
	}

	/**
	 * timeoutMs is ignored here, so onAdLoadTimeout never fires; the SDK reports slow loads
	 * through it.
	 */
	public void loadAd(AdSlot adSlot, final TTSplashAdLoadCallback callback, int timeoutMs) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mDestroyed) {
					return;
				}
				if (TextUtils.isEmpty(mAdUnitId)) {
					callback.onSplashAdLoadFail(new AdError(40001, "ad unit id is empty"));
				} else {
					callback.onSplashAdLoadSuccess();
				}
			}
		});
	}

	public void showAd(final ViewGroup root) {
		final View view = new View(root.getContext());
		view.setBackgroundColor(Color.rgb(63, 81, 181));
		root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		final TTSplashAdListener listener = mListener;
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!mDestroyed) {
					listener.onAdShow();
				}
			}
		});
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				root.removeView(view);
				if (!mDestroyed) {
					listener.onAdDismiss();
				}
			}
		}, DISMISS_MS);
	}

	public void destroy() {
		mDestroyed = true;
	}
}
