/*
 * Exercises the native pay entry points against a stub agent whose outcome BillingPayAgent.setPaid
 * switches, and reads the native callbacks back as text from heard(). Each test starts from an
 * empty record and ends with paying switched off. The cases cover operator mapping by SIM code,
 * new versus kept order ids, and paid orders being reported exactly once by checkWaitHandleOrder.
 */
package com.ly.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ly.core.nativ.JniPayManager;
import com.ly.stubs.BillingPayAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.HashMap;

public class PayTest extends SdkTestBase {
	private static HashMap<String, Object> request(String orderId) {
		HashMap<String, Object> m = new HashMap<>();
		HashMap<String, String> extras = new HashMap<>();
		extras.put("k", "v");
		m.put("payType", 2);
		m.put("cash", 600);
		m.put("orderId", orderId);
		m.put("payModel", "gem60");
		m.put("extras", extras);
		return m;
	}

	private static String finish(int result, String orderId) {
		return "nativeOnPayFinish(2, " + result + ", 600, " + orderId + ", gem60, {k=v})\n";
	}

	@Before
	public void quiet() {
		// Reading once throws away the callbacks left over from setup, so each assert sees only
		// the calls made by its own test.
		heard();
	}

	@After
	public void unpaid() {
		BillingPayAgent.setPaid(false);
	}

	@Test
	public void payOperatorBySim() {
		ShadowTelephonyManager tm = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
		// The group index is the expected result, so codes outside the known lists, such as 46010,
		// must give 0.
		String[] groups = {"46010 46020", "46000 46002 46004 46007 46008", "46001 46006 46009", "46003 46005 46011"};
		for (int op = 0; op < groups.length; op++) {
			for (String sim : groups[op].split(" ")) {
				tm.setSimOperator(sim);
				assertEquals(sim, op, JniPayManager.getPayOperator());
			}
		}
	}

	@Test
	public void payGivesNewOrderIdAndPaidOrderWaits() {
		assertTrue(JniPayManager.isPay());
		JniPayManager.pay(request("mine"));
		String unpaid = heard();
		// An unpaid run reports result 1 with a 32-digit lowercase hex id, which is a UUID without
		// dashes, in place of "mine".
		assertTrue(unpaid, unpaid.matches("nativeOnPayFinish\\(2, 1, 600, [0-9a-f]{32}, gem60, \\{k=v\\}\\)\n"));
		BillingPayAgent.setPaid(true);
		JniPayManager.pay(request("mine"));
		String paid = heard();
		String id = paid.replaceAll(".*600, (\\w+),.*\n", "$1");
		assertEquals(finish(0, id), paid);
		assertNotEquals(unpaid, finish(1, id));
		JniPayManager.checkWaitHandleOrder();
		assertEquals("nativeOnCheckWaitHandleOrderFinish(" + id + ")\n", heard());
	}

	@Test
	public void payOrderNumKeepsOrderId() {
		JniPayManager.payOrderNum(request("ord-7"));
		assertEquals(finish(1, "ord-7"), heard());
	}

	@Test
	public void waitingOrdersReportedOnce() {
		BillingPayAgent.setPaid(true);
		// Order a is paid twice, but the wait list stores each id only once, so the first check
		// reports a and b and the second reports nothing.
		for (String id : new String[] {"a", "b", "a"}) {
			JniPayManager.payOrderNum(request(id));
		}
		heard();
		JniPayManager.checkWaitHandleOrder();
		assertEquals("nativeOnCheckWaitHandleOrderFinish(a)\nnativeOnCheckWaitHandleOrderFinish(b)\n", heard());
		JniPayManager.checkWaitHandleOrder();
		assertEquals("", heard());
	}
}
