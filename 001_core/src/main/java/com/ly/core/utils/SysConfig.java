/*
 * Loads assets/ly_config.properties lazily into a static Properties cache and serves typed lookups
 * from it, alongside device and package details read from the application context that SdkManager
 * supplies. A missing or unreadable file leaves an empty cache, so every lookup then returns its
 * default. Device queries catch exceptions and turn null results into an empty string or 0.
 */
package com.ly.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ly.core.SdkManager;

import java.io.InputStream;
import java.util.Properties;

/**
 * 配置（assets/ly_config.properties）与设备、应用信息
 */
public class SysConfig {

	private static Properties mProperties = null;

	private static Context getContext() {
		return SdkManager.getInstance().getApplicationContext();
	}

	private static Properties getProperties() {
		if (mProperties == null) {
			Properties properties = new Properties();
			try (InputStream in = getContext().getAssets().open("ly_config.properties")) {
				properties.load(in);
			} catch (Exception e) {
			}
			// The cache is stored even after a failed load, so the file is not read again; setting
			// mProperties back to null, as the tests do through reflection, forces a reload.
			mProperties = properties;
		}
		return mProperties;
	}

	public static String getProperty(String key, String def) {
		return getProperties().getProperty(key, def);
	}

	public static int getPropertyInt(String key, int def) {
		try {
			// Blank, missing or non-numeric values give def; for example " 7 " gives 7, but "7.5"
			// gives def.
			return Integer.parseInt(getProperty(key, "").trim());
		} catch (Exception e) {
			return def;
		}
	}

	public static boolean getPropertyBoolean(String key, boolean def) {
		String value = getProperty(key, "").trim();
		// Only a case-insensitive "true" yields true; any other non-blank text, such as "1" or
		// "yes", yields false rather than def.
		return value.isEmpty() ? def : Boolean.parseBoolean(value);
	}

	public static String getAppid() {
		return getProperty("AppId", "");
	}

	public static String getProjectId() {
		return getProperty("ProjectId", "");
	}

	public static String getChannelId() {
		return getProperty("ChannelId", "");
	}

	public static String getMmid() {
		return getProperty("mm_id", "");
	}

	/**
	 * ANDROID_ID
	 */
	public static String getDeviceId() {
		String id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : "";
	}

	public static String getWifiMac() {
		try {
			WifiManager wm = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
			// A null service or null connection info throws inside the try, and the catch turns
			// that into "".
			String mac = wm.getConnectionInfo().getMacAddress();
			return mac != null ? mac : "";
		} catch (Exception e) {
			return "";
		}
	}

	private static TelephonyManager getTelephonyManager() {
		Context context = getContext();
		// Without READ_PHONE_STATE no manager is returned, so getImei and getImsi return ""
		// without calling into telephony.
		if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei() {
		try {
			TelephonyManager tm = getTelephonyManager();
			String imei = tm != null ? tm.getDeviceId() : null;
			return imei != null ? imei : "";
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi() {
		try {
			TelephonyManager tm = getTelephonyManager();
			String imsi = tm != null ? tm.getSubscriberId() : null;
			return imsi != null ? imsi : "";
		} catch (Exception e) {
			return "";
		}
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getPackageName() {
		return getContext().getPackageName();
	}

	public static String getAppName() {
		Context context = getContext();
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	private static PackageInfo getPackageInfo() {
		try {
			// Any lookup failure, for example NameNotFoundException, becomes null, which
			// getVersionName maps to "" and getVersionCode maps to 0.
			return getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info != null && info.versionName != null ? info.versionName : "";
	}

	public static int getVersionCode() {
		PackageInfo info = getPackageInfo();
		return info != null ? info.versionCode : 0;
	}
}
