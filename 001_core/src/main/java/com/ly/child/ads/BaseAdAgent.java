package com.ly.child.ads;

import android.app.Activity;

import com.ly.core.nativ.JniAdManager;

/** An ad plug-in, found by AdManager through ServiceLoader and keyed by its name. */
public abstract class BaseAdAgent {
	/**
	 * Key in AdManager's map. Of two agents with the same name, only the later one found is kept.
	 */
	public abstract String getAdAgentName();

	/** Initialises the ad SDK; reports through onInitSuccess or onInitFail. */
	public abstract void init(Activity activity, AdSourceParam param);

	/** The agent's item for the param's ad type, or null when the type is not its own. */
	public abstract AdItem createAdItem(AdParam adParam);

	/**
	 * NativeExpressAdItem uses this whenever createAdItem returns null. It must not return null.
	 */
	public abstract NativeAdLoader createNativeAdLoader(AdParam adParam);

	protected void onInitSuccess() {
		JniAdManager.onAdSourceLoadSuccess(getAdAgentName());
	}

	protected void onInitFail() {
		JniAdManager.onAdSourceLoadFail(getAdAgentName());
	}
}
