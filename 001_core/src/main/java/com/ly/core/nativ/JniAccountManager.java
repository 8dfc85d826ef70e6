/*
 * Bridges login requests to AccountManager and reports the outcome back through two native
 * methods: login runs against the main activity and relays the listener's success fields
 * (timestamp, token, open id) or its failure message to native code.
 */
package com.ly.core.nativ;

import android.app.Activity;

import com.ly.child.account.LoginInfo;
import com.ly.core.SdkManager;
import com.ly.core.account.AccountManager;
import com.ly.core.account.LoginFinishListener;

public class JniAccountManager {
	public static boolean isSupportLogin(String loginType) {
		return AccountManager.getInstance().isSupportLogin(loginType);
	}
	
	public static void login(String loginType) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		// Without a main activity the request is dropped, and neither native callback fires.
		if(activity == null) {
			return;
		}
		AccountManager.getInstance().login(activity, loginType, new LoginFinishListener() {
			@Override
			public void onLoginSuccess(LoginInfo loginInfo) {
				nativeOnLoginSuccess(loginInfo.getTimestamp(), loginInfo.getToken(), loginInfo.getOpenId());
			}
			@Override
			public void onLoginFail(String msg) {
				nativeOnLoginFail(msg);
			}
		});
	}
	
	public static native void nativeOnLoginSuccess(int timestamp, String token, String openId);
	public static native void nativeOnLoginFail(String msg);
}
