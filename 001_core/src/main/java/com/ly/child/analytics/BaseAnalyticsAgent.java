/*
 * Abstract analytics plug-in. Each method gets the current activity plus the game's values exactly
 * as passed, and a subclass maps them onto its own analytics service.
 */
package com.ly.child.analytics;

import android.app.Activity;

import java.util.HashMap;

/**
 * Plug-in base for analytics; AnalyticsManager hands every call to each agent unchanged.
 */
public abstract class BaseAnalyticsAgent {
	public abstract void profileSignIn(Activity activity, String userId);

	public abstract void profileSignIn(Activity activity, String provider, String userId);

	public abstract void profileSignOff(Activity activity);

	public abstract void setPlayerLevel(Activity activity, int level);

	/**
	 * Short pay form: int cash, double coin and a pay type. The six-argument form adds a source
	 * and takes coin as an int and goodsId as a double.
	 */
	public abstract void pay(Activity activity, int cash, double coin, String payType);

	public abstract void pay(Activity activity, int cash, String source, int coin, double goodsId, String payType);

	public abstract void buy(Activity activity, String item, int number, double price);

	public abstract void use(Activity activity, String item, int number, double price);

	/**
	 * Virtual-coin bonus with an int source; the next overload grants a number of items at a price
	 * instead.
	 */
	public abstract void bonus(Activity activity, double coin, int source);

	public abstract void bonus(Activity activity, String item, int number, double price, int source);

	public abstract void startLevel(Activity activity, String level);

	public abstract void finishLevel(Activity activity, String level, String value);

	public abstract void failLevel(Activity activity, String level, String cause);

	public abstract void event(Activity activity, String eventId);

	public abstract void event(Activity activity, String eventId, String label);

	/**
	 * The attribute map is handed over as given; the four-argument overload adds an int duration.
	 */
	public abstract void event(Activity activity, String eventId, HashMap<String, String> attributes);

	public abstract void event(Activity activity, String eventId, HashMap<String, String> attributes, int duration);
}
