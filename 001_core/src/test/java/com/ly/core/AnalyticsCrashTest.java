/*
 * Drives each analytics and crash entry point of the native-facing managers and compares what is
 * logged under the LogAnalyticsAgent and LogCrashAgent tags, one line per call in call order.
 * While the main activity is alive, each call should arrive with its arguments printed. After the
 * activity is paused, stopped and destroyed, the same calls should log nothing.
 */
package com.ly.core;

import static org.junit.Assert.assertEquals;

import com.ly.core.nativ.JniAnalyticsManager;
import com.ly.core.nativ.JniCrashManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.stream.Collectors;

public class AnalyticsCrashTest extends SdkTestBase {
	private static String logs(String tag) {
		// Joins the messages logged under one tag with newlines, which is why the expected strings
		// below list calls in order without a trailing newline.
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	private static void analytics() {
		HashMap<String, String> at = new HashMap<>();
		at.put("k", "v");
		JniAnalyticsManager.profileSignIn("u1");
		JniAnalyticsManager.profileSignIn("qq", "u2");
		JniAnalyticsManager.profileSignOff();
		JniAnalyticsManager.setPlayerLevel(7);
		// The two pay overloads differ in arity; the expected log shows where each argument lands,
		// for example 60 becomes coin and 3.5 becomes goodsId in the five-argument form.
		JniAnalyticsManager.pay(6, 60.5, "wx");
		JniAnalyticsManager.pay(6, "shop", 60, 3.5, "ali");
		JniAnalyticsManager.buy("gem", 2, 1.5);
		JniAnalyticsManager.use("gem", 1, 0.5);
		JniAnalyticsManager.bonus(9.5, 4);
		JniAnalyticsManager.bonus("key", 3, 2.5, 5);
		JniAnalyticsManager.startLevel("L1");
		JniAnalyticsManager.finishLevel("L1", "win");
		JniAnalyticsManager.failLevel("L2", "time");
		JniAnalyticsManager.eventNum("e1");
		JniAnalyticsManager.eventNumLabel("e2", "lb");
		JniAnalyticsManager.eventNumAttributes("e3", at);
		JniAnalyticsManager.eventNumAttributesDuration("e4", at, 30);
	}

	private static void crash() {
		JniCrashManager.setUserSceneTag(12);
		JniCrashManager.reportException(40, "Main", "nil", "tb1");
		JniCrashManager.reportException(41, "Boss", "oom", "tb2", true);
	}

	@Test
	public void everyAnalyticsCallReachesTheAgent() {
		analytics();
		assertEquals("profileSignIn userId=u1\nprofileSignIn provider=qq userId=u2\nprofileSignOff\n"
				+ "setPlayerLevel level=7\npay cash=6 coin=60.5 payType=wx\n"
				+ "pay cash=6 source=shop coin=60 goodsId=3.5 payType=ali\nbuy item=gem number=2 price=1.5\n"
				+ "use item=gem number=1 price=0.5\nbonus coin=9.5 source=4\nbonus item=key number=3 price=2.5 source=5\n"
				+ "startLevel level=L1\nfinishLevel level=L1 value=win\nfailLevel level=L2 cause=time\n"
				+ "event eventId=e1\nevent eventId=e2 label=lb\nevent eventId=e3 attributes={k=v}\n"
				+ "event eventId=e4 attributes={k=v} duration=30", logs("LogAnalyticsAgent"));
	}

	@Test
	public void crashReportsReachTheAgent() {
		crash();
		assertEquals("setUserSceneTag tag=12\n"
				+ "reportException lineNumber=40 className=Main reason=nil traceback=tb1\n"
				+ "reportException lineNumber=41 className=Boss reason=oom traceback=tb2", logs("LogCrashAgent"));
	}

	@Test
	public void nothingHandedOnWithoutMainActivity() {
		// Tearing the activity down through the controller leaves no main activity, which is the
		// situation this test checks.
		controller.pause().stop().destroy();
		analytics();
		crash();
		assertEquals("", logs("LogAnalyticsAgent") + logs("LogCrashAgent"));
	}
}
