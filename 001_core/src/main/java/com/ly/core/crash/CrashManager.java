/*
 * Singleton that loads crash agents once through ServiceLoader and passes scene tags and exception
 * reports to each in order. With no agents, calls do nothing. An exception thrown by one agent
 * stops the loop before the rest are called.
 */
package com.ly.core.crash;

import android.app.Activity;

import com.ly.child.crash.BaseCrashAgent;
import com.ly.core.SdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Hands each call, arguments unchanged, to every crash agent that ServiceLoader finds.
 */
public class CrashManager {
	private static CrashManager mInstance = null;

	private List<BaseCrashAgent> mAgents = null;

	private CrashManager() {
	}

	public static synchronized CrashManager getInstance() {
		if (mInstance == null) {
			mInstance = new CrashManager();
		}
		return mInstance;
	}

	/**
	 * Synchronized so the list is built only once, even when first calls come from two threads; it
	 * is never reloaded.
	 */
	private synchronized List<BaseCrashAgent> getAgents() {
		if (mAgents == null) {
			mAgents = new ArrayList<BaseCrashAgent>();
			for (BaseCrashAgent agent : ServiceLoader.load(BaseCrashAgent.class, SdkManager.getInstance().getClassLoader())) {
				mAgents.add(agent);
			}
		}
		return mAgents;
	}

	public void setUserSceneTag(Activity activity, int tag) {
		for (BaseCrashAgent agent : getAgents()) {
			agent.setUserSceneTag(activity, tag);
		}
	}

	public void reportException(Activity activity, int lineNumber, String className, String reason, String traceback) {
		for (BaseCrashAgent agent : getAgents()) {
			agent.reportException(activity, lineNumber, className, reason, traceback);
		}
	}
}
