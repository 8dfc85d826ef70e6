// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api;

/** Only the ad count is kept; the other settings are accepted and ignored. */
public class AdSlot {
	private int mAdCount = 1;

	public int getAdCount() {
		return mAdCount;
	}

	public static class Builder {
		private final AdSlot mAdSlot = new AdSlot();

		public Builder setTTVideoOption(TTVideoOption option) {
			return this;
		}

		public Builder setAdmobNativeAdOptions(AdmobNativeAdOptions options) {
			return this;
		}

		public Builder setSupportDeepLink(boolean support) {
			return this;
		}

		public Builder setUserID(String userId) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setImageAdSize(int width, int height) {
			return this;
		}

		public Builder setAdStyleType(int type) {
			return this;
		}

		public Builder setAdCount(int count) {
			mAdSlot.mAdCount = count;
			return this;
		}

		public AdSlot build() {
			return mAdSlot;
		}
	}
}
