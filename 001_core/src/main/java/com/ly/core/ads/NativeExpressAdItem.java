/*
 * Core express item used when an agent supplies none of its own. load asks the agent for a
 * NativeAdLoader and requests "count" ads, 1 by default, keeping the first on success. show builds
 * that ad's view and puts it in mAdContainer when one is set. Otherwise it places the view on the
 * activity's content at a rectangle given as percents of the content size. destroy clears the
 * shown flag and detaches the ad's view.
 */
package com.ly.core.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ly.child.PluginUtil;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseAdAgent;
import com.ly.child.ads.BaseNativeAd;
import com.ly.child.ads.BaseNativeExpressAdItem;
import com.ly.child.ads.NativeAdLoader;

import java.util.List;

/**
 * The core's express item (banner, native, ...): loads native ads through the agent's NativeAdLoader
 * and shows the first one in the given container, else at the percent rectangle of the activity's content.
 */
public class NativeExpressAdItem extends BaseNativeExpressAdItem implements NativeAdLoader.Listener {
	private BaseNativeAd mNativeAd;

	public NativeExpressAdItem(AdParam adParam) {
		super(adParam);
	}

	@Override
	public void load(Activity activity) {
		load((Context) activity);
	}

	public void load(Context context) {
		// A missing agent fails the load with code 3001 and no loader is created.
		BaseAdAgent agent = AdManager.getInstance().getAdAgent(getAdParam().getAdAgentName());
		if (agent == null) {
			onLoadFail(new AdError(3001, "no ad agent"));
			return;
		}
		NativeAdLoader loader = agent.createNativeAdLoader(getAdParam());
		loader.setListener(this);
		loader.load(context, getAdParam().getParamInt("count", 1));
	}

	@Override
	public void onNativeAdLoadSuccess(List<? extends BaseNativeAd> ads) {
		// Only the first ad is kept, even when count asked for more.
		mNativeAd = ads.get(0);
		onLoadSuccess();
	}

	@Override
	public void onNativeAdLoadFail(AdError adError) {
		onLoadFail(adError);
	}

	@Override
	public void show(Activity activity) {
		if (mNativeAd == null) {
			onShowFailed(new AdError(3003, "no ad"));
			return;
		}
		View view = mNativeAd.createAdView(activity);
		if (mAdContainer != null) {
			mAdContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
			// Before layout the content size is 0, so screen pixels from PluginUtil are used
			// instead.
			int width = content.getWidth() > 0 ? content.getWidth() : PluginUtil.getScreenWidth();
			int height = content.getHeight() > 0 ? content.getHeight() : PluginUtil.getScreenHeight();
			AdParam p = getAdParam();
			// Integer percent math, for example width 1080 at percentWidth 50 gives 540 px.
			// Without percentHeight the height wraps content; percentHeight 25 of 1920 gives 480.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width * p.getParamInt("percentWidth", 100) / 100,
					p.hasParam("percentHeight") ? height * p.getParamInt("percentHeight", 0) / 100 : ViewGroup.LayoutParams.WRAP_CONTENT);
			// The margins set the top-left corner, for example percentLeft 10 of 1080 gives 108
			// px.
			lp.leftMargin = width * p.getParamInt("percentLeft", 0) / 100;
			lp.topMargin = height * p.getParamInt("percentTop", 0) / 100;
			content.addView(view, lp);
		}
		// Success is reported after the view is attached, whichever branch placed it.
		onShowSuccess();
	}

	@Override
	public void destroy() {
		// Cleared here because destroy does not call onClosed, so no close callback is sent.
		mIsShow = false;
		if (mNativeAd != null) {
			mNativeAd.destroy();
		}
	}
}
