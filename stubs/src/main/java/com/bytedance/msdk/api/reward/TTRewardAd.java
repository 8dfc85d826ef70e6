// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

/** Loads on the main looper (fails on an empty ad unit id; a destroyed ad stays silent); a show verifies the reward and closes at once. */
public class TTRewardAd {
	private final String mAdUnitId;
	private boolean mReady;
	private boolean mDestroyed;

	public TTRewardAd(Context context, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mDestroyed) {
					return;
				}
				if (TextUtils.isEmpty(mAdUnitId)) {
					callback.onRewardVideoLoadFail(new AdError(40001, "ad unit id is empty"));
					return;
				}
				mReady = true;
				callback.onRewardVideoAdLoad();
			}
		});
	}

	public boolean isReady() {
		return mReady;
	}

	public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
		mReady = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onRewardedAdShow();
				listener.onRewardVerify(new RewardItem() {
					@Override
					public boolean rewardVerify() {
						return true;
					}
				});
				listener.onVideoComplete();
				listener.onRewardedAdClosed();
			}
		});
	}

	public void destroy() {
		mDestroyed = true;
		mReady = false;
	}
}
