// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StubAd;

/** A show plays through to the close at once. */
public class TTFullVideoAd extends StubAd {
	public TTFullVideoAd(Context context, String adUnitId) {
		super(adUnitId);
	}

	public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
		load(callback::onFullVideoAdLoad, callback::onFullVideoLoadFail);
	}

	public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
		play(() -> {
			listener.onFullVideoAdShow();
			listener.onVideoComplete();
			listener.onFullVideoAdClosed();
		});
	}
}
