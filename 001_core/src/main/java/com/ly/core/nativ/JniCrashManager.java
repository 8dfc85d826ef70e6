/*
 * Passes a scene tag and script-level exception reports to CrashManager, using the main activity
 * and doing nothing when none is set.
 */
package com.ly.core.nativ;

import android.app.Activity;

import com.ly.core.SdkManager;
import com.ly.core.crash.CrashManager;

public class JniCrashManager {
	public static void setUserSceneTag(int tag) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		CrashManager.getInstance().setUserSceneTag(activity, tag);
	}
	
	public static void reportException(int lineNumber, String className, String reason, String traceback) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		CrashManager.getInstance().reportException(activity, lineNumber, className, reason, traceback);
	}
	
	/**
	 * Forwards the same four report fields as the overload above to the same CrashManager call;
	 * isExit is not passed on.
	 */
	public static void reportException(int lineNumber, String className, String reason, String traceback, boolean isExit) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		CrashManager.getInstance().reportException(activity, lineNumber, className, reason, traceback);
	}
}
