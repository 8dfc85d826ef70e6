// Stand-in for the mediation ad SDK (com.bytedance.msdk): the load and show steps its ad classes share.
package com.bytedance.msdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

/** Loads on the main looper (fails on an empty ad unit id; a destroyed ad stays silent); a show plays its callbacks at once. */
public abstract class StubAd {
	private final String mAdUnitId;
	private boolean mReady;
	private boolean mDestroyed;

	protected StubAd(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	protected void load(final Runnable onLoad, final Consumer<AdError> onFail) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mDestroyed) {
				return;
			}
			if (TextUtils.isEmpty(mAdUnitId)) {
				onFail.accept(new AdError(40001, "ad unit id is empty"));
				return;
			}
			mReady = true;
			onLoad.run();
		});
	}

	public boolean isReady() {
		return mReady;
	}

	/** Spends the ad and posts the show's callbacks. */
	protected void play(Runnable callbacks) {
		mReady = false;
		new Handler(Looper.getMainLooper()).post(callbacks);
	}

	public void destroy() {
		mDestroyed = true;
		mReady = false;
	}
}
