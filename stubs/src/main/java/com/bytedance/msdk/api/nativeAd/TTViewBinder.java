// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.nativeAd;

/** The view ids are accepted and ignored. */
public class TTViewBinder {
	public static class Builder {
		public Builder(int layoutId) {
		}

		public Builder logoLayoutId(int id) {
			return this;
		}

		public Builder mainImageId(int id) {
			return this;
		}

		public Builder mediaViewIdId(int id) {
			return this;
		}

		public TTViewBinder build() {
			return new TTViewBinder();
		}
	}
}
