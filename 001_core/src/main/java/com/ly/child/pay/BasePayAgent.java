package com.ly.child.pay;

import android.app.Activity;

/**
 * Plug-in base for payment; the agent answers each request once through the callback.
 */
public abstract class BasePayAgent {
	/**
	 * Exactly one onPayFinish per request, passing back the same request object.
	 */
	public abstract void pay(Activity activity, PayRequest request, PayCallback callback);
}
