// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {
	void onRewardVideoLoadFail(AdError adError);

	void onRewardVideoCached();

	void onRewardVideoAdLoad();
}
