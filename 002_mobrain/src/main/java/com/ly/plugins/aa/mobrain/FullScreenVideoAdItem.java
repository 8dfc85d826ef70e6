/*
 * Loads and shows a full-screen video ad through the Mobrain SDK, and passes load, show, click and
 * close events to the base interstitial item. load() waits for the SDK config if it is not ready
 * yet. requestAd() then creates a fresh TTFullVideoAd and starts the SDK load. Alongside the SDK
 * callbacks, checkAdReady() polls isReady() every 3 seconds while mIsCheck is set, so either path
 * can report success. mIsCheck and mHandler are shared by the poll, the load callbacks and
 * destroy(). show() needs a ready ad, and closing, a video error or a failed load all destroy the
 * ad.
 */
package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseInterstitialAdItem;
import com.ly.utils.AppInfoUtil;

public class FullScreenVideoAdItem extends BaseInterstitialAdItem{

    public final static String TAG = "MobrainAdsTag";

    /**
     * Replaced by each requestAd() and nulled by destroy(), so show() treats null as no ad.
     */
    private TTFullVideoAd mFullScreenVideoAd;
    /**
     * The no-argument Handler uses the constructing thread's Looper, so the poll runs on that
     * thread. It only ever holds the poll task, so removeCallbacksAndMessages(null) cancels the
     * poll completely.
     */
    private Handler mHandler = new Handler();
    /**
     * Set only while load() waits for the SDK config, and kept so destroy() can unregister it
     * before it fires.
     */
    private TTSettingConfigCallback mSettingConfigCallback;

    public FullScreenVideoAdItem(AdParam adParam) {
        super(adParam);
    }

    /**
     * True from requestAd() until a load result or destroy(). Both checkAdReady() and its posted
     * task test it, so clearing it stops a poll that is already queued.
     */
    private boolean mIsCheck = false;
    /**
     * Each call replaces any pending check with a new one 3000 ms later, and a not-ready result
     * calls back here. A load that never becomes ready is therefore polled every 3 s until a
     * callback or destroy() clears mIsCheck.
     */
    public void checkAdReady() {//通过轮询方式判断是否加载完成
        if(!mIsCheck) return;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mIsCheck) {
                    boolean isReady;
                    // Any exception from isReady() counts as not ready, so polling goes on instead
                    // of failing the load.
                    try {
                        isReady = mFullScreenVideoAd.isReady();
                    } catch (Throwable t) {
                        isReady = false;
                        Log.d(TAG, "FullScreenVideoAd check exception: " + t.toString());
                    }
                    Log.d(TAG, "FullScreenVideoAd check = " + isReady);
                    if(isReady) {
                        mIsCheck = false;
                        onLoadSuccess();
                    } else {
                        checkAdReady();
                    }
                }
            }
        }, 3000);
    }

    @Override
    public void load(final Activity activity) {
        // When the SDK config is not loaded yet, requesting now would be premature. The load is
        // deferred until the config callback fires once, and the callback is kept so destroy() can
        // unregister it before then.
        if(TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
        } else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    TTAdsSdk.unregisterConfigCallback(this);
                    mSettingConfigCallback = null;
                    requestAd(activity);
                }
            };
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void requestAd(final Activity activity) {
        // The previous ad is destroyed before it is replaced, so repeated loads hold at most one
        // SDK ad.
        if(mFullScreenVideoAd != null) {
            mFullScreenVideoAd.destroy();
        }
        mFullScreenVideoAd = new TTFullVideoAd(activity, getAdPlacementId());

        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();

        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setSupportDeepLink(true)
                .setUserID(AppInfoUtil.getUserId()) //用户id
                .setOrientation(PluginUtil.isScreenLandScape(activity) ? 2 : 1) //期望视频的播放方向：横屏 2，竖屏 1
                .build();

        final FullScreenVideoAdItem adItem = this;

        mFullScreenVideoAd.loadFullAd(
                adSlot,
                new TTFullVideoAdLoadCallback() {
                    @Override
                    public void onFullVideoLoadFail(AdError adError) {
                        // Clearing the flag first means a queued poll task finds mIsCheck false
                        // and cannot report success after this failure.
                        mIsCheck = false;
                        Log.d(TAG, "FullScreenVideoAd onLoadFail: code = " + adError.code + ", message = " + adError.message);
                        // The SDK error is wrapped in code 3001 carrying the SDK code and message.
                        // The ad is destroyed before onLoadFail is called.
                        com.ly.child.ads.AdError adErr = new com.ly.child.ads.AdError(3001);
                        adErr.setSdkCode(adError.code);
                        adErr.setSdkMsg(adError.message);
                        adItem.destroy();
                        adItem.onLoadFail(adErr);
                    }

                    @Override
                    public void onFullVideoAdLoad() {
                        mIsCheck = false;
                        Log.d(TAG, "FullScreenVideoAd onLoadSuccess");
                        adItem.onLoadSuccess();
                    }

                    @Override
                    public void onFullVideoCached() {
                        mIsCheck = false;
                        Log.d(TAG, "FullScreenVideoAd onRewardVideoCached");
                        adItem.onLoadSuccess();
                    }
                });
        // Polling is armed only after the load request has been issued, and the first check runs 3
        // s later.
        mIsCheck = true;
        checkAdReady();
    }

    @Override
    public void show(final Activity activity) {
        // A missing or not-ready ad fails the show with code 3003 and is destroyed, so the caller
        // must load again before the next show.
        if(mFullScreenVideoAd == null || !mFullScreenVideoAd.isReady()) {
            onShowFailed(new com.ly.child.ads.AdError(3003, "no ad"));
            destroy();
            return;
        }

        final FullScreenVideoAdItem adItem = this;

        mFullScreenVideoAd.showFullAd(activity, new TTFullVideoAdListener() {

            @Override
            public void onFullVideoAdShow() {
                Log.d(TAG, "FullScreenVideoAd onShowSuccess");
                adItem.onShowSuccess();
            }

            @Override
            public void onFullVideoAdClick() {
                Log.d(TAG, "FullScreenVideoAd onClicked");
                adItem.onClicked();
            }

            @Override
            public void onFullVideoAdClosed() {
                Log.d(TAG, "FullScreenVideoAd onClosed");
                // The ad is released before onClosed, so a new load is needed for the next show.
                adItem.destroy();
                adItem.onClosed();
            }

            // Completion and skipping are only logged. The ad stays shown until
            // onFullVideoAdClosed.
            @Override
            public void onVideoComplete() {
                Log.d(TAG, "FullScreenVideoAd onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "FullScreenVideoAd onVideoError");
                // A playback error releases the ad and reports a show failure with code 3003.
                adItem.destroy();
                adItem.onShowFailed(new com.ly.child.ads.AdError(3003));
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "FullScreenVideoAd onSkippedVideo");
            }
        });

    }

    /**
     * Stops polling, unregisters a pending config callback and destroys the ad. Each field is
     * nulled before its release call, so a repeat or reentrant destroy() is a no-op.
     */
    @Override
    public void destroy() {
        mIsCheck = false;
        mHandler.removeCallbacksAndMessages(null);
        if(mSettingConfigCallback != null) {
            TTSettingConfigCallback cb = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(cb);
        }
        if(mFullScreenVideoAd != null) {
            TTFullVideoAd fullScreenVideoAd = mFullScreenVideoAd;
            mFullScreenVideoAd = null;
            fullScreenVideoAd.destroy();
        }
    }
}
