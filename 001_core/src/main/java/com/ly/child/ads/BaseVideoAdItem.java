/*
 * Base of reward video items; onReward passes this item's param to JniAdManager's reward callback.
 */
package com.ly.child.ads;

import com.ly.core.nativ.JniAdManager;

/** Base of reward video items. */
public abstract class BaseVideoAdItem extends AdItem {
	public BaseVideoAdItem(AdParam adParam) {
		super(adParam);
	}

	public void onReward() {
		JniAdManager.onReward(param());
	}
}
