// Stand-in for the WeChat share plug-in (com.ly.child.BaseShareAgent, "WeChatShare"): opens a mini
// program through an intent to WeChat (com.tencent.mm) when it is installed.
package com.ly.stubs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ly.child.BaseShareAgent;
import com.ly.core.SdkManager;
import com.ly.core.share.ShareManager.OnOpenMiniAppCallback;

public class WeChatShareAgent extends BaseShareAgent {
	public static final String NAME = "WeChatShare";
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public boolean isOpenMiniApp() {
		return SdkManager.getInstance().checkAppInstalled(WECHAT_PACKAGE);
	}

	/** Starts ACTION_VIEW weixin://dl/miniprogram?originId=..&path=.. in WeChat. */
	@Override
	public boolean openMiniApp(Activity activity, String originId, String path, OnOpenMiniAppCallback callback) {
		boolean ok = isOpenMiniApp();
		if (ok) {
			Uri uri = Uri.parse("weixin://dl/miniprogram").buildUpon().appendQueryParameter("originId", originId)
					.appendQueryParameter("path", path == null ? "" : path).build();
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(WECHAT_PACKAGE));
			} catch (ActivityNotFoundException e) {
				ok = false;
			}
		}
		callback.openFinish(ok);
		return ok;
	}
}
