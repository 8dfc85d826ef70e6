/*
 * Singleton around at most one market agent, the first that ServiceLoader yields, looked up once.
 * With no agent, every check and jump returns false and openExitInterface does nothing; otherwise
 * the agent's answer is returned. getMarketAccountAgent comes from AccountManager, not from the
 * market agent.
 */
package com.ly.core.market;

import android.app.Activity;

import com.ly.child.BaseAccountAgent;
import com.ly.child.BaseMarketAgent;
import com.ly.core.SdkManager;
import com.ly.core.account.AccountManager;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Uses the first market agent (META-INF/services), found once, lazily; without one every check is false. */
public class MarketManager {
	private static final MarketManager mInstance = new MarketManager();

	/**
	 * Separate flag so an absent agent is remembered and ServiceLoader is not queried again; a
	 * null mAgent alone cannot tell "not looked up" from "none found".
	 */
	private boolean mLoaded = false;
	private BaseMarketAgent mAgent = null;

	private MarketManager() {
	}

	public static MarketManager getInstance() {
		return mInstance;
	}

	private synchronized BaseMarketAgent getAgent() {
		if (!mLoaded) {
			// Set before the lookup, so if the lookup throws, later calls see no agent rather than
			// retrying.
			mLoaded = true;
			Iterator<BaseMarketAgent> it = ServiceLoader.load(BaseMarketAgent.class, SdkManager.getInstance().getClassLoader()).iterator();
			if (it.hasNext()) {
				mAgent = it.next();
			}
		}
		return mAgent;
	}

	public boolean hasExitAppInterface() {
		BaseMarketAgent agent = getAgent();
		return agent != null && agent.hasExitAppInterface();
	}

	public void openExitInterface(Activity activity) {
		BaseMarketAgent agent = getAgent();
		if (agent != null) {
			agent.openExitInterface(activity);
		}
	}

	public boolean checkJumpToAppStore() {
		BaseMarketAgent agent = getAgent();
		return agent != null && agent.checkJumpToAppStore();
	}

	public boolean checkJumpToGameCenter() {
		BaseMarketAgent agent = getAgent();
		return agent != null && agent.checkJumpToGameCenter();
	}

	public boolean jumpToAppStore(Activity activity, String packageName, boolean autoDownload) {
		BaseMarketAgent agent = getAgent();
		return agent != null && agent.jumpToAppStore(activity, packageName, autoDownload);
	}

	public boolean jumpToGameCenter(Activity activity, String packageName, boolean autoDownload) {
		BaseMarketAgent agent = getAgent();
		return agent != null && agent.jumpToGameCenter(activity, packageName, autoDownload);
	}

	/** The first account agent, or null. */
	public BaseAccountAgent getMarketAccountAgent() {
		// Returns AccountManager's first account agent in ServiceLoader order, whatever its login
		// type.
		return AccountManager.getInstance().getFirstAgent();
	}
}
