// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdLoadCallback {
	void onSplashAdLoadSuccess();

	void onSplashAdLoadFail(AdError adError);

	void onAdLoadTimeout();
}
