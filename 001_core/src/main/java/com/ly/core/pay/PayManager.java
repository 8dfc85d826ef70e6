package com.ly.core.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.ly.child.pay.BasePayAgent;
import com.ly.child.pay.PayRequest;
import com.ly.core.SdkManager;
import com.ly.core.nativ.JniPayManager;
import com.ly.core.utils.LocalStorageUtil;
import com.ly.core.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import java.util.UUID;

/**
 * Pays through the first pay agent that ServiceLoader finds. Paid orders wait in LocalStorageUtil
 * (comma-joined under WAIT_ORDERS_KEY) until checkWaitHandleOrder reports them.
 */
public class PayManager {
	private static final String WAIT_ORDERS_KEY = "ly_pay_wait_orders";

	private static PayManager mInstance = null;

	private List<BasePayAgent> mAgents = null;

	private PayManager() {
	}

	public static synchronized PayManager getInstance() {
		if (mInstance == null) {
			mInstance = new PayManager();
		}
		return mInstance;
	}

	/**
	 * Agents are loaded once, through ServiceLoader with SdkManager's class loader. The result is
	 * null when none are registered, and otherwise always the first one found.
	 */
	private synchronized BasePayAgent getAgent() {
		if (mAgents == null) {
			mAgents = new ArrayList<BasePayAgent>();
			Iterator<BasePayAgent> it = ServiceLoader.load(BasePayAgent.class, SdkManager.getInstance().getClassLoader()).iterator();
			while (it.hasNext()) {
				mAgents.add(it.next());
			}
		}
		return mAgents.isEmpty() ? null : mAgents.get(0);
	}

	public boolean isSupportPay() {
		return getAgent() != null;
	}

	/** Gives the request a new order id, then pays it. */
	public void pay(Activity activity, PayRequest request) {
		// Gives a 32-digit hex id: the UUID text with its four dashes removed.
		request.setOrderId(UUID.randomUUID().toString().replace("-", ""));
		payOrderNum(activity, request);
	}

	/** Pays the request with its own order id; without an agent the result is 1 (failed). */
	public void payOrderNum(Activity activity, PayRequest request) {
		BasePayAgent agent = getAgent();
		if (agent == null) {
			onPayFinish(request, 1);
			return;
		}
		// The result is moved to the main thread before it is stored and handed to native code.
		agent.pay(activity, request, (req, result) -> ThreadUtil.runOnUiThread(() -> onPayFinish(req, result)));
	}

	private void onPayFinish(PayRequest request, int result) {
		// Only result 0 queues the order. An id that is already waiting is not added again, so a
		// repeated order is reported once.
		if (result == 0) {
			List<String> orders = getWaitOrders();
			if (!orders.contains(request.getOrderId())) {
				orders.add(request.getOrderId());
				// Orders are stored comma-joined, so an order id holding a comma would be read
				// back as two ids.
				LocalStorageUtil.setString(WAIT_ORDERS_KEY, TextUtils.join(",", orders));
			}
		}
		JniPayManager.nativeOnPayFinish(request.getPayType(), result, request.getCash(), request.getOrderId(), request.getPayModel(), request.getExtras());
	}

	/** Reports each waiting paid order once through nativeOnCheckWaitHandleOrderFinish and drops it. */
	public void checkWaitHandleOrder(Activity activity) {
		// The key is removed before any report goes out, so each order is reported at most once.
		// Orders paid after this point start a new list.
		List<String> orders = getWaitOrders();
		LocalStorageUtil.remove(WAIT_ORDERS_KEY);
		for (String orderId : orders) {
			JniPayManager.nativeOnCheckWaitHandleOrderFinish(orderId);
		}
	}

	private List<String> getWaitOrders() {
		// A missing or empty value gives an empty list. The list is a fresh ArrayList, so the
		// caller may add to it.
		String value = LocalStorageUtil.getString(WAIT_ORDERS_KEY, "");
		List<String> orders = new ArrayList<String>();
		if (!TextUtils.isEmpty(value)) {
			orders.addAll(Arrays.asList(value.split(",")));
		}
		return orders;
	}
}
