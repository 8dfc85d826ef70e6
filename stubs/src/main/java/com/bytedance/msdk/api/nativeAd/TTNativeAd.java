// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** A self-rendered single-image ad (image mode 3) with plain title and description; its images are framework drawables, so nothing is fetched. */
public class TTNativeAd {
	private final int mIndex;

	public TTNativeAd(int index) {
		mIndex = index;
	}

	public boolean isExpressAd() {
		return false;
	}

	public int getAdImageMode() {
		return 3;
	}

	public int getInteractionType() {
		return 3;
	}

	public String getTitle() {
		return "Stand-in ad " + mIndex;
	}

	public String getDescription() {
		return "Stand-in ad description " + mIndex;
	}

	public String getIconUrl() {
		return "android.resource://android/drawable/ic_dialog_info";
	}

	public String getImageUrl() {
		return "android.resource://android/drawable/ic_menu_gallery";
	}

	public int getImageWidth() {
		return 640;
	}

	public int getImageHeight() {
		return 320;
	}

	public List<String> getImageList() {
		return Collections.singletonList(getImageUrl());
	}

	/**
	 * Empty here, so nothing is bound; the real SDK binds these views for clicks and impressions.
	 */
	public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTViewBinder binder) {
	}

	public void onPause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
