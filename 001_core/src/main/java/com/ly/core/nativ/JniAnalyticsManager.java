/*
 * Forwards game analytics calls to AnalyticsManager: sign-in and sign-off, player level, payments,
 * purchases, item use, bonuses, level progress and custom events. Every method fetches the main
 * activity first and silently drops the call when none is set. Events sent while no main activity
 * is set are lost rather than queued.
 */
package com.ly.core.nativ;

import android.app.Activity;

import com.ly.core.SdkManager;
import com.ly.core.analytics.AnalyticsManager;

import java.util.HashMap;

public class JniAnalyticsManager {
	public static void profileSignIn(String userId) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().profileSignIn(activity, userId);
	}
	
	/**
	 * This overload takes a provider argument; the one-argument form calls the AnalyticsManager
	 * overload without one.
	 */
	public static void profileSignIn(String provider, String userId) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().profileSignIn(activity, provider, userId);
	}

	public static void profileSignOff() {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().profileSignOff(activity);
	}

	public static void setPlayerLevel(int level) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().setPlayerLevel(activity, level);
	}

	/**
	 * Here cash is an int and coin a double, while the five-argument overload takes coin as an int
	 * and goodsId as a double. Arguments pass through in the same order without conversion.
	 */
	public static void pay(int cash, double coin, String payType) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().pay(activity, cash, coin, payType);
	}

	public static void pay(int cash, String source, int coin, double goodsId, String payType) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().pay(activity, cash, source, coin, goodsId, payType);
	}
	
	/**
	 * buy and use share a signature: the item name, count and price go through unchanged.
	 */
	public static void buy(String item, int number, double price) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().buy(activity, item, number, price);
	}
	
	public static void use(String item, int number, double price) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().use(activity, item, number, price);
	}
	
	/**
	 * The two bonus overloads differ in what is granted: a coin amount, or an item with a count
	 * and price. Source is passed through in both.
	 */
	public static void bonus(double coin, int source) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().bonus(activity, coin, source);
	}
	
	public static void bonus(String item, int number, double price, int source) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().bonus(activity, item, number, price, source);
	}
	
	/**
	 * Level progress is keyed by the level string. finishLevel carries an extra value and
	 * failLevel a cause, both forwarded as given.
	 */
	public static void startLevel(String level) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().startLevel(activity, level);
	}
	
	public static void finishLevel(String level, String value) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().finishLevel(activity, level, value);
	}
	
	public static void failLevel(String level, String cause) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().failLevel(activity, level, cause);
	}
	
	/**
	 * The event methods map to AnalyticsManager.event overloads, adding a label, an attribute map,
	 * or attributes plus an integer duration. The map is passed as is.
	 */
	public static void eventNum(String eventId) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().event(activity, eventId);
	}

	public static void eventNumLabel(String eventId, String label) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().event(activity, eventId, label);
	}

	public static void eventNumAttributes(String eventId, HashMap<String, String> attributes) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().event(activity, eventId, attributes);
	}

	public static void eventNumAttributesDuration(String eventId, HashMap<String, String> attributes, int duration) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AnalyticsManager.getInstance().event(activity, eventId, attributes, duration);
	}
}
