package com.ly.child.pay;

/**
 * How a pay agent answers: result 0 paid, 1 failed, 2 cancelled.
 */
public interface PayCallback {
	/**
	 * request is the one given to pay, so the caller can match the answer to its order.
	 */
	void onPayFinish(PayRequest request, int result);
}
