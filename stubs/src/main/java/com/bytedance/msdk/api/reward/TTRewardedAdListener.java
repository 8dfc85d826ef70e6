// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
	void onRewardedAdShow();

	void onRewardClick();

	void onRewardVerify(RewardItem rewardItem);

	void onRewardedAdClosed();

	void onVideoComplete();

	void onVideoError();

	void onSkippedVideo();
}
