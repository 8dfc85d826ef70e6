/*
 * Singleton fan-out for analytics. Each public method wraps its arguments in a lambda and each
 * applies it to every agent, from a list loaded once through ServiceLoader with SdkManager's class
 * loader. Agents run in that order on the caller's thread, and with none registered a call does
 * nothing. An exception from one agent propagates, and the agents after it are not called.
 */
package com.ly.core.analytics;

import android.app.Activity;

import com.ly.child.analytics.BaseAnalyticsAgent;
import com.ly.core.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ServiceLoader;
import java.util.function.Consumer;

/**
 * Hands each call, arguments unchanged, to every analytics agent that ServiceLoader finds.
 */
public class AnalyticsManager {
	private static AnalyticsManager mInstance = null;

	private List<BaseAnalyticsAgent> mAgents = null;

	private AnalyticsManager() {
	}

	/**
	 * Synchronized lazy creation: the first call builds the instance and later calls return it.
	 */
	public static synchronized AnalyticsManager getInstance() {
		if (mInstance == null) {
			mInstance = new AnalyticsManager();
		}
		return mInstance;
	}

	/**
	 * Built once under the lock and never reloaded, so this list is what every later call uses.
	 */
	private synchronized List<BaseAnalyticsAgent> getAgents() {
		if (mAgents == null) {
			mAgents = new ArrayList<BaseAnalyticsAgent>();
			for (BaseAnalyticsAgent agent : ServiceLoader.load(BaseAnalyticsAgent.class, SdkManager.getInstance().getClassLoader())) {
				mAgents.add(agent);
			}
		}
		return mAgents;
	}

	/**
	 * Shared loop behind every forwarding method; each lambda captures the caller's arguments,
	 * which are effectively final.
	 */
	private void each(Consumer<BaseAnalyticsAgent> call) {
		for (BaseAnalyticsAgent agent : getAgents()) {
			call.accept(agent);
		}
	}

	public void profileSignIn(Activity activity, String userId) {
		each(a -> a.profileSignIn(activity, userId));
	}

	public void profileSignIn(Activity activity, String provider, String userId) {
		each(a -> a.profileSignIn(activity, provider, userId));
	}

	public void profileSignOff(Activity activity) {
		each(a -> a.profileSignOff(activity));
	}

	public void setPlayerLevel(Activity activity, int level) {
		each(a -> a.setPlayerLevel(activity, level));
	}

	/**
	 * Coin is a double here, while the six-argument overload takes coin as an int and goodsId as a
	 * double; both are passed on as given.
	 */
	public void pay(Activity activity, int cash, double coin, String payType) {
		each(a -> a.pay(activity, cash, coin, payType));
	}

	public void pay(Activity activity, int cash, String source, int coin, double goodsId, String payType) {
		each(a -> a.pay(activity, cash, source, coin, goodsId, payType));
	}

	public void buy(Activity activity, String item, int number, double price) {
		each(a -> a.buy(activity, item, number, price));
	}

	public void use(Activity activity, String item, int number, double price) {
		each(a -> a.use(activity, item, number, price));
	}

	public void bonus(Activity activity, double coin, int source) {
		each(a -> a.bonus(activity, coin, source));
	}

	public void bonus(Activity activity, String item, int number, double price, int source) {
		each(a -> a.bonus(activity, item, number, price, source));
	}

	public void startLevel(Activity activity, String level) {
		each(a -> a.startLevel(activity, level));
	}

	public void finishLevel(Activity activity, String level, String value) {
		each(a -> a.finishLevel(activity, level, value));
	}

	public void failLevel(Activity activity, String level, String cause) {
		each(a -> a.failLevel(activity, level, cause));
	}

	public void event(Activity activity, String eventId) {
		each(a -> a.event(activity, eventId));
	}

	public void event(Activity activity, String eventId, String label) {
		each(a -> a.event(activity, eventId, label));
	}

	/**
	 * The same map reference reaches every agent, so changes one agent makes are seen by the
	 * agents after it.
	 */
	public void event(Activity activity, String eventId, HashMap<String, String> attributes) {
		each(a -> a.event(activity, eventId, attributes));
	}

	public void event(Activity activity, String eventId, HashMap<String, String> attributes, int duration) {
		each(a -> a.event(activity, eventId, attributes, duration));
	}
}
