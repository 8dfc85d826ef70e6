package com.ly.child;

import android.app.Activity;

import com.ly.core.account.LoginFinishListener;

/** A sign-in of one login type; anti-addiction results go to SdkManager.onGetAntiAddictionInfoSuccess/Fail. */
public abstract class BaseAccountAgent {

	public abstract String getLoginType();

	/**
	 * Reports the result through the listener. AccountManager picks the agent whose getLoginType
	 * equals the requested type.
	 */
	public abstract void login(Activity activity, LoginFinishListener listener);

	public abstract void doGetAntiAddictionInfo(Activity activity);
}
