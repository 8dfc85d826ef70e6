// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api;

public class AdError {
	public int code;
	public String message;

	public AdError(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
