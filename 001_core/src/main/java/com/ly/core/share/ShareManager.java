/*
 * Holds one eagerly created singleton that loads every BaseShareAgent service through the SDK
 * class loader on the first lookup, keeps that list for the life of the process, and picks the
 * first agent whose getName() equals the requested name. isOpenMiniApp and openMiniApp both go
 * through that lookup, so an unknown name yields false instead of an exception.
 */
package com.ly.core.share;

import android.app.Activity;

import com.ly.child.BaseShareAgent;
import com.ly.core.SdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/** Finds the share agents (META-INF/services) once, lazily, and picks one by name, e.g. "WeChatShare". */
public class ShareManager {
	private static final ShareManager mInstance = new ShareManager();

	private List<BaseShareAgent> mAgents = null;

	public interface OnOpenMiniAppCallback {
		void openFinish(boolean isSuccess);
	}

	private ShareManager() {
	}

	public static ShareManager getInstance() {
		return mInstance;
	}

	/**
	 * Synchronized so that concurrent first calls fill mAgents only once; if two agents share a
	 * name, the one loaded first wins.
	 */
	private synchronized BaseShareAgent getAgent(String name) {
		if (mAgents == null) {
			mAgents = new ArrayList<BaseShareAgent>();
			for (BaseShareAgent agent : ServiceLoader.load(BaseShareAgent.class, SdkManager.getInstance().getClassLoader())) {
				mAgents.add(agent);
			}
		}
		for (BaseShareAgent agent : mAgents) {
			if (agent.getName().equals(name)) {
				return agent;
			}
		}
		return null;
	}

	public boolean isOpenMiniApp(String name) {
		BaseShareAgent agent = getAgent(name);
		return agent != null && agent.isOpenMiniApp();
	}

	/** Without an agent of that name, the callback hears false and false is returned. */
	public boolean openMiniApp(Activity activity, String name, String originId, String path, OnOpenMiniAppCallback callback) {
		BaseShareAgent agent = getAgent(name);
		if (agent == null) {
			callback.openFinish(false);
			return false;
		}
		return agent.openMiniApp(activity, originId, path, callback);
	}
}
