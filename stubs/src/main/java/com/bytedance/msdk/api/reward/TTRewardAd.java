// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StubAd;

/** A show verifies the reward and closes at once. */
public class TTRewardAd extends StubAd {
	public TTRewardAd(Context context, String adUnitId) {
		super(adUnitId);
	}

	public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
		load(callback::onRewardVideoAdLoad, callback::onRewardVideoLoadFail);
	}

	public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
		// Unlike the SDK, no video is shown.
		play(() -> {
			listener.onRewardedAdShow();
			listener.onRewardVerify(() -> true);
			listener.onVideoComplete();
			listener.onRewardedAdClosed();
		});
	}
}
