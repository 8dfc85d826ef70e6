/*
 * Abstract share channel: a subclass gives its name, says whether it can open a mini app, and
 * opens one, reporting through a callback.
 */
package com.ly.child;

import android.app.Activity;

import com.ly.core.share.ShareManager.OnOpenMiniAppCallback;

/** A share channel, found by its name. */
public abstract class BaseShareAgent {

	public abstract String getName();

	public abstract boolean isOpenMiniApp();

	public abstract boolean openMiniApp(Activity activity, String originId, String path, OnOpenMiniAppCallback callback);
}
