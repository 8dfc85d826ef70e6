// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
	void onAdClicked();

	void onAdShow();

	void onAdSkip();

	void onAdDismiss();
}
