// Stand-in for a channel's sign-in plug-in (com.ly.child.BaseAccountAgent): login type "Guest"; the
// guest's openId is generated once and kept with LocalStorageUtil, each login gets a fresh token.
package com.ly.stubs;

import android.app.Activity;

import com.ly.child.BaseAccountAgent;
import com.ly.child.account.LoginInfo;
import com.ly.core.SdkManager;
import com.ly.core.account.LoginFinishListener;
import com.ly.core.utils.LocalStorageUtil;

import java.util.UUID;

public class GuestAccountAgent extends BaseAccountAgent {
	public static final String LOGIN_TYPE = "Guest";
	public static final String KEY_OPEN_ID = "ly_guest_open_id";
	/** Anti-addiction failure code: a guest has no real name. */
	public static final int ERROR_NO_REAL_NAME = 1;

	@Override
	public String getLoginType() {
		return LOGIN_TYPE;
	}

	@Override
	public void login(Activity activity, LoginFinishListener listener) {
		String openId = LocalStorageUtil.getString(KEY_OPEN_ID, "");
		if (openId.isEmpty()) {
			openId = UUID.randomUUID().toString();
			LocalStorageUtil.setString(KEY_OPEN_ID, openId);
		}
		int timestamp = (int)(System.currentTimeMillis() / 1000);
		listener.onLoginSuccess(new LoginInfo(timestamp, UUID.randomUUID().toString(), openId));
	}

	@Override
	public void doGetAntiAddictionInfo(Activity activity) {
		SdkManager.getInstance().onGetAntiAddictionInfoFail(ERROR_NO_REAL_NAME);
	}
}
