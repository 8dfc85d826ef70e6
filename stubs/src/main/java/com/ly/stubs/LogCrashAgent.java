// Stand-in for a real crash-reporting SDK agent: writes each report with its values to android.util.Log.
package com.ly.stubs;

import android.app.Activity;
import android.util.Log;

import com.ly.child.crash.BaseCrashAgent;

public class LogCrashAgent extends BaseCrashAgent {
	public static final String TAG = "LogCrashAgent";

	@Override
	public void setUserSceneTag(Activity activity, int tag) {
		Log.i(TAG, "setUserSceneTag tag=" + tag);
	}

	@Override
	public void reportException(Activity activity, int lineNumber, String className, String reason, String traceback) {
		Log.i(TAG, "reportException lineNumber=" + lineNumber + " className=" + className + " reason=" + reason + " traceback=" + traceback);
	}
}
