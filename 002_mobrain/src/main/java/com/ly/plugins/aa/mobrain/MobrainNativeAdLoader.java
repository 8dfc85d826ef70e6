/*
 * Requests a batch of Mobrain native ads and passes the usable ones to the NativeAdLoader base as
 * MobrainNativeAd wrappers. load() requests at once when the SDK config is ready. Otherwise a
 * config callback makes the request once the config arrives. requestAd() clamps the count, builds
 * the ad slot and, on success, keeps only self-rendered ads whose image mode is 3, 4 or 5. An
 * empty result or a batch with no usable ad is reported as a load failure with code 3001.
 */
package com.ly.plugins.aa.mobrain;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.AdmobNativeAdOptions;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.ly.child.ads.AdError;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.NativeAdLoader;

import java.util.ArrayList;
import java.util.List;

public class MobrainNativeAdLoader extends NativeAdLoader {

    public final static String TAG = "MobrainAdsTag";
    /**
     * Held only while waiting for the SDK config, so the callback can unregister itself through
     * this field.
     */
    private TTSettingConfigCallback mSettingConfigCallback;

    public MobrainNativeAdLoader(AdParam adParam) {
        super(adParam);
    }

    @Override
    public void load(final Context context, final int count) {
        if(TTAdsSdk.configLoadSuccess()) {
            requestAd(context, count);
        }else {
            mSettingConfigCallback = new TTSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // The callback unregisters itself and clears the field before requesting, so
                    // it triggers a single request.
                    TTAdsSdk.unregisterConfigCallback(mSettingConfigCallback);
                    mSettingConfigCallback = null;
                    requestAd(context, count);
                }
            };
            TTAdsSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void requestAd(final Context context, final int count) {
        Log.d(TAG, "MobrainNativeAdLoader start load: count = " + count);
        // The count is clamped to the range 1 to 3. For example, 5 requests 3, 0 or -2 requests 1,
        // and 2 stays 2.
        int num = count;
        if(num > 3) {
            num = 3;
        }else if(num <= 0){
            num = 1;
        }
        // A new TTUnifiedNativeAd is created for each request and is not kept in a field.
        TTUnifiedNativeAd unifiedNativeAd = new TTUnifiedNativeAd(context, getAdPlacementId());
        TTVideoOption ttVideoOption = VideoOptionUtil.getTTVideoOption();
        AdmobNativeAdOptions admobNativeAdOptions = new AdmobNativeAdOptions();
        admobNativeAdOptions.setAdChoicesPlacement(1)
                .setRequestMultipleImages(false)
                .setReturnUrlsForImageAssets(true);

        unifiedNativeAd.loadAd(new AdSlot.Builder()
                .setTTVideoOption(ttVideoOption)
                .setAdmobNativeAdOptions(admobNativeAdOptions)
                .setAdStyleType(2)
                .setSupportDeepLink(true)//是否支持Deeplink跳转
                .setImageAdSize(640, 320)
                .setAdCount(num)//请求的广告个数
                .build(), new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoadedFial(com.bytedance.msdk.api.AdError adError) {
                Log.d(TAG, "MobrainNativeAdLoader onAdLoadedFial: code = " + adError.code + ", message = " + adError.message);
                com.ly.child.ads.AdError error = new com.ly.child.ads.AdError(3001);
                error.setSdkCode(adError.code);
                error.setSdkMsg(adError.message);
                onLoadFail(error);
            }

            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                Log.d(TAG, "MobrainNativeAdLoader onAdLoaded: size = " + (ads == null ? null : ads.size()));
                // A success callback with a null or empty list is turned into a failure.
                if(ads == null || ads.size() == 0) {
                    onLoadFail(new com.ly.child.ads.AdError(3001, "加载原生广告成功，但返回数量为空"));
                    return;
                }
                List<MobrainNativeAd> nativeAdList = new ArrayList<>();
                for(TTNativeAd ad: ads) {
                    // Express ads are skipped. Only self-rendered ads in modes 3, 4 or 5 are
                    // wrapped, which are the modes MobrainNativeAd.render() builds media for.
                    if(ad.isExpressAd()) {//模板渲染
                    }else {//自渲染
                        int mode = ad.getAdImageMode();
                        if(mode == 3 || mode == 4
                                || mode == 5) {
                            nativeAdList.add(new MobrainNativeAd(ad));
                        }
                    }
                }
                // A batch of three ads where only one qualifies succeeds with a one-item list. If
                // none qualify, code 3001 is reported.
                if(nativeAdList.size() > 0) {
                    onLoadSuccess(nativeAdList);
                }else {
                    onLoadFail(new com.ly.child.ads.AdError(3001, "不支持的原生广告类型"));
                }
            }
        });
    }

}
