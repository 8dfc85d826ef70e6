package com.ly.child.ads;

/** An ad error: the plug-in's code and message, and the ad SDK's code (kept as a String) and message. */
public class AdError {
	private final int mCode;
	private final String mMsg;
	/**
	 * SDK code and message default to "", so they read as empty when the SDK gave none.
	 */
	private String mSdkCode = "";
	private String mSdkMsg = "";

	public AdError(int code) {
		this(code, "");
	}

	public AdError(int code, String msg) {
		mCode = code;
		mMsg = msg;
	}

	public int getCode() {
		return mCode;
	}

	public String getMsg() {
		return mMsg;
	}

	public String getSdkCode() {
		return mSdkCode;
	}

	/**
	 * Stored as text, so an unset code reads "" rather than 0.
	 */
	public void setSdkCode(int sdkCode) {
		mSdkCode = String.valueOf(sdkCode);
	}

	public String getSdkMsg() {
		return mSdkMsg;
	}

	public void setSdkMsg(String sdkMsg) {
		mSdkMsg = sdkMsg;
	}
}
