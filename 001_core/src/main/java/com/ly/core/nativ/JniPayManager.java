/*
 * Exposes payment to native code. Operator and support queries delegate directly, while pay and
 * payOrderNum turn a parameter map into a PayRequest through PayFactory and hand it to PayManager
 * on the main activity. Two native methods are declared, one for pay results and one for the
 * pending-order check.
 */
package com.ly.core.nativ;

import android.app.Activity;

import com.ly.child.pay.PayRequest;
import com.ly.core.SdkManager;
import com.ly.core.pay.PayFactory;
import com.ly.core.pay.PayManager;
import com.ly.core.pay.PayTools;

import java.util.HashMap;

public class JniPayManager {
	public static int getPayOperator() {
		return PayTools.getPayOperator();
	}

	/**
	 * Reports PayManager's isSupportPay, not whether a payment happened.
	 */
	public static boolean isPay() {
		return PayManager.getInstance().isSupportPay();
	}
	
	public static void pay(HashMap<String, Object> param) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		PayRequest payRequest = PayFactory.createPayRequest(param);
		PayManager.getInstance().pay(activity, payRequest);
	}
	
	public static void payOrderNum(HashMap<String, Object> param) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		PayRequest payRequest = PayFactory.createPayRequest(param);
		PayManager.getInstance().payOrderNum(activity, payRequest);
	}
	
	/**
	 * Asks PayManager to check for orders awaiting handling; the call is dropped when no main
	 * activity is set.
	 */
	public static void checkWaitHandleOrder() {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		PayManager.getInstance().checkWaitHandleOrder(activity);
	}
	
	public static native void nativeOnPayFinish(int payType, int result, int cash, String orderId, String payModel, HashMap<String, String> extras);
	public static native void nativeOnCheckWaitHandleOrderFinish(String orderId);
}
