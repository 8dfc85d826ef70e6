/*
 * Drives the Mobrain agent through JniAdManager the way lygame does and compares the exact lines
 * lygame hears. TTAdsSdk keeps its config flag and callbacks in statics that outlive a test, so
 * each test resets them, clears all ads, idles past start-up and empties the log. Tests then call
 * initMobrain, load and open ads by numeric id, and build the expected lines with on().
 */
package com.ly.plugins.aa.mobrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.ly.child.ads.AdError;
import com.ly.child.ads.BaseNativeAd;
import com.ly.child.ads.NativeAdLoader;
import com.ly.core.SdkTestBase;
import com.ly.core.ads.AdParamImpl;
import com.ly.core.base.BaseMapParam;
import com.ly.core.nativ.JniAdManager;
import com.ly.core.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MobrainAdTest extends SdkTestBase {
	/**
	 * The tail of a load-fail line for an empty placement id, where 40001 and its message come
	 * from the SDK's load failure; prefix it with the call name and the ad id.
	 */
	private static final String EMPTY_ID = ", 3001, , 40001, ad unit id is empty)\n";

	@Before
	public void resetAds() throws Exception {
		// Without this reset, a later test's loads would find the config already loaded and never
		// wait for initMobrain.
		Field loaded = TTAdsSdk.class.getDeclaredField("sConfigLoaded");
		loaded.setAccessible(true);
		loaded.set(null, false);
		Field callbacks = TTAdsSdk.class.getDeclaredField("sCallbacks");
		callbacks.setAccessible(true);
		((List<?>) callbacks.get(null)).clear();
		JniAdManager.clearAllAd();
		idle(3500); // past the game's start-up work
		heard();
	}

	/**
	 * Builds a map from alternating keys and values, so map("a", 1, "b", 2) gives {a=1, b=2}; a
	 * repeated key keeps its last value, and an odd count throws on the last key.
	 */
	private static HashMap<String, Object> map(Object... kv) {
		HashMap<String, Object> m = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	/**
	 * Pairs in more override the defaults, so ad(type, "adPlacementId", "") requests an empty
	 * placement.
	 */
	private static HashMap<String, Object> ad(String type, Object... more) {
		HashMap<String, Object> m = map("adAgentName", "Mobrain", "adType", type, "adPlacementId", "p1");
		m.putAll(map(more));
		return m;
	}

	/**
	 * on("Closed", 1) gives "nativeAdParamOnClosed(1)\n".
	 */
	private static String on(String what, int id) {
		return "nativeAdParamOn" + what + "(" + id + ")\n";
	}

	/**
	 * The short idle lets the posted config load run, so the source success and any loads waiting
	 * on the config are reported before this returns.
	 */
	private static void initMobrain() {
		JniAdManager.initAdSource(map("adAgentName", "Mobrain", "appId", "app", "appKey", "key"));
		idle(10);
	}

	@Test
	public void initAdSource() {
		initMobrain();
		// An unknown agent name fails, and so does a Mobrain source without an appId, through the
		// agent's empty-id check.
		JniAdManager.initAdSource(map("adAgentName", "Nope", "appId", "app"));
		JniAdManager.initAdSource(map("adAgentName", "Mobrain"));
		assertEquals("nativeOnAdSourceLoadSuccess(Mobrain)\nnativeOnAdSourceLoadFail(Nope)\n"
				+ "nativeOnAdSourceLoadFail(Mobrain)\n", heard());
	}

	/** Load before the SDK config, show, close, then the error paths. */
	private void fullScreenJob(String type, String reward) {
		// A load made before the SDK config reports nothing; its success arrives right after the
		// source success.
		JniAdManager.loadAd(1, ad(type));
		idle(10);
		assertEquals("", heard());
		initMobrain();
		assertEquals("nativeOnAdSourceLoadSuccess(Mobrain)\n" + on("LoadSuccess", 1), heard());
		idle(4000); // a readiness poll must not report again
		JniAdManager.openAd(1, "pos");
		idle(10);
		JniAdManager.openAd(1, "pos"); // closed: the id no longer resolves
		idle(10);
		// Only the video type adds a Reward line, between show and close.
		assertEquals(on("ShowSuccess", 1) + reward + on("Closed", 1), heard());

		JniAdManager.loadAd(2, ad(type, "adPlacementId", ""));
		JniAdManager.loadAd(3, ad(type));
		// Ad 3 is opened before its posted load runs, so ShowFailed is reported during openAd,
		// ahead of ad 2's load failure. No LoadSuccess for ad 3 follows.
		JniAdManager.openAd(3, "pos");
		idle(4000);
		assertEquals("nativeAdParamOnShowFailed(3, 3003, no ad, , )\nnativeAdParamOnLoadFail(2" + EMPTY_ID, heard());
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(RewardVideoAdItem.TAG)) {
			assertFalse(log.msg, log.msg.contains(" check")); // a destroyed item polls no more
		}
	}

	@Test
	public void interstitial() {
		fullScreenJob("interstitial", "");
	}

	@Test
	public void fullScreenVideo() {
		fullScreenJob("fullscreenvideo", "");
	}

	@Test
	public void rewardVideo() {
		fullScreenJob("video", on("Reward", 1));
	}

	@Test
	public void splash() {
		initMobrain();
		JniAdManager.loadAd(5, ad("splash"));
		idle(10);
		JniAdManager.openAd(5, "pos");
		// openAd only starts an Intent, so the test builds SplashActivity from the next started
		// one.
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class,
				shadowOf(activity.getApplication()).getNextStartedActivity()).setup();
		SplashActivity splash = c.get();
		idle(10);
		// The splash ad's view is the only child of the splash root.
		assertEquals(1, splash.getRootView().getChildCount());
		idle(6000); // past the dismiss and the screen's timeout
		assertTrue(splash.isFinishing());
		c.pause().stop().destroy();
		assertEquals("nativeOnAdSourceLoadSuccess(Mobrain)\n" + on("LoadSuccess", 5) + on("ShowSuccess", 5)
				+ on("Closed", 5), heard());
	}

	@Test
	public void nativeAndExpressLoad() {
		JniAdManager.loadNativeAd(6, ad("native", "count", "0")); // 1 ad, after the config
		initMobrain();
		JniAdManager.loadExpressAd(7, ad("banner"));
		// An empty placement fails after the config, like the full-screen case.
		JniAdManager.loadNativeAd(8, ad("native", "adPlacementId", ""));
		idle(10);
		assertEquals("nativeOnAdSourceLoadSuccess(Mobrain)\n" + on("LoadSuccess", 6) + on("LoadSuccess", 7)
				+ "nativeAdParamOnLoadFail(8" + EMPTY_ID, heard());

		final List<Integer> sizes = new ArrayList<Integer>();
		// A loader used directly, outside JniAdManager: a request for 7 yields 3 ads and one for
		// -2 yields 1, with sizes recorded in load order.
		NativeAdLoader loader = new MobrainNativeAdLoader(new AdParamImpl(9, new BaseMapParam(ad("native"))));
		loader.setListener(new NativeAdLoader.Listener() {
			@Override
			public void onNativeAdLoadSuccess(List<? extends BaseNativeAd> ads) {
				sizes.add(ads.size());
			}

			@Override
			public void onNativeAdLoadFail(AdError adError) {
			}
		});
		loader.load(activity, 7);
		loader.load(activity, -2);
		idle(10);
		assertEquals("[3, 1]", sizes.toString());
	}

	/**
	 * Collects every ImageView under v depth first, in child order; any other leaf adds nothing.
	 */
	private static void images(View v, List<ImageView> out) {
		if (v instanceof ImageView) {
			out.add((ImageView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				images(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	@Test
	public void expressShowAndClose() {
		initMobrain();
		for (int id = 1; id <= 4; id++) {
			// Id 3 is a native ad shown through the express path; ids 1, 2 and 4 are banners.
			JniAdManager.loadExpressAd(id, ad(id == 3 ? "native" : "banner"));
		}
		idle(10);
		heard();
		FrameLayout box = new FrameLayout(activity);
		FrameLayout box3 = new FrameLayout(activity);
		JniAdManager.setOpenAdContainer("box", box);
		JniAdManager.setOpenAdContainer("box3", box3);
		JniAdManager.openExpressAd(1, "box", map());
		// Percents may be numbers or strings, as the "50" shows.
		JniAdManager.openExpressAd(2, "bottom", map("percentLeft", 10, "percentTop", "50", "percentWidth", 80, "percentHeight", 25));
		JniAdManager.openExpressAd(3, "box3", map());
		assertEquals(on("ShowSuccess", 1) + on("ShowSuccess", 2) + on("ShowSuccess", 3), heard());

		assertTrue(box.getChildAt(0) instanceof TTNativeAdView);
		List<ImageView> views = new ArrayList<ImageView>();
		images(box, views); // icon and single image, both loading through Glide
		assertEquals(2, views.size());
		assertNotNull(views.get(0).getTag());
		assertNotNull(views.get(1).getTag());
		assertNotEquals(View.NO_ID, views.get(1).getId());

		ViewGroup content = activity.findViewById(android.R.id.content);
		// "bottom" has no registered container, so banner 2 is the last child added to the content
		// view.
		View banner2 = content.getChildAt(content.getChildCount() - 1);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner2.getLayoutParams();
		int w = content.getWidth(), h = content.getHeight();
		assertTrue(w > 0 && h > 0);
		// For a 1000 by 2000 content view this expects 100,1000,800,500, each rounded down by
		// integer division.
		assertEquals(w / 10 + "," + h / 2 + "," + w * 8 / 10 + "," + h / 4,
				lp.leftMargin + "," + lp.topMargin + "," + lp.width + "," + lp.height);

		JniAdManager.closeAllBannerAd(); // shown banners 1 and 2 only
		assertEquals(0, box.getChildCount());
		assertNull(banner2.getParent());
		// Ad 3 is native, so closing all banners leaves it in box3.
		assertEquals(1, box3.getChildCount());
		// Ad 1 was closed and reports nothing; ad 4 was loaded but never shown, so it still opens.
		JniAdManager.openExpressAd(1, "x", map());
		JniAdManager.openExpressAd(4, "x", map());
		assertEquals(on("ShowSuccess", 4), heard());
		JniAdManager.closeAd(3);
		assertEquals(0, box3.getChildCount());
	}
}
