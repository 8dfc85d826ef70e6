package com.ly.child.ads;

import android.view.ViewGroup;

/** Base of express items (banner, native, ...), shown in a given container or at a place on the activity. */
public abstract class BaseNativeExpressAdItem extends AdItem {
	protected ViewGroup mAdContainer;

	public BaseNativeExpressAdItem(AdParam adParam) {
		super(adParam);
	}

	/**
	 * When set, show fills this container. When null, the item places itself on the activity's
	 * content.
	 */
	public void setAdContainer(ViewGroup adContainer) {
		mAdContainer = adContainer;
	}
}
