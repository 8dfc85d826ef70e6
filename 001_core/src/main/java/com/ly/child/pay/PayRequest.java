/*
 * Mutable holder for one payment request. Ints default to 0, strings to empty and extras to an
 * empty map, so a fresh request has no null fields until a setter is passed null.
 */
package com.ly.child.pay;

import java.util.HashMap;

/**
 * One payment: the values the native side sends (payType, cash, orderId, payModel, extras).
 */
public class PayRequest {
	private int mPayType;
	private int mCash;
	private String mOrderId = "";
	private String mPayModel = "";
	private HashMap<String, String> mExtras = new HashMap<String, String>();

	public int getPayType() {
		return mPayType;
	}

	public void setPayType(int payType) {
		mPayType = payType;
	}

	public int getCash() {
		return mCash;
	}

	public void setCash(int cash) {
		mCash = cash;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public void setOrderId(String orderId) {
		mOrderId = orderId;
	}

	public String getPayModel() {
		return mPayModel;
	}

	public void setPayModel(String payModel) {
		mPayModel = payModel;
	}

	public HashMap<String, String> getExtras() {
		return mExtras;
	}

	/**
	 * Stores the caller's map itself rather than copying its entries, so later changes to that map
	 * show here.
	 */
	public void setExtras(HashMap<String, String> extras) {
		mExtras = extras;
	}
}
