/*
 * Singleton that loads account agents through ServiceLoader with SdkManager's class loader on
 * first need, then keeps the list. login finds the agent whose getLoginType equals the requested
 * type and passes the listener on, or fails the listener at once.
 */
package com.ly.core.account;

import android.app.Activity;

import com.ly.child.BaseAccountAgent;
import com.ly.core.SdkManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/** Finds the account agents (META-INF/services) once, lazily, and picks one by login type. */
public class AccountManager {
	private static final AccountManager mInstance = new AccountManager();

	private List<BaseAccountAgent> mAgents = null;

	private AccountManager() {
	}

	public static AccountManager getInstance() {
		return mInstance;
	}

	/**
	 * Synchronized so that concurrent first calls build the list only once; an empty result is
	 * kept as well.
	 */
	private synchronized List<BaseAccountAgent> getAgents() {
		if (mAgents == null) {
			mAgents = new ArrayList<BaseAccountAgent>();
			for (BaseAccountAgent agent : ServiceLoader.load(BaseAccountAgent.class, SdkManager.getInstance().getClassLoader())) {
				mAgents.add(agent);
			}
		}
		return mAgents;
	}

	private BaseAccountAgent getAgent(String loginType) {
		for (BaseAccountAgent agent : getAgents()) {
			// equals is called on the agent's type, so a null loginType matches nothing. When
			// types are duplicated, the first in ServiceLoader order wins.
			if (agent.getLoginType().equals(loginType)) {
				return agent;
			}
		}
		return null;
	}

	/** The first agent found, or null. */
	public BaseAccountAgent getFirstAgent() {
		List<BaseAccountAgent> agents = getAgents();
		return agents.isEmpty() ? null : agents.get(0);
	}

	public boolean isSupportLogin(String loginType) {
		return getAgent(loginType) != null;
	}

	public void login(Activity activity, String loginType, LoginFinishListener listener) {
		BaseAccountAgent agent = getAgent(loginType);
		if (agent == null) {
			// An unknown type fails on the caller's thread, and the message includes the type.
			listener.onLoginFail("unsupported login type: " + loginType);
			return;
		}
		agent.login(activity, listener);
	}
}
