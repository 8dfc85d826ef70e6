/*
 * AdParam backed by the native side's BaseMapParam plus its int id. The string getters read fixed
 * keys and return empty for absent ones. setParamInt writes into the same map, so later
 * getParamInt calls see the new value.
 */
package com.ly.core.ads;

import com.ly.child.ads.AdParam;
import com.ly.core.base.BaseMapParam;

/** An ad request: the native side's int id and its map. */
public class AdParamImpl implements AdParam {
	/**
	 * Id under which AdManager registers this request's item with JniAdManager.
	 */
	private final int mAdParamId;
	private final BaseMapParam mParam;
	private String mAdPositionName;

	public AdParamImpl(int adParamId, BaseMapParam param) {
		mAdParamId = adParamId;
		mParam = param;
	}

	public int getAdParamId() {
		return mAdParamId;
	}

	@Override
	public String getAdAgentName() {
		return mParam.getString("adAgentName");
	}

	@Override
	public String getAdType() {
		return mParam.getString("adType");
	}

	@Override
	public String getAdPlacementId() {
		return mParam.getString("adPlacementId");
	}

	public void setAdPositionName(String adPositionName) {
		mAdPositionName = adPositionName;
	}

	@Override
	public boolean hasParam(String key) {
		return mParam.hasKey(key);
	}

	@Override
	public int getParamInt(String key, int def) {
		return mParam.getInt(key, def);
	}

	public void setParamInt(String key, int value) {
		mParam.put(key, value);
	}
}
