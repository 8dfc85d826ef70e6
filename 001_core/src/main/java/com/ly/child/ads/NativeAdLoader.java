package com.ly.child.ads;

import android.content.Context;

import java.util.List;

/** Loads native ads for one request; the results go to the listener of the item that asked. */
public abstract class NativeAdLoader {
	public interface Listener {
		void onNativeAdLoadSuccess(List<? extends BaseNativeAd> ads);

		void onNativeAdLoadFail(AdError adError);
	}

	private final AdParam mAdParam;
	private Listener mListener;

	public NativeAdLoader(AdParam adParam) {
		mAdParam = adParam;
	}

	public String getAdPlacementId() {
		return mAdParam.getAdPlacementId();
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	/**
	 * Answer once through onLoadSuccess or onLoadFail. setListener must come first, since both
	 * call the listener directly.
	 */
	public abstract void load(Context context, int count);

	public void onLoadSuccess(List<? extends BaseNativeAd> ads) {
		mListener.onNativeAdLoadSuccess(ads);
	}

	public void onLoadFail(AdError adError) {
		mListener.onNativeAdLoadFail(adError);
	}
}
