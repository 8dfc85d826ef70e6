// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api;

public class AdmobNativeAdOptions {
	public AdmobNativeAdOptions setAdChoicesPlacement(int placement) {
		return this;
	}

	public AdmobNativeAdOptions setRequestMultipleImages(boolean multiple) {
		return this;
	}

	public AdmobNativeAdOptions setReturnUrlsForImageAssets(boolean returnUrls) {
		return this;
	}
}
