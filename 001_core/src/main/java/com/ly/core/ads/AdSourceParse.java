/*
 * Typed view over the initAdSource map; each getter returns the value's string form, or an empty
 * string when the key is absent.
 */
package com.ly.core.ads;

import com.ly.core.base.BaseMapParam;

import java.util.HashMap;

/** Reads the initAdSource map: adAgentName, appId, appKey. */
public class AdSourceParse extends BaseMapParam {
	public AdSourceParse(HashMap<String, Object> map) {
		super(map);
	}

	public String getAdAgentName() {
		return getString("adAgentName");
	}

	public String getAppId() {
		return getString("appId");
	}

	public String getAppKey() {
		return getString("appKey");
	}
}
