/*
 * Immutable login result holding a token, an open id and an int timestamp in seconds, each set
 * once by the constructor.
 */
package com.ly.child.account;

/** The result of a login; timestamp in seconds. */
public class LoginInfo {
	private final int mTimestamp;
	private final String mToken;
	private final String mOpenId;

	public LoginInfo(int timestamp, String token, String openId) {
		mTimestamp = timestamp;
		mToken = token;
		mOpenId = openId;
	}

	public int getTimestamp() {
		return mTimestamp;
	}

	public String getToken() {
		return mToken;
	}

	public String getOpenId() {
		return mOpenId;
	}
}
