/*
 * Wraps one loaded TTNativeAd for self-rendering. The getters pass the SDK's title, description,
 * icon and image data straight through, and two switches translate the SDK's interaction type and
 * image mode into the base class's numbering. render() builds a TTNativeAdView around the base
 * class's ad container and gives ids to the logo and media views. It also fills the icon with
 * Glide and registers the views with the SDK through a TTViewBinder. pause(), resume() and
 * destroy() are forwarded to the SDK ad, and destroy() nulls the reference.
 */
package com.ly.plugins.aa.mobrain;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.ly.child.ads.BaseNativeAd;

import java.util.List;

public class MobrainNativeAd extends BaseNativeAd{
    public final static String TAG = "MobrainAdsTag";
    private TTNativeAd mTTNativeAd;

    public MobrainNativeAd(TTNativeAd ttNativeAd) {
        mTTNativeAd = ttNativeAd;
    }

    @Override
    public int getNativeAdType() {
        // Only SDK types 2 to 5 are translated, and anything else gives 0. For example, SDK type 4
        // is reported as 2.
        switch (mTTNativeAd.getInteractionType()) {
            case 2: {
                return 1;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 2;
            }
            case 5: {
                return 4;
            }
        }
        return 0;
    }

    @Override
    public String getTitle() {
        return mTTNativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return mTTNativeAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mTTNativeAd.getIconUrl();
    }

    @Override
    public int getMediaType() {
        // Image modes 3, 4 and 5 map to 1, 2 and 3, and other modes give 0. These are the only
        // modes the loader keeps and the only ones render() builds media for.
        switch (mTTNativeAd.getAdImageMode()) {
            case 3:
                return 1;
            case 4:
                return 2;
            case 5:
                return 3;
        }
        return 0;
    }

    @Override
    public String getImageUrl() {
        return mTTNativeAd.getImageUrl();
    }

    @Override
    public int getImageWidth() {
        return mTTNativeAd.getImageWidth();
    }

    @Override
    public int getImageHeight() {
        return mTTNativeAd.getImageHeight();
    }

    @Override
    public List<String> getImageUrlList() {
        return mTTNativeAd.getImageList();
    }

    public View render(Context context){//渲染广告内容

        mAdView = new TTNativeAdView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mAdView.addView(mAdContainer, layoutParams);
        // The binder is keyed by this id, so the id must be set before the builder is created.
        mAdView.setId(View.generateViewId());

        int logoId = View.NO_ID;
        if(mLogoContainer != null) {
            logoId = mLogoContainer.getId();
            // A logo container without an id is given one. Without a logo container, View.NO_ID
            // is passed on to the binder.
            if(logoId == View.NO_ID) {
                mLogoContainer.setId(View.generateViewId());
                logoId = mLogoContainer.getId();
            }
        }

        //注册logo视图、可点击的视图列表、渲染创意视图列表，将adview注册到SDK
        TTViewBinder.Builder viewBinderBuilder = new TTViewBinder.Builder(mAdView.getId())
                .logoLayoutId(logoId);

        // The icon is loaded only when both a target view and a URL exist.
        if(mIconImageView != null && getIconUrl() != null) {
            Glide.with(context).load(getIconUrl()).into(mIconImageView);
        }

        // Media is built only when the caller supplied a container. Mode 3 binds the single image,
        // mode 4 binds only the first group image, and mode 5 adds a TTMediaView and binds it as
        // the video view.
        if(mMediaContainer != null) {
            int adImageMode = mTTNativeAd.getAdImageMode();
            if (adImageMode == 3) {
                mMediaView = createSingleImageMedia(context);
                mSingleImageView.setId(View.generateViewId());
                viewBinderBuilder.mainImageId(mSingleImageView.getId());
            } else if (adImageMode == 4){
                mMediaView = createGroupImageMedia(context);
                // An empty or null group list leaves the binder without a main image id.
                if(mGroupImageViewList != null && mGroupImageViewList.size() > 0) {
                    mGroupImageViewList.get(0).setId(View.generateViewId());
                    viewBinderBuilder.mainImageId(mGroupImageViewList.get(0).getId());
                }
            } else if (adImageMode == 5){
                mMediaView = mVideoView = new TTMediaView(context);
                // The video view fills the container's width, and its height wraps its content.
                FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mMediaContainer.addView(mVideoView, videoLayoutParams);
                mVideoView.setId(View.generateViewId());
                viewBinderBuilder.mediaViewIdId(mVideoView.getId());
            }
        }

        // Every bound view has an id by this point, and the base class's clickable and action view
        // lists are registered together with the binder.
        mTTNativeAd.registerView(mAdView, mClickableViews, mActionViewList, viewBinderBuilder.build());
        return mAdView;
    }

    public void pause() {
        // Does nothing once destroy() has nulled the ad.
        if(mTTNativeAd != null) {
            mTTNativeAd.onPause();
        }
    }

    public void resume() {
        if(mTTNativeAd != null) {
            mTTNativeAd.resume();
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The field is nulled before the SDK destroy, so a repeated call
        // does nothing.
        super.destroy();
        if(mTTNativeAd != null) {
            TTNativeAd ttNativeAd = mTTNativeAd;
            mTTNativeAd = null;
            ttNativeAd.destroy();
        }
    }

}
