/*
 * Immutable AdSourceParam holding the app id and app key given to the constructor, which reach an
 * ad agent's init.
 */
package com.ly.core.ads;

import com.ly.child.ads.AdSourceParam;

public class AdSourceParamImpl implements AdSourceParam {
	private final String mAppId;
	private final String mAppKey;

	public AdSourceParamImpl(String appId, String appKey) {
		mAppId = appId;
		mAppKey = appKey;
	}

	@Override
	public String getAppId() {
		return mAppId;
	}

	@Override
	public String getAppKey() {
		return mAppKey;
	}
}
