// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

import java.util.ArrayList;
import java.util.List;

/** Loads the slot's ad count of TTNativeAds on the main looper; fails on an empty ad unit id. */
public class TTUnifiedNativeAd {
	private final String mAdUnitId;

	public TTUnifiedNativeAd(Context context, String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(final AdSlot adSlot, final TTNativeAdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(mAdUnitId)) {
					callback.onAdLoadedFial(new AdError(40001, "ad unit id is empty"));
					return;
				}
				List<TTNativeAd> ads = new ArrayList<TTNativeAd>();
				for (int i = 0; i < adSlot.getAdCount(); i++) {
					ads.add(new TTNativeAd(i));
				}
				callback.onAdLoaded(ads);
			}
		});
	}
}
