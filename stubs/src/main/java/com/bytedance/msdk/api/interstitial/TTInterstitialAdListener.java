// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.interstitial;

public interface TTInterstitialAdListener {
	void onInterstitialShow();

	void onInterstitialAdClick();

	void onInterstitialClosed();

	void onAdOpened();

	void onAdLeftApplication();
}
