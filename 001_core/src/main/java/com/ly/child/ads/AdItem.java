/*
 * Abstract ad request. A subclass loads, shows and destroys the ad, and reports each outcome
 * through the on* methods, which pass this item's param as an AdParamImpl to JniAdManager.
 */
package com.ly.child.ads;

import android.app.Activity;

import com.ly.core.ads.AdParamImpl;
import com.ly.core.nativ.JniAdManager;

/**
 * One ad request. Its outcomes reach JniAdManager's callbacks; closed is reported once only. isShow()
 * is true from show success until close or destroy.
 */
public abstract class AdItem {
	private final AdParam mAdParam;
	protected boolean mIsShow;
	private boolean mClosed;

	public AdItem(AdParam adParam) {
		mAdParam = adParam;
	}

	public AdParam getAdParam() {
		return mAdParam;
	}

	public String getAdPlacementId() {
		return mAdParam.getAdPlacementId();
	}

	public boolean isShow() {
		return mIsShow;
	}

	public abstract void load(Activity activity);

	public abstract void show(Activity activity);

	public abstract void destroy();

	/**
	 * The cast needs the item's AdParam to be an AdParamImpl; any other AdParam type throws
	 * ClassCastException on the first callback.
	 */
	protected AdParamImpl param() {
		return (AdParamImpl) mAdParam;
	}

	public void onLoadSuccess() {
		JniAdManager.onLoadSuccess(param());
	}

	public void onLoadFail(AdError adError) {
		JniAdManager.onLoadFail(param(), adError);
	}

	public void onShowSuccess() {
		mIsShow = true;
		JniAdManager.onShowSuccess(param());
	}

	public void onShowFailed(AdError adError) {
		mIsShow = false;
		JniAdManager.onShowFailed(param(), adError);
	}

	public void onClicked() {
		JniAdManager.onClicked(param());
	}

	/**
	 * mIsShow is cleared on every call, but mClosed lets JniAdManager.onClose run only on the
	 * first.
	 */
	public void onClosed() {
		mIsShow = false;
		if (mClosed) {
			return;
		}
		mClosed = true;
		JniAdManager.onClose(param());
	}
}
