/*
 * Reads the SIM operator code from the telephony service and sorts known codes into three groups;
 * a missing service, a null code or any unlisted code, for example an empty string, falls through
 * to 0.
 */
package com.ly.core.pay;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ly.core.SdkManager;

public class PayTools {
	/**
	 * The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 otherwise.
	 */
	public static int getPayOperator() {
		TelephonyManager tm = (TelephonyManager) SdkManager.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperator();
		if (operator == null) {
			return 0;
		}
		switch (operator) {
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return 1;
			case "46001": case "46006": case "46009":
				return 2;
			case "46003": case "46005": case "46011":
				return 3;
			default:
				return 0;
		}
	}
}
