/*
 * Turns the loosely typed map that native code sends into a PayRequest, coercing each field so
 * absent or malformed values become 0 or an empty string instead of throwing; extras are copied
 * only when that value is a Map.
 */
package com.ly.core.pay;

import com.ly.child.pay.PayRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a PayRequest from the native map (keys payType, cash, orderId, payModel, extras).
 */
public class PayFactory {
	public static PayRequest createPayRequest(HashMap<String, Object> param) {
		PayRequest request = new PayRequest();
		request.setPayType(toInt(param.get("payType")));
		request.setCash(toInt(param.get("cash")));
		request.setOrderId(toStr(param.get("orderId")));
		request.setPayModel(toStr(param.get("payModel")));
		Object extras = param.get("extras");
		if (extras instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) extras).entrySet()) {
				request.getExtras().put(toStr(e.getKey()), toStr(e.getValue()));
			}
		}
		return request;
	}

	/**
	 * Numbers truncate via intValue, so 6.9 gives 6; anything else is trimmed and parsed, so " 12
	 * " gives 12 while "abc" or null gives 0.
	 */
	private static int toInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(toStr(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String toStr(Object value) {
		return value == null ? "" : value.toString();
	}
}
