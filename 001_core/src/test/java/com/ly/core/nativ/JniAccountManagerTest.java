/*
 * Checks login as lygame hears it. A Guest login gives one success line whose open id is stored in
 * LocalStorageUtil and repeats on the next login, while the other id changes. QQ fails, and after
 * the activity is destroyed a login reports nothing.
 */
package com.ly.core.nativ;

import static org.junit.Assert.*;

import com.ly.core.SdkTestBase;
import com.ly.core.utils.LocalStorageUtil;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JniAccountManagerTest extends SdkTestBase {
	/**
	 * Groups are 1, the time in seconds, 2, a per-login id, and 3, the guest open id; the trailing
	 * newline makes matches() reject a second line.
	 */
	private static final Pattern SUCCESS = Pattern.compile("nativeOnLoginSuccess\\((\\d+), ([-0-9a-f]{36}), ([-0-9a-f]{36})\\)\n");

	@Test
	public void login() {
		assertTrue(JniAccountManager.isSupportLogin("Guest"));
		assertFalse(JniAccountManager.isSupportLogin("QQ"));
		heard();
		// Taken before login so the reported time can be checked to within five seconds.
		long now = System.currentTimeMillis() / 1000;
		JniAccountManager.login("Guest");
		Matcher first = SUCCESS.matcher(heard());
		assertTrue(first.matches());
		assertTrue(Math.abs(Long.parseLong(first.group(1)) - now) <= 5);
		assertEquals(LocalStorageUtil.getString("ly_guest_open_id", ""), first.group(3));
		JniAccountManager.login("Guest");
		Matcher again = SUCCESS.matcher(heard());
		assertTrue(again.matches());
		assertEquals(first.group(3), again.group(3));
		assertNotEquals(first.group(2), again.group(2));
		JniAccountManager.login("QQ");
		assertEquals("nativeOnLoginFail(unsupported login type: QQ)\n", heard());
		controller.pause().stop().destroy();
		// Drops what the shutdown reported, so the empty check below covers only the login.
		heard();
		JniAccountManager.login("Guest");
		assertEquals("", heard());
	}
}
