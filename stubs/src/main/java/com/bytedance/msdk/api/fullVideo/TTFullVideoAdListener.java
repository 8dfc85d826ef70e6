// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {
	void onFullVideoAdShow();

	void onFullVideoAdClick();

	void onFullVideoAdClosed();

	void onVideoComplete();

	void onVideoError();

	void onSkippedVideo();
}
