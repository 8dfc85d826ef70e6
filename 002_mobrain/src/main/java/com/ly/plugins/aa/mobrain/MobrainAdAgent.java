package com.ly.plugins.aa.mobrain;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.TTAdsSdk;
import com.ly.child.ads.AdItem;
import com.ly.child.ads.AdParam;
import com.ly.child.ads.AdSourceParam;
import com.ly.child.ads.BaseAdAgent;
import com.ly.child.ads.NativeAdLoader;

/**
 * The Mobrain ad agent: splash, interstitial, full-screen video and reward video items, and native
 * ads through MobrainNativeAdLoader.
 */
public class MobrainAdAgent extends BaseAdAgent {

    @Override
    public String getAdAgentName() {
        return "Mobrain";
    }

    /** An empty app id fails; otherwise the SDK starts and loads its config in the background. */
    @Override
    public void init(Activity activity, AdSourceParam param) {
        // TextUtils.isEmpty is true for null too, so a map with no appId also fails here;
        // initAdSource expects nativeOnAdSourceLoadFail(Mobrain) for it.
        if (TextUtils.isEmpty(param.getAppId())) {
            onInitFail();
            return;
        }
        TTAdsSdk.initialize(activity.getApplicationContext(), param.getAppId(), param.getAppKey());
        // Success is reported at once and does not wait for the SDK's config to load.
        onInitSuccess();
    }

    @Override
    public AdItem createAdItem(AdParam adParam) {
        // adType strings as sent by the game; "video" is the reward video. An unknown type gives
        // null.
        switch (adParam.getAdType()) {
            case "splash":
                return new SplashAdItem(adParam);
            case "interstitial":
                return new InterstitialAdItem(adParam);
            case "fullscreenvideo":
                return new FullScreenVideoAdItem(adParam);
            case "video":
                return new RewardVideoAdItem(adParam);
            default:
                return null;
        }
    }

    @Override
    public NativeAdLoader createNativeAdLoader(AdParam adParam) {
        // No type check here: the test also loads "banner" through this loader.
        return new MobrainNativeAdLoader(adParam);
    }
}
