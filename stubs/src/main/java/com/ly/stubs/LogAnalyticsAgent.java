// Stand-in for a real analytics SDK agent: writes each event with its values to android.util.Log.
package com.ly.stubs;

import android.app.Activity;
import android.util.Log;

import com.ly.child.analytics.BaseAnalyticsAgent;

import java.util.HashMap;

public class LogAnalyticsAgent extends BaseAnalyticsAgent {
	public static final String TAG = "LogAnalyticsAgent";

	@Override
	public void profileSignIn(Activity activity, String userId) {
		Log.i(TAG, "profileSignIn userId=" + userId);
	}

	@Override
	public void profileSignIn(Activity activity, String provider, String userId) {
		Log.i(TAG, "profileSignIn provider=" + provider + " userId=" + userId);
	}

	@Override
	public void profileSignOff(Activity activity) {
		Log.i(TAG, "profileSignOff");
	}

	@Override
	public void setPlayerLevel(Activity activity, int level) {
		Log.i(TAG, "setPlayerLevel level=" + level);
	}

	@Override
	public void pay(Activity activity, int cash, double coin, String payType) {
		Log.i(TAG, "pay cash=" + cash + " coin=" + coin + " payType=" + payType);
	}

	@Override
	public void pay(Activity activity, int cash, String source, int coin, double goodsId, String payType) {
		Log.i(TAG, "pay cash=" + cash + " source=" + source + " coin=" + coin + " goodsId=" + goodsId + " payType=" + payType);
	}

	@Override
	public void buy(Activity activity, String item, int number, double price) {
		Log.i(TAG, "buy item=" + item + " number=" + number + " price=" + price);
	}

	@Override
	public void use(Activity activity, String item, int number, double price) {
		Log.i(TAG, "use item=" + item + " number=" + number + " price=" + price);
	}

	@Override
	public void bonus(Activity activity, double coin, int source) {
		Log.i(TAG, "bonus coin=" + coin + " source=" + source);
	}

	@Override
	public void bonus(Activity activity, String item, int number, double price, int source) {
		Log.i(TAG, "bonus item=" + item + " number=" + number + " price=" + price + " source=" + source);
	}

	@Override
	public void startLevel(Activity activity, String level) {
		Log.i(TAG, "startLevel level=" + level);
	}

	@Override
	public void finishLevel(Activity activity, String level, String value) {
		Log.i(TAG, "finishLevel level=" + level + " value=" + value);
	}

	@Override
	public void failLevel(Activity activity, String level, String cause) {
		Log.i(TAG, "failLevel level=" + level + " cause=" + cause);
	}

	@Override
	public void event(Activity activity, String eventId) {
		Log.i(TAG, "event eventId=" + eventId);
	}

	@Override
	public void event(Activity activity, String eventId, String label) {
		Log.i(TAG, "event eventId=" + eventId + " label=" + label);
	}

	@Override
	public void event(Activity activity, String eventId, HashMap<String, String> attributes) {
		Log.i(TAG, "event eventId=" + eventId + " attributes=" + attributes);
	}

	@Override
	public void event(Activity activity, String eventId, HashMap<String, String> attributes, int duration) {
		Log.i(TAG, "event eventId=" + eventId + " attributes=" + attributes + " duration=" + duration);
	}
}
