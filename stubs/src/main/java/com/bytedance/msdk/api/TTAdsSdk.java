// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from the calls in 002_mobrain.
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** initialize loads the config on the main looper, then tells the registered callbacks. */
public class TTAdsSdk {
	private static boolean sConfigLoaded;
	private static final List<TTSettingConfigCallback> sCallbacks = new ArrayList<TTSettingConfigCallback>();

	public static void initialize(Context context, String appId, String appKey) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				sConfigLoaded = true;
				for (TTSettingConfigCallback callback : new ArrayList<TTSettingConfigCallback>(sCallbacks)) {
					callback.configLoad();
				}
			}
		});
	}

	public static boolean configLoadSuccess() {
		return sConfigLoaded;
	}

	public static void registerConfigCallback(TTSettingConfigCallback callback) {
		sCallbacks.add(callback);
	}

	public static void unregisterConfigCallback(TTSettingConfigCallback callback) {
		sCallbacks.remove(callback);
	}
}
