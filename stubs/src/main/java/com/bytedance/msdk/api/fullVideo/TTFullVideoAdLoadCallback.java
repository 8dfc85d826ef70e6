// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

public interface TTFullVideoAdLoadCallback {
	void onFullVideoLoadFail(AdError adError);

	void onFullVideoAdLoad();

	void onFullVideoCached();
}
