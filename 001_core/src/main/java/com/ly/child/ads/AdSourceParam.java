package com.ly.child.ads;

/** App id and key with which an ad agent is initialised. */
public interface AdSourceParam {
	String getAppId();

	/**
	 * AdManager.initAdSource passes this to the agent's init unchanged.
	 */
	String getAppKey();
}
