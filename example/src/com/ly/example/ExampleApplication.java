/*
 * Forwards the two earliest Application callbacks to SdkManager, each after super:
 * attachBaseContext with the application and its base context, then onCreate.
 */
package com.ly.example;

import android.app.Application;
import android.content.Context;

import com.ly.core.SdkManager;

/** The game's Application: hands itself over to the SDK. */
public class ExampleApplication extends Application {
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		SdkManager.getInstance().applicationAttachBaseContext(this, base);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SdkManager.getInstance().applicationOnCreate(this);
	}
}
