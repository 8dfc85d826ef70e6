// Stand-in for a carrier/store billing SDK: answers every payment unpaid (1) unless a test sets it to paid (0).
package com.ly.stubs;

import android.app.Activity;
import android.util.Log;

import com.ly.child.pay.BasePayAgent;
import com.ly.child.pay.PayCallback;
import com.ly.child.pay.PayRequest;

public class BillingPayAgent extends BasePayAgent {
	public static final String TAG = "BillingPayAgent";

	private static volatile int sResult = 1;

	/** Only for tests: true makes later payments answer paid (0), false unpaid (1). */
	public static void setPaid(boolean paid) {
		sResult = paid ? 0 : 1;
	}

	@Override
	public void pay(Activity activity, PayRequest request, PayCallback callback) {
		Log.i(TAG, "pay payType=" + request.getPayType() + " cash=" + request.getCash() + " orderId=" + request.getOrderId() + " payModel=" + request.getPayModel() + " extras=" + request.getExtras() + " result=" + sResult);
		callback.onPayFinish(request, sResult);
	}
}
