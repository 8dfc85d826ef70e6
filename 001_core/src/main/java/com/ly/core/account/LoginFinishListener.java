/*
 * Login callback: success carries a LoginInfo, failure carries a message.
 */
package com.ly.core.account;

import com.ly.child.account.LoginInfo;

public interface LoginFinishListener {
	void onLoginSuccess(LoginInfo loginInfo);

	void onLoginFail(String msg);
}
