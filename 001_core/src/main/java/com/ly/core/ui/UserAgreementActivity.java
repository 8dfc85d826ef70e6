/*
 * Shows one of two configured pages in a full-screen WebView. open() packs the page number into
 * the intent, and onCreate turns it into a config key: page 2 loads the privacy URL, and any other
 * value, including a missing extra, loads the agreement URL.
 */
package com.ly.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ly.core.utils.SysConfig;

/**
 * 用户协议、隐私政策页面
 */
public class UserAgreementActivity extends Activity {

	public static final String EXTRA_PAGE = "page";
	public static final int PAGE_USER_AGREEMENT = 1;
	public static final int PAGE_PRIVACY_POLICY = 2;

	public static void openUserAgreement(Context context) {
		open(context, PAGE_USER_AGREEMENT);
	}

	public static void openPrivacyPolicy(Context context) {
		open(context, PAGE_PRIVACY_POLICY);
	}

	private static void open(Context context, int page) {
		Intent intent = new Intent(context, UserAgreementActivity.class);
		intent.putExtra(EXTRA_PAGE, page);
		// Starting an activity from a non-activity context needs a new task, so application or
		// service contexts get FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int page = getIntent().getIntExtra(EXTRA_PAGE, PAGE_USER_AGREEMENT);
		String key = page == PAGE_PRIVACY_POLICY ? "APP_PrivacyPolicyUrl" : "APP_UserAgreementUrl";
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(SysConfig.getProperty(key, ""));
	}
}
