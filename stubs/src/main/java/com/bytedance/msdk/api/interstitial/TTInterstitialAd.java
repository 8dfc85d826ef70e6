// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StubAd;

/** A show is followed by the close at once. */
public class TTInterstitialAd extends StubAd {
	private TTInterstitialAdListener mListener;

	public TTInterstitialAd(Context context, String adUnitId) {
		super(adUnitId);
	}

	public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
		load(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
	}

	public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
		mListener = listener;
	}

	public void showAd(Activity activity) {
		final TTInterstitialAdListener listener = mListener;
		play(() -> {
			listener.onInterstitialShow();
			listener.onInterstitialClosed();
		});
	}
}
