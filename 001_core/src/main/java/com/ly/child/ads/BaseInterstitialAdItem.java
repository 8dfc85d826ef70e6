package com.ly.child.ads;

/** Base of interstitial and full-screen video items. */
public abstract class BaseInterstitialAdItem extends AdItem {
	/**
	 * Adds nothing to AdItem and only marks the item's kind.
	 */
	public BaseInterstitialAdItem(AdParam adParam) {
		super(adParam);
	}
}
