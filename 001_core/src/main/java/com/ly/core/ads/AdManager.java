/*
 * Singleton that posts each ad job to the UI thread through ThreadUtil: initialising an ad source,
 * creating and loading an item, showing it and destroying it. Agents are loaded through
 * ServiceLoader on the first lookup and keyed by getAdAgentName, so a later agent with the same
 * name replaces an earlier one. Each new item is registered with JniAdManager under the param's id
 * before its load is called.
 */
package com.ly.core.ads;

import android.app.Activity;
import android.content.Context;

import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseAdAgent;
import com.ly.core.SdkManager;
import com.ly.core.nativ.JniAdManager;
import com.ly.core.utils.ThreadUtil;

import java.util.HashMap;
import java.util.ServiceLoader;

/** Runs the ad jobs on the main thread through the ad agents, found once with ServiceLoader and keyed by name. */
public class AdManager {
	private static AdManager sInstance;
	private HashMap<String, BaseAdAgent> mAgents;

	public static synchronized AdManager getInstance() {
		if (sInstance == null) {
			sInstance = new AdManager();
		}
		return sInstance;
	}

	/**
	 * Synchronized lazy build of the name map; an unknown name returns null.
	 */
	public synchronized BaseAdAgent getAdAgent(String adAgentName) {
		if (mAgents == null) {
			mAgents = new HashMap<String, BaseAdAgent>();
			for (BaseAdAgent agent : ServiceLoader.load(BaseAdAgent.class, SdkManager.getInstance().getClassLoader())) {
				mAgents.put(agent.getAdAgentName(), agent);
			}
		}
		return mAgents.get(adAgentName);
	}

	public void initAdSource(final Activity activity, final String adAgentName, final AdSourceParam param) {
		ThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseAdAgent agent = getAdAgent(adAgentName);
				if (agent == null) {
					// With no agent, the failure is reported under the requested name, the same
					// key onInitFail would use.
					JniAdManager.onAdSourceLoadFail(adAgentName);
				} else {
					agent.init(activity, param);
				}
			}
		});
	}

	/** The agent's item for the ad type, else the core's express item. */
	public void loadAd(final Activity activity, final AdParamImpl adParam) {
		ThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseAdAgent agent = getAdAgent(adParam.getAdAgentName());
				AdItem adItem = agent == null ? null : agent.createAdItem(adParam);
				// Falls back to the core item when there is no agent or the agent returns null for
				// this type; with no agent, that item then fails its load with code 3001.
				if (adItem == null) {
					adItem = new NativeExpressAdItem(adParam);
				}
				// Registration comes before load, so any callback fired during load follows it.
				JniAdManager.setAdItem(adParam.getAdParamId(), adItem);
				adItem.load(activity);
			}
		});
	}

	public void loadNativeAd(final Context context, final AdParamImpl adParam) {
		ThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				NativeExpressAdItem adItem = new NativeExpressAdItem(adParam);
				JniAdManager.setAdItem(adParam.getAdParamId(), adItem);
				adItem.load(context);
			}
		});
	}

	/** Shows on the context when it is an Activity, else on the main activity. */
	public void showAd(final Context context, final AdItem adItem) {
		ThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A non-Activity context, such as the application context, falls back to
				// SdkManager's main activity.
				adItem.show(context instanceof Activity ? (Activity) context : SdkManager.getInstance().getMainActivity());
			}
		});
	}

	public void closeAd(Activity activity, final AdItem adItem) {
		ThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adItem.destroy();
			}
		});
	}
}
