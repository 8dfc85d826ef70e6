package com.ly.child.ads;

/** The settings of one ad request, as the native side sent them. */
public interface AdParam {
	String getAdAgentName();

	String getAdType();

	String getAdPlacementId();

	boolean hasParam(String key);

	/**
	 * Returns def when the key is absent or holds no whole number.
	 */
	int getParamInt(String key, int def);
}
