// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api;

public class TTVideoOption {
	public static class Builder {
		public Builder setMuted(boolean muted) {
			return this;
		}

		public Builder setAdmobAppVolume(float volume) {
			return this;
		}

		public TTVideoOption build() {
			return new TTVideoOption();
		}
	}
}
