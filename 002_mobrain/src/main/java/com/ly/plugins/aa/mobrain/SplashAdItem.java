/*
 * Loads a full-screen splash ad sized to the screen and shows it inside a splash activity opened
 * by the base class, passing SDK events to the inherited load, show, click and close hooks. load
 * replaces any previous TTSplashAd, attaches the display listener and starts the load with a
 * timeout value. show asks createSplashActivity for a host, and once the host reports onShow it
 * draws the ad into the host's root view. The SplashBridge received there is shared with the
 * listener, which clears the host's timeout when the ad appears. Every end path (skip, dismiss,
 * load failure, timeout, host fail or close) calls destroy before reporting.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseSplashAdItem;
import com.ly.child.ads.SplashBridge;
import com.ly.child.ads.SplashCallback;

public class SplashAdItem extends BaseSplashAdItem {

    public static final String TAG = "MobrainAdsTag";
    /**
     * Set only in show's onShow and read by the listener and destroy; it stays null until the host
     * activity is ready.
     */
    private SplashBridge mSplashBridge;
    private TTSplashAd mSplashAd;

    public SplashAdItem(AdParam param) {
        super(param);
    }

    @Override
    public void load(Activity activity) {
        Log.d(TAG, "SplashAd startLoad");
        final SplashAdItem adItem = this;
        // A repeated load destroys the previous ad before replacing it.
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = new TTSplashAd(activity, this.getAdPlacementId());
        mSplashAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "SplashAd onAdClicked");
                adItem.onClicked();
            }

            // The null check matters because the bridge is only stored once show's host reports
            // onShow.
            @Override
            public void onAdShow() {
                Log.d(TAG, "SplashAd onAdShow");
                adItem.onShowSuccess();
                if (mSplashBridge != null) {
                    mSplashBridge.clearTimeout();
                }
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "SplashAd onAdSkip");
                adItem.destroy();
                adItem.onClosed();
            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG, "SplashAd onAdDismiss");
                adItem.destroy();
                adItem.onClosed();
            }
        });
        // The ad image is requested at the screen width and height from PluginUtil.
        int width = PluginUtil.getScreenWidth();
        int height = PluginUtil.getScreenHeight();
        AdSlot adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(width, height)
                .build();

        // The 6000 after the callback is the SDK load timeout argument; when it expires
        // onAdLoadTimeout reports a load failure with code 3001.
        mSplashAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                Log.d(TAG, "SplashAd onSplashAdLoadSuccess");
                adItem.onLoadSuccess();
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, "SplashAd onLoadFail: code = " + adError.code + ", message = " + adError.message);
                // Timeout and SDK failure both use code 3001; only the SDK failure carries the SDK
                // code and message.
                final com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);
                adItem.destroy();
                adItem.onLoadFail(error);
            }

            @Override
            public void onAdLoadTimeout() {
                Log.d(TAG, "SplashAd onAdLoadTimeout");
                final com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001, "开屏广告加载超时");
                adItem.destroy();
                adItem.onLoadFail(error);
            }
        }, 6000);
    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "SplashAd startShow");
        final SplashAdItem adItem = this;
        // The ad is drawn only after the host activity exists: onShow stores the bridge and passes
        // its root view to showAd, so show relies on a prior load having set mSplashAd.
        this.createSplashActivity(activity, new SplashCallback() {
            @Override
            public void onShow(SplashBridge splashBridge) {
                Log.d(TAG, "SplashAd show onShow");
                mSplashBridge = splashBridge;
                mSplashAd.showAd(mSplashBridge.getRootView());
            }

            @Override
            public void onFail() {
                Log.d(TAG, "SplashAd show onFail");
                adItem.destroy();
                adItem.onShowFailed(new com.ly.child.ads.AdError(3003));
            }

            @Override
            public void onClose() {
                Log.d(TAG, "SplashAd show onClose");
                adItem.destroy();
                adItem.onClosed();
            }
        });
    }

    /**
     * Closes the splash screen and releases the ad; the ad object and the bridge reference are
     * kept, so later callbacks can still reach them.
     */
    @Override
    public void destroy() {
        // The splash host is closed before the ad is released.
        if (mSplashBridge != null) {
            mSplashBridge.close();
        }
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }
}
