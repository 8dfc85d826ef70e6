// Stand-in for a channel's store plug-in (com.ly.child.BaseMarketAgent): the app store is a
// market://details?id=<pkg> intent, the game center an intent of its own; no exit screen.
package com.ly.stubs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ly.child.BaseMarketAgent;
import com.ly.core.SdkManager;

public class ChannelMarketAgent extends BaseMarketAgent {
	public static final String ACTION_GAME_CENTER = "com.ly.stubs.GAME_CENTER";
	public static final String EXTRA_PACKAGE = "packageName";
	public static final String EXTRA_AUTO_DOWNLOAD = "autoDownload";

	static Intent appStoreIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
	}

	static Intent gameCenterIntent(String packageName) {
		return new Intent(ACTION_GAME_CENTER).putExtra(EXTRA_PACKAGE, packageName);
	}

	/** True when the intent, built for the app's own package, resolves to an activity. */
	private static boolean resolves(Intent intent) {
		Context context = SdkManager.getInstance().getApplicationContext();
		return context.getPackageManager().resolveActivity(intent, 0) != null;
	}

	private static boolean start(Activity activity, Intent intent, boolean autoDownload) {
		try {
			activity.startActivity(intent.putExtra(EXTRA_AUTO_DOWNLOAD, autoDownload));
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	private static String ownPackage() {
		return SdkManager.getInstance().getApplicationContext().getPackageName();
	}

	@Override
	public boolean checkJumpToAppStore() {
		return resolves(appStoreIntent(ownPackage()));
	}

	@Override
	public boolean checkJumpToGameCenter() {
		return resolves(gameCenterIntent(ownPackage()));
	}

	@Override
	public boolean jumpToAppStore(Activity activity, String packageName, boolean autoDownload) {
		return start(activity, appStoreIntent(packageName), autoDownload);
	}

	@Override
	public boolean jumpToGameCenter(Activity activity, String packageName, boolean autoDownload) {
		return start(activity, gameCenterIntent(packageName), autoDownload);
	}
}
