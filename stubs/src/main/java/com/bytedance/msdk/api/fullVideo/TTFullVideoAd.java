// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Loads on the main looper (fails on an empty ad unit id; a destroyed ad stays silent); a show plays through to the close at once. */
public class TTFullVideoAd {
	private final String mAdUnitId;
	private boolean mReady;
	private boolean mDestroyed;

	public TTFullVideoAd(Context context, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mDestroyed) {
					return;
				}
				if (TextUtils.isEmpty(mAdUnitId)) {
					callback.onFullVideoLoadFail(new AdError(40001, "ad unit id is empty"));
					return;
				}
				mReady = true;
				callback.onFullVideoAdLoad();
			}
		});
	}

	public boolean isReady() {
		return mReady;
	}

	public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
		mReady = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onFullVideoAdShow();
				listener.onVideoComplete();
				listener.onFullVideoAdClosed();
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
		mReady = false;
	}
}
