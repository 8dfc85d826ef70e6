/*
 * Loads and shows a Mobrain interstitial ad requested at 640×320, and passes its load, show, click
 * and close events to the base interstitial item. load() requests at once when the SDK config is
 * ready. Otherwise it registers a config callback that makes the request when the config arrives.
 * show() needs a ready ad, sets the event listener and then shows the ad. A failed load, a failed
 * show and a close all call destroy(), which unregisters any pending config callback and releases
 * the ad.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseInterstitialAdItem;

public class InterstitialAdItem extends BaseInterstitialAdItem{

    public final static String TAG = "MobrainAdsTag";

    /**
     * Nulled by destroy(), so show() treats null as no ad.
     */
    private TTInterstitialAd mInterstitialAd;
    private TTSettingConfigCallback mSettingConfigCallback;

    public InterstitialAdItem(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(final Activity activity) {
        if(TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
        } else {
            // Kept in mSettingConfigCallback so destroy() can unregister it.
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    requestAd(activity);
                }
            };
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void requestAd(final Activity activity) {
        // Each request builds a new SDK ad for this item's placement id.
        mInterstitialAd = new TTInterstitialAd(activity, getAdPlacementId());

        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(640, 320)
                .build();

        final InterstitialAdItem adItem = this;

        mInterstitialAd.loadAd(
                adSlot,
                new TTInterstitialAdLoadCallback() {
                    @Override
                    public void onInterstitialLoad() {
                        Log.d(TAG, "Interstitial onLoadSuccess");
                        adItem.onLoadSuccess();
                    }

                    @Override
                    public void onInterstitialLoadFail(AdError adError) {
                        Log.d(TAG, "Interstitial onLoadFail: code = " + adError.code + ", message = " + adError.message);
                        // The SDK error is wrapped in code 3001 carrying the SDK code and message.
                        // The ad is destroyed before onLoadFail is called.
                        com.ly.child.ads.AdError adErr = new com.ly.child.ads.AdError(3001);
                        adErr.setSdkCode(adError.code);
                        adErr.setSdkMsg(adError.message);
                        adItem.destroy();
                        adItem.onLoadFail(adErr);
                    }

                });
    }

    @Override
    public void show(final Activity activity) {
        // A missing or not-ready ad fails the show with code 3003 and is destroyed, so a new load
        // is required.
        if(mInterstitialAd == null || !mInterstitialAd.isReady()) {
            onShowFailed(new com.ly.child.ads.AdError(3003, "no ad"));
            destroy();
            return;
        }

        final InterstitialAdItem adItem = this;

        // The listener is attached before showAd, so the show event reaches onShowSuccess.
        mInterstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                Log.d(TAG, "Interstitial onShowSuccess");
                adItem.onShowSuccess();
            }

            @Override
            public void onInterstitialAdClick() {
                Log.d(TAG, "Interstitial onClicked");
                adItem.onClicked();
            }

            @Override
            public void onInterstitialClosed() {
                Log.d(TAG, "Interstitial onClosed");
                // The ad is released before onClosed, so the next show needs a fresh load.
                adItem.destroy();
                adItem.onClosed();
            }

            // Opening and leaving the app are only logged and do not change state.
            @Override
            public void onAdOpened() {
                Log.d(TAG, "Interstitial onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "Interstitial onAdLeftApplication");
            }
        });
        mInterstitialAd.showAd(activity);
    }

    @Override
    public void destroy() {
        if(mSettingConfigCallback != null) {
            TTSettingConfigCallback cb = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(cb);
        }
        if(mInterstitialAd != null) {
            TTInterstitialAd ad = mInterstitialAd;
            mInterstitialAd = null;
            ad.destroy();
        }
    }
}
