/*
 * Keeps ad state shared between native code and AdManager: a map from ad-parameter id to AdItem,
 * plus one-shot maps of weakly held Context and container ViewGroup keyed by ad position name.
 * Load calls build an AdParamImpl from a parameter map and hand it to AdManager. Open calls look
 * up the stored AdItem by id, pick a context (one registered for that position, otherwise the main
 * activity) and ask AdManager to show it. Outcome callbacks are forwarded to native methods keyed
 * by the ad-parameter id. Each map is guarded by synchronizing on the map itself.
 */
package com.ly.core.nativ;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.ly.child.ads.AdError;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.BaseNativeExpressAdItem;
import com.ly.core.SdkManager;
import com.ly.core.ads.AdManager;
import com.ly.core.ads.AdParamImpl;
import com.ly.core.ads.AdSourceParamImpl;
import com.ly.core.ads.AdSourceParse;
import com.ly.core.base.BaseMapParam;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JniAdManager {
	private static final String TAG = "adlis";
	/**
	 * Maps each ad-parameter id to its item, and every native callback uses that same id; a later
	 * setAdItem with the same id replaces the earlier item.
	 */
	private static HashMap<Integer, AdItem> mAdItemMap = new HashMap<Integer, AdItem>();
	/**
	 * Holds per-position context overrides for the next open. They are weak references, so this
	 * map does not keep a registered context alive, and the first open that reads an entry removes
	 * it.
	 */
	private static HashMap<String, WeakReference<Context>> mOpenAdContextMap = new HashMap<String, WeakReference<Context>>();
	/**
	 * Holds per-position containers for the next express-ad open, held weakly and consumed the
	 * same way.
	 */
	private static HashMap<String, WeakReference<ViewGroup>> mOpenAdContainerMap = new HashMap<String, WeakReference<ViewGroup>>();
	
	public static void setAdItem(int id, AdItem adItem) {
		synchronized (mAdItemMap) {
			mAdItemMap.put(id, adItem);
		}
	}
	
	public static void setOpenAdContext(String adPositionName, Context context) {
		synchronized (mOpenAdContextMap) {
			mOpenAdContextMap.put(adPositionName, new WeakReference<Context>(context));
		}
	}
	
	public static void setOpenAdContainer(String adPositionName, ViewGroup adcontainer) {
		synchronized (mOpenAdContainerMap) {
			mOpenAdContainerMap.put(adPositionName, new WeakReference<ViewGroup>(adcontainer));
		}
	}
	
	/**
	 * Reads the id from the "id" entry of the map. A missing or non-numeric value makes parseInt
	 * throw, which is swallowed, so the result is null just as for an unknown id.
	 */
	protected static AdItem getAdItem(HashMap<String, String> param) {
		AdItem adItem = null;
		try {
			synchronized (mAdItemMap) {
				adItem = mAdItemMap.get(Integer.parseInt(param.get("id")));
			}
		} catch (Throwable e) {
		}
		return adItem;
	}
	
	protected static AdItem getAdItem(int id) {
		synchronized (mAdItemMap) {
			return mAdItemMap.get(id);
		}
	}
	
	protected static void removeAdItem(int id) {
		synchronized (mAdItemMap) {
			mAdItemMap.remove(id);
		}
	}
	
	public static void clearAllAd() {
		synchronized (mAdItemMap) {
			mAdItemMap.clear();
		}
	}
	
	/**
	 * Parses the agent name, app id and app key from the map with AdSourceParse and starts that ad
	 * source on the main activity.
	 */
	public static void initAdSource(HashMap<String, Object> param) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AdSourceParse adSourceParse = new AdSourceParse(param);
		String adAgentName = adSourceParse.getAdAgentName();
		AdSourceParamImpl adSourceParam = new AdSourceParamImpl(adSourceParse.getAppId(), adSourceParse.getAppKey());
		AdManager.getInstance().initAdSource(activity, adAgentName, adSourceParam);
	}
	
	public static void loadAd(int adParamId, HashMap<String, Object> param) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AdParamImpl adParam = new AdParamImpl(adParamId, new BaseMapParam(param));
		Log.d(TAG, "loadAd, id = " + adParamId + ", adAgentName = " + adParam.getAdAgentName() + ", adType = " + adParam.getAdType());
		AdManager.getInstance().loadAd(activity, adParam);
	}
	
	public static void loadExpressAd(int adParamId, HashMap<String, Object> param) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		AdParamImpl adParam = new AdParamImpl(adParamId, new BaseMapParam(param));
		Log.d(TAG, "loadExpressAd, id = " + adParamId + ", adAgentName = " + adParam.getAdAgentName() + ", adType = " + adParam.getAdType());
		AdManager.getInstance().loadAd(activity, adParam);
	}

	/**
	 * Unlike the other loads, native ads use the application context, so they can load while no
	 * main activity is set.
	 */
	public static void loadNativeAd(int adParamId, HashMap<String, Object> param) {
		Context context = SdkManager.getInstance().getApplication();
		if(context == null) {
			return;
		}
		AdParamImpl adParam = new AdParamImpl(adParamId, new BaseMapParam(param));
		Log.d(TAG, "loadNativeAd, id = " + adParamId + ", adAgentName = " + adParam.getAdAgentName() + ", adType = " + adParam.getAdType());
		AdManager.getInstance().loadNativeAd(context, adParam);
	}
		
	public static void openAd(int adParamId, String adPositionName) {
		Context context = null;
		synchronized (mOpenAdContextMap) {
			// The registered context is taken once: the entry is removed even when its weak
			// reference has been cleared, and then the context is null and the open is abandoned
			// below.
			if(mOpenAdContextMap.containsKey(adPositionName)) {
				context = mOpenAdContextMap.get(adPositionName).get();
				mOpenAdContextMap.remove(adPositionName);
			}
			else {
				context = SdkManager.getInstance().getMainActivity();
			}
		}
		if(context == null) {
			Log.d(TAG, "open ad fail, context is null");
			return;
		}
		AdItem adItem = getAdItem(adParamId);
		// An id absent from the map is ignored silently, with no log and no native callback.
		if(adItem != null) {
			AdParamImpl adParam = (AdParamImpl) adItem.getAdParam();
			Log.d(TAG, "showAd, id = " + adParamId + ", adAgentName = " + adParam.getAdAgentName() + ", adType = " + adParam.getAdType());
			// The position name is written onto the item's own parameter object before showing.
			adParam.setAdPositionName(adPositionName);
			AdManager.getInstance().showAd(context, adItem);
		}
	}
	
	public static void openExpressAd(int adParamId, String adPositionName, HashMap<String, Object> param) {
		Context context = null;
		synchronized (mOpenAdContextMap) {
			if(mOpenAdContextMap.containsKey(adPositionName)) {
				context = mOpenAdContextMap.get(adPositionName).get();
				mOpenAdContextMap.remove(adPositionName);
			}
			else {
				context = SdkManager.getInstance().getMainActivity();
			}
		}
		if(context == null) {
			Log.d(TAG, "open ad fail, context is null");
			return;
		}
		AdItem baseAdItem = getAdItem(adParamId);
		// Only native express items can be opened here; a missing item, or an item of any other
		// class, is ignored.
		if(baseAdItem != null && baseAdItem instanceof BaseNativeExpressAdItem) {
			BaseNativeExpressAdItem adItem = (BaseNativeExpressAdItem) baseAdItem;
			AdParamImpl adParam = (AdParamImpl) adItem.getAdParam();
			// The new map only carries layout overrides. The shown item keeps its original
			// parameter object, and these values are copied into it.
			AdParamImpl adParamNew = new AdParamImpl(adParamId, new BaseMapParam(param));
			Log.d(TAG, "showAd, id = " + adParamId + ", adAgentName = " + adParam.getAdAgentName() + ", adType = " + adParam.getAdType());
			adParam.setAdPositionName(adPositionName);
			// Width and height change only when given, but left and top are always rewritten and
			// default to 0. For example, a map with only percentLeft 30 yields left 30, top 0, and
			// the earlier width and height.
			if(adParamNew.hasParam("percentWidth")) {
				adParam.setParamInt("percentWidth", adParamNew.getParamInt("percentWidth", 0));
			}
			if(adParamNew.hasParam("percentHeight")) {
				adParam.setParamInt("percentHeight", adParamNew.getParamInt("percentHeight", 0));
			}
			adParam.setParamInt("percentLeft", adParamNew.getParamInt("percentLeft", 0));
			adParam.setParamInt("percentTop", adParamNew.getParamInt("percentTop", 0));
			synchronized (mOpenAdContainerMap) {
				// With no container registered for the position, the item is shown in whatever
				// container it already has. A registered container whose reference was cleared
				// aborts the show, and its entry is already removed.
				if(mOpenAdContainerMap.containsKey(adPositionName)) {
					ViewGroup adcontainer = mOpenAdContainerMap.get(adPositionName).get();
					mOpenAdContainerMap.remove(adPositionName);
					if(adcontainer == null) {
						Log.d(TAG, "open express ad fail, container is null");
						return;
					}
					adItem.setAdContainer(adcontainer);
				}
			}
			AdManager.getInstance().showAd(context, adItem);
		}
	}
	
	public static void closeAd(int adParamId) {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		// The item is removed from the map before AdManager.closeAd is called, so a later open
		// with this id finds nothing.
		AdItem adItem = getAdItem(adParamId);
		if(adItem != null) {
			AdParamImpl adParam = (AdParamImpl) adItem.getAdParam();
			Log.d(TAG, "closeAd, id = " + adParamId + ", adAgentName = " + adParam.getAdAgentName() + ", adType = " + adParam.getAdType());
			removeAdItem(adParamId);
			AdManager.getInstance().closeAd(activity, adItem);
		}
	}
	
	public static void closeAllBannerAd() {
		Activity activity = SdkManager.getInstance().getMainActivity();
		if(activity == null) {
			return;
		}
		// Closes every shown banner, matching the ad type case-insensitively. Removal goes through
		// the iterator, so the map can shrink during the walk without a
		// ConcurrentModificationException. The lock is held across each closeAd call.
		synchronized (mAdItemMap) {
			Iterator<Map.Entry<Integer, AdItem>> it = mAdItemMap.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry<Integer, AdItem> entry = it.next();
				int adParamId = entry.getKey();
				AdItem adItem = entry.getValue();
				AdParamImpl adParam = (AdParamImpl) adItem.getAdParam();
				if(adItem.isShow() && "banner".equalsIgnoreCase(adParam.getAdType())) {
					Log.d(TAG, "closeAllBannerAd, id = " + adParamId + ", adAgentName = " + adParam.getAdAgentName() + ", adType = " + adParam.getAdType());
					it.remove();
					AdManager.getInstance().closeAd(activity, adItem);
				}
			}
		}
	}
	
	public static void checkAd(int adParamId) {
	}
	
	public static void onAdSourceLoadSuccess(String adAgentName) {
		JniAdManager.nativeOnAdSourceLoadSuccess(adAgentName);
	}
	
	public static void onAdSourceLoadFail(String adAgentName) {
		JniAdManager.nativeOnAdSourceLoadFail(adAgentName);
	}

	/**
	 * Each callback below forwards an ad outcome to native code, identifying the ad only by its
	 * ad-parameter id. Errors are flattened into code, message, sdk code and sdk message.
	 */
	public static void onLoadSuccess(AdParamImpl adParam) {
		nativeAdParamOnLoadSuccess(adParam.getAdParamId());
	}
	
	public static void onLoadFail(AdParamImpl adParam, AdError adError) {
		nativeAdParamOnLoadFail(adParam.getAdParamId(), adError.getCode(), adError.getMsg(), adError.getSdkCode(), adError.getSdkMsg());
	}
	
	public static void onShowSuccess(AdParamImpl adParam) {
		nativeAdParamOnShowSuccess(adParam.getAdParamId());
	}
	
	public static void onShowFailed(AdParamImpl adParam, AdError adError) {
		nativeAdParamOnShowFailed(adParam.getAdParamId(), adError.getCode(), adError.getMsg(), adError.getSdkCode(), adError.getSdkMsg());
	}
	
	public static void onReward(AdParamImpl adParam) {
		nativeAdParamOnReward(adParam.getAdParamId());
	}
	
	public static void onClose(AdParamImpl adParam) {
		// The item is dropped from the map before native code is told, so a reopen with this id is
		// ignored until a new item is stored.
		removeAdItem(adParam.getAdParamId());
		nativeAdParamOnClosed(adParam.getAdParamId());
	}
	
	public static void onClicked(AdParamImpl adParam) {
		nativeAdParamOnClicked(adParam.getAdParamId());
	}
	
	public static native void nativeOnAdSourceLoadSuccess(String adAgentName);
	public static native void nativeOnAdSourceLoadFail(String adAgentName);
	
	private static native void nativeAdParamOnLoadSuccess(int adParamId);
	private static native void nativeAdParamOnLoadFail(int adParamId, int code, String msg, String sdkCode, String sdkMsg);
	private static native void nativeAdParamOnShowSuccess(int adParamId);
	private static native void nativeAdParamOnShowFailed(int adParamId, int code, String msg, String sdkCode, String sdkMsg);
	private static native void nativeAdParamOnReward(int adParamId);
	private static native void nativeAdParamOnClosed(int adParamId);
	private static native void nativeAdParamOnClicked(int adParamId);
	
	/**
	 * These helpers are keyed by a class name; they are implemented in native code and only
	 * declared here.
	 */
	public static native int createNewNativeAd(String className, String adAgentName, String adPosition, String adType);
	public static native void setAutoLoadNativeAd(String className, int autoLoad);
	public static native void preloadNativeAd(String className, int paramId);
	public static native int getNativeAdCount(String className);
	public static native int fetchUseNativeAd(String className);
	public static native void nativeAdParamSetManualCheck(int paramId);
}
