// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Loads on the main looper (fails on an empty ad unit id; a destroyed ad stays silent); a show is followed by the close at once. */
public class TTInterstitialAd {
	private final String mAdUnitId;
	private boolean mReady;
	private boolean mDestroyed;
	private TTInterstitialAdListener mListener;

	public TTInterstitialAd(Context context, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mDestroyed) {
					return;
				}
				if (TextUtils.isEmpty(mAdUnitId)) {
					callback.onInterstitialLoadFail(new AdError(40001, "ad unit id is empty"));
					return;
				}
				mReady = true;
				callback.onInterstitialLoad();
			}
		});
	}

	public boolean isReady() {
		return mReady;
	}

	public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
		mListener = listener;
	}

	public void showAd(Activity activity) {
		mReady = false;
		final TTInterstitialAdListener listener = mListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInterstitialShow();
				listener.onInterstitialClosed();
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
		mReady = false;
	}
}
