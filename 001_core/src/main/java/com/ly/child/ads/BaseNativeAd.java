/*
 * Abstract native ad: the subclass supplies the content and a render step. createAdView builds a
 * white vertical layout with a 48dp icon and title row, the description and an empty media frame.
 * It stores that layout in mAdContainer, adds it to the clickable views and returns what render
 * produces. The single-image and group-image helpers add to mMediaContainer, so they work only
 * after createAdView has made it. Images load through Glide into plain ImageViews.
 */
package com.ly.child.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * One native ad. createAdView builds plain views (icon, title, description, media container) into
 * mAdContainer, then the plug-in's render wraps and registers them.
 */
public abstract class BaseNativeAd {
	protected ViewGroup mAdView;
	protected ViewGroup mAdContainer;
	protected ViewGroup mLogoContainer;
	protected ImageView mIconImageView;
	protected ViewGroup mMediaContainer;
	protected View mMediaView;
	protected ImageView mSingleImageView;
	protected List<ImageView> mGroupImageViewList;
	protected View mVideoView;
	protected List<View> mClickableViews = new ArrayList<View>();
	protected List<View> mActionViewList = new ArrayList<View>();

	public abstract int getNativeAdType();

	public abstract String getTitle();

	public abstract String getDesc();

	public abstract String getIconUrl();

	public abstract int getMediaType();

	public abstract String getImageUrl();

	public abstract int getImageWidth();

	public abstract int getImageHeight();

	public abstract List<String> getImageUrlList();

	public abstract View render(Context context);

	public View createAdView(Context context) {
		// Icon side in pixels is 48 times the display density, truncated; at density 2.75 that is
		// 132 px.
		int icon = (int) (48 * context.getResources().getDisplayMetrics().density);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(Color.WHITE);
		LinearLayout head = new LinearLayout(context);
		mIconImageView = new ImageView(context);
		head.addView(mIconImageView, new LinearLayout.LayoutParams(icon, icon));
		head.addView(text(context, getTitle()));
		box.addView(head);
		box.addView(text(context, getDesc()));
		mMediaContainer = new FrameLayout(context);
		box.addView(mMediaContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mAdContainer = box;
		// The whole box is added as a click target for render to use; the list is never cleared,
		// so each call appends another entry.
		mClickableViews.add(box);
		// render runs last because it reads the views built above; its return value, not the box,
		// is what the caller receives.
		return render(context);
	}

	protected View createSingleImageMedia(Context context) {
		mSingleImageView = image(context, getImageUrl());
		// Needs mMediaContainer from createAdView; until then the field is null and addView
		// throws.
		mMediaContainer.addView(mSingleImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return mSingleImageView;
	}

	protected View createGroupImageMedia(Context context) {
		LinearLayout row = new LinearLayout(context);
		mGroupImageViewList = new ArrayList<ImageView>();
		for (String url : getImageUrlList()) {
			ImageView imageView = image(context, url);
			mGroupImageViewList.add(imageView);
			// Zero width with weight 1 gives each image an equal share of the row: with three
			// URLs, each gets a third. An empty list leaves an empty row.
			row.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		mMediaContainer.addView(row);
		return row;
	}

	/** Takes the ad's view away from its parent. */
	public void destroy() {
		// Prefers mAdView, which this class never sets, so a subclass that wraps the box must set
		// it for the wrapper to be detached.
		View view = mAdView != null ? mAdView : mAdContainer;
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	private static TextView text(Context context, String s) {
		TextView textView = new TextView(context);
		textView.setText(s);
		return textView;
	}

	private static ImageView image(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setAdjustViewBounds(true);
		// Glide fills the view asynchronously, so it is empty until the image arrives.
		Glide.with(context).load(url).into(imageView);
		return imageView;
	}
}
