package com.ly.child.crash;

import android.app.Activity;

/**
 * Plug-in base for crash reporting; CrashManager hands every call to each agent unchanged.
 */
public abstract class BaseCrashAgent {
	public abstract void setUserSceneTag(Activity activity, int tag);

	/**
	 * All four arguments arrive exactly as CrashManager received them.
	 */
	public abstract void reportException(Activity activity, int lineNumber, String className, String reason, String traceback);
}
