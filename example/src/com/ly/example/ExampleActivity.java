/*
 * Each override runs the platform callback first and then the SdkManager singleton. onCreate and
 * onDestroy pass the Activity itself, while onResume and onPause only mark the game as foreground
 * or background.
 */
package com.ly.example;

import android.app.Activity;
import android.os.Bundle;

import com.ly.core.SdkManager;

/** The game's main Activity: reports its life cycle to the SDK. */
public class ExampleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkManager.getInstance().activityOnCreate(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkManager.getInstance().onBecameForeground();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkManager.getInstance().onBecameBackground();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SdkManager.getInstance().activityOnDestroy(this);
	}
}
