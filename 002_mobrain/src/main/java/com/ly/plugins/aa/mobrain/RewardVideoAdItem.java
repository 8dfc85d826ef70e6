/*
 * Loads and shows a rewarded video through the TTAdsSdk mediation library, and passes each SDK
 * event to the load, show, click, reward and close hooks inherited from BaseVideoAdItem. load
 * waits for the SDK config if it is needed, then requestAd builds a fresh TTRewardAd and starts
 * the load. Besides the SDK's load callbacks, a handler poll checks isReady every three seconds as
 * a second way to reach load success. The mIsCheck flag is the shared switch: any load callback or
 * destroy clears it, which ends the poll. show expects a successful load first, and destroy
 * releases the config callback, the poll and the ad.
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
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.ly.child.PluginUtil;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.BaseVideoAdItem;
import com.ly.utils.AppInfoUtil;

public class RewardVideoAdItem extends BaseVideoAdItem {

    public static final String TAG = "MobrainAdsTag";
    private TTRewardAd mRewardVideoAd;
    private TTSettingConfigCallback mSettingConfigCallback;

    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that constructs the
     * item, and poll runnables run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * True only while the poll should go on: set after a load request starts, and cleared by any
     * load callback, a ready poll result or destroy.
     */
    private boolean mIsCheck = false;

    public RewardVideoAdItem(AdParam param) {
        super(param);
    }

    /**
     * Schedules one readiness check three seconds later; a not-ready result calls this again, so
     * the check repeats until the ad is ready or mIsCheck is cleared.
     */
    public void checkAdReady() {

        if (!mIsCheck) {
            return;
        }

        // Removing pending posts first keeps at most one check queued, so repeated calls don't
        // stack parallel polls.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again here because a load callback or destroy may have cleared the flag
                // during the delay.
                if (!mIsCheck) {
                    return;
                }

                boolean isReady = false;
                try {
                    // isReady() errors are treated as "not ready"; destroy stops the poll.
                    isReady = mRewardVideoAd.isReady();
                } catch (Throwable throwable) {
                    Log.d(TAG, "RewardVideoAd check exception: " + throwable.toString());
                }

                Log.d(TAG, "RewardVideoAd check = " + isReady);

                // Example: not ready at 3 s, ready at 6 s; the second run clears the flag, reports
                // success and posts nothing more.
                if (isReady) {
                    mIsCheck = false;
                    onLoadSuccess();
                } else {
                    checkAdReady();
                }

            }
        }, 3000);

    }

    @Override
    public void load(final Activity activity) {

        // If the SDK config has already arrived, load at once; otherwise wait for the config
        // callback, which unregisters itself when it fires, or destroy unregisters it.
        if (TTAdsSdk.configLoadSuccess()) {
            requestAd(activity);
            return;
        }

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

    /**
     * Builds a muted video request with the user id and the screen orientation (landscape passes
     * 2, portrait 1), starts the SDK load, then starts the poll; whichever reports first ends the
     * poll.
     */
    private void requestAd(final Activity activity) {

        // A new ad object replaces any previous one, which is destroyed first.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
        mRewardVideoAd = new TTRewardAd(activity, this.getAdPlacementId());

        final TTVideoOption option = new TTVideoOption.Builder()
                .setMuted(true) //声音是否静音
                .setAdmobAppVolume(0.0f)
                .build();

        AdSlot adSlot = new AdSlot.Builder().setTTVideoOption(option) //统一设置视频控制参数
                .setSupportDeepLink(true)
                .setUserID(AppInfoUtil.getUserId())//用户id
                .setOrientation(PluginUtil.isScreenLandScape(activity) ? 2 : 1)//设置横竖屏
                .build();

        final RewardVideoAdItem adItem = this;
        mRewardVideoAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                mIsCheck = false;
                Log.d(TAG, "RewardVideoAd onLoadFail: code = " + adError.code + ", message = " + adError.message);
                // The SDK code and message are kept on the plugin error, and the item is destroyed
                // before the failure is reported, so the ad and poll are already released when
                // listeners hear of it.
                final com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);
                adItem.destroy();
                adItem.onLoadFail(error);
            }

            @Override
            public void onRewardVideoCached() {
                mIsCheck = false;
                Log.d(TAG, "RewardVideoAd onRewardVideoCached");
                adItem.onLoadSuccess();
            }

            @Override
            public void onRewardVideoAdLoad() {
                mIsCheck = false;
                Log.d(TAG, "RewardVideoAd onLoadSuccess");
                adItem.onLoadSuccess();
            }
        });
        // The flag must be set before checkAdReady, which returns at once while it is false.
        mIsCheck = true;
        checkAdReady();
    }

    @Override
    public void show(Activity activity) {
        // A missing or not-ready ad is reported as failure 3003 and everything is released instead
        // of being shown.
        if (mRewardVideoAd == null || !mRewardVideoAd.isReady()) {
            this.onShowFailed(new com.ly.child.ads.AdError(3003, "no ad"));
            destroy();
            return;
        }
        final RewardVideoAdItem adItem = this;
        mRewardVideoAd.showRewardAd(activity, new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "RewardVideoAd onShowSuccess");
                adItem.onShowSuccess();
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "RewardVideoAd onClicked");
                adItem.onClicked();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Log.d(TAG, "RewardVideoAd onRewardVerify: " + rewardItem.rewardVerify());
                // Only a verified reward is passed on; an unverified one is logged and dropped.
                if (rewardItem.rewardVerify()) {
                    adItem.onReward();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "RewardVideoAd onClosed");
                // Closing destroys the ad, so another show needs a new load.
                adItem.destroy();
                adItem.onClosed();
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "RewardVideoAd onVideoComplete");

            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "RewardVideoAd onVideoError");
                adItem.destroy();
                adItem.onShowFailed(new com.ly.child.ads.AdError(3003));
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "RewardVideoAd onSkippedVideo");
            }
        });
    }

    @Override
    public void destroy() {
        // Clearing the flag and the handler posts stops any pending poll; each field is set to
        // null before its release call, so a nested destroy skips it.
        mIsCheck = false;
        mHandler.removeCallbacksAndMessages(null);
        if (mSettingConfigCallback != null) {
            final TTSettingConfigCallback temp = mSettingConfigCallback;
            mSettingConfigCallback = null;
            TTAdsSdk.unregisterConfigCallback(temp);
        }
        if (mRewardVideoAd != null) {
            final TTRewardAd temp = mRewardVideoAd;
            mRewardVideoAd = null;
            temp.destroy();
        }
    }
}
