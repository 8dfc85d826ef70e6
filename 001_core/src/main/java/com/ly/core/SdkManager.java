/*
 * Singleton hub that a game's Application and main Activity call into, routing requests to native
 * code (JniSdkManager), the market, share and mini-app managers, and Android system services. The
 * Application must call applicationAttachBaseContext first, which loads the native library and
 * sets up storage; the first activityOnCreate then runs init once and schedules an update check.
 * Callbacks for exit, market jumps and anti-addiction lookups sit in single fields, so each new
 * request replaces the previous caller's callback. Much of the work is posted to the UI thread
 * through ThreadUtil. Flags tie paired steps together: mIsJumpingMarket links jumpMarket to the
 * next return to foreground, and mDownloadId keeps downApp to one download at a time.
 */
package com.ly.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import au.takingdata.facade.VCoreSDKApi;

import com.ly.child.BaseAccountAgent;
import com.ly.child.PluginUtil.UserAgreementListener;
import com.ly.core.market.MarketManager;
import com.ly.core.miniapp.MiniApp;
import com.ly.core.nativ.JniSdkManager;
import com.ly.core.share.ShareManager;
import com.ly.core.ui.AppInfoDialog;
import com.ly.core.ui.UserAgreementActivity;
import com.ly.core.utils.AppUtils;
import com.ly.core.utils.DownloadManagerUtil;
import com.ly.core.utils.LocalStorageUtil;
import com.ly.core.utils.Rect;
import com.ly.core.utils.SafeInsetsUtils;
import com.ly.core.utils.SysConfig;
import com.ly.core.utils.ThreadUtil;
import com.ly.core.utils.ToastUtil;
import com.lywx.framework.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All state lives in one instance; the activity and application references are static so they
 * persist across getInstance calls.
 */
public class SdkManager {

	private static SdkManager mInstance = null;

	/**
	 * Strong reference used only until activityOnCreate supplies the weakly held main activity.
	 */
	private static Activity mInitActivity = null;
	private static WeakReference<Activity> mMainActivity = null;

	private static Application mApplication = null;

	/**
	 * Guards the one-time init and update scheduling in activityOnCreate.
	 */
	boolean mIsFirstEnter = false;
	/**
	 * Set by a successful jumpMarket and cleared by the delayed task in onJumpReturn.
	 */
	boolean mIsJumpingMarket = false;
	private boolean mIsInit = false;
	private boolean mIsNativeInit = false;
	/**
	 * Each callback or runnable slot holds only the most recent value set.
	 */
	private Runnable mOpenMoreGameExecute = null;
	private Runnable mOpenExitGameExecute = null;
	private ExitGameCallback mExitGameCallback = null;
	private JumpMarketCallback mJumpMarketCallback = null;
	private GetAntiAddictionInfoCallback mGetAntiAddictionInfoCallback = null;
	/**
	 * Listeners are dropped once notified of agreement, so each hears it at most once.
	 */
	private List<UserAgreementListener> mUserAgreementListenerList = new ArrayList<UserAgreementListener>();
	private VCoreSDKApi mVCoreSDKApi = null;
	private Vibrator mVibrator;

	/**
	 * 0 means idle, -1 means a download is reserved but has no id yet, and any other value is the
	 * DownloadManager id.
	 */
	private long mDownloadId;

	private SdkManager() {
	}

	/**
	 * Creates the instance lazily and initialises ThreadUtil before any method can post to the UI
	 * thread.
	 */
	public static SdkManager getInstance() {
		if (mInstance == null) {
			mInstance = new SdkManager();
			ThreadUtil.init();

			// Catching Throwable means a link error leaves mVCoreSDKApi null instead of crashing,
			// and checkJumpVirtualBox then reports false.
			try {
				mInstance.mVCoreSDKApi = VCoreSDKApi.getInstance();
			} catch (Throwable e) {
			}
		}
		return mInstance;
	}

	public boolean isInit() {
		return mIsInit;
	}

	/**
	 * Runs only on the first call. nativeInit precedes nativeFirstActivityInit, and mIsNativeInit
	 * is set between them so that update() starts forwarding frames.
	 */
	public void init(Activity activity) {
		if (!mIsInit) {
			mIsInit = true;
			// The activity is kept as a fallback only when no main activity has been set yet.
			if (mMainActivity == null) {
				mInitActivity = activity;
			}
			JniSdkManager.nativeInit(0);
			mIsNativeInit = true;
			JniSdkManager.nativeFirstActivityInit();
		}
	}

	public VCoreSDKApi getVCoreSDKApi() {
		return mVCoreSDKApi;
	}

	public void update() {
		// Before init this does nothing, so the native update is never called ahead of nativeInit.
		if (mIsNativeInit) {
			JniSdkManager.nativeUpdate();
		}
	}

	/**
	 * 获得SdkManager类的ClassLoader
	 * @return 可能null
	 */
	public ClassLoader getClassLoader() {
		return this.getClass().getClassLoader();
	}

	public Application getApplication() {
		return mApplication;
	}

	/**
	 * Application类调用这个函数
	 */
	public void applicationAttachBaseContext(Application application, Context base) {
		// The native library must be loaded here, before init or any other JniSdkManager call
		// reaches native code.
		mApplication = application;

		System.loadLibrary("lygame");

		AppUtils.init(base);
		LocalStorageUtil.init(application);
	}

	/**
	 * Application类调用这个函数
	 */
	public void applicationOnCreate(Application application) {
		mApplication = application;
	}

	public Context getApplicationContext() {
		// Requires applicationAttachBaseContext or applicationOnCreate to have run first, because
		// mApplication is null until then.
		return mApplication.getApplicationContext();
	}

	/**
	 * 获得主Activity
	 */
	public Activity getMainActivity() {
		// The weak reference may already be cleared, which returns null. The init activity is used
		// only when no weak reference was ever set or it was reset by activityOnDestroy.
		if (mMainActivity != null) {
			return mMainActivity.get();
		}
		return mInitActivity;
	}

	public void setMainActivity(Activity activity) {
		mMainActivity = new WeakReference<Activity>(activity);
	}

	/**
	 * 主Activity调用这个函数
	 */
	public void activityOnCreate(Activity activity) {
		mMainActivity = new WeakReference<Activity>(activity);
		// Drops the strong fallback so the activity is held only weakly from now on.
		mInitActivity = null;

		if (!mIsFirstEnter) {
			init(activity);
			mIsFirstEnter = true;

			// The update check waits 3000 ms after the first main activity is created.
			ThreadUtil.getHandler().postDelayed(() -> {
				doAppUpdate(activity);
			}, 3000);
		}
	}

	/**
	 * 主Activity调用这个函数
	 */
	public void activityOnDestroy(Activity activity) {
		// After this, getMainActivity returns the init activity, which activityOnCreate has
		// already nulled, so in that case it returns null.
		mMainActivity = null;
	}

	/**
	 * Activity调用这个函数
	 */
	public void onBecameForeground() {
		JniSdkManager.nativeOnBecameForeground();
		// Returning to the foreground is how a pending market jump is detected as finished.
		SdkManager.getInstance().onJumpReturn();
	}

	/**
	 * Activity调用这个函数
	 */
	public void onBecameBackground() {
		JniSdkManager.nativeOnBecameBackground();
	}

	/**
	 * 检查app是否安装
	 * @param packageName 包名
	 */
	public boolean checkAppInstalled(String packageName) {
		Context context = getApplicationContext();
		try {
			// getPackageInfo throws NameNotFoundException for a missing package; the catch turns
			// that into false.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			if (packageInfo != null) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * 显示Toast
	 */
	public void showToast(final String message) {
		ThreadUtil.runOnUiThread(() -> {
			ToastUtil.show(message);
		});
	}

	public interface GetAntiAddictionInfoCallback {
		/**
		 * 获取防沉迷信息成功
		 * @param realName 实名信息
		 * @param age 年龄
		 */
		void onSuccess(String realName, int age);

		/**
		 * 获取防沉迷信息失败
		 * @param error 错误代码
		 */
		void onFailure(int error);
	}

	public interface ExitGameCallback {

		/**
		 * 游戏退出
		 * @param confirmExit 确认退出
		 */
		public void onExitGame(boolean confirmExit);
	}

	public interface JumpMarketCallback {

		/**
		 * 跳转返回了
		 */
		public void onJumpReturn();
	}

	/**
	 * 设置游戏更多接口
	 * @param runnable 更多接口
	 */
	public void setOpenMoreGame(Runnable runnable) {
		mOpenMoreGameExecute = runnable;
	}

	/**
	 * 是否有更多游戏
	 */
	public boolean isMoreGame() {
		return mOpenMoreGameExecute != null;
	}

	/**
	 * 打开更多游戏界面
	 */
	public void openMoreGame() {
		ThreadUtil.runOnUiThread(() -> {
			if (mOpenMoreGameExecute != null) {
				mOpenMoreGameExecute.run();
			}
		});
	}

	/**
	 * 设置游戏退出接口
	 * @param runnable 退出接口
	 */
	public void setOpenExitGame(Runnable runnable) {
		mOpenExitGameExecute = runnable;
	}

	/**
	 * 是否有退出游戏界面
	 */
	public boolean isExitGame() {
		// Checks the same three sources, in the same order, that openExitGame uses to choose a
		// path.
		if (MarketManager.getInstance().hasExitAppInterface()) {
			return true;
		}

		if (mOpenExitGameExecute != null) {
			return true;
		}
		
		return SysConfig.getPropertyInt("useDefaultExitGame", 0) == 1;
	}

	/**
	 * 打开退出游戏界面
	 */
	public void openExitGame(Activity activity, ExitGameCallback callback) {
		// Stored before posting so that onConfirmExitGame, called from any path, reaches this
		// caller.
		mExitGameCallback = callback;
		ThreadUtil.runOnUiThread(() -> {
			// Priority is the market's exit screen, then the registered runnable, then the default
			// dialog when useDefaultExitGame is 1. Otherwise exit is confirmed at once.
			if (MarketManager.getInstance().hasExitAppInterface()) {
				MarketManager.getInstance().openExitInterface(activity);
				return;
			}

			if (mOpenExitGameExecute != null) {
				mOpenExitGameExecute.run();
				return;
			}

			if (SysConfig.getPropertyInt("useDefaultExitGame", 0) == 1) {
				openDefaultExitGame(activity);
				return;
			}

			// 默认不弹框
			onConfirmExitGame(true);
		});
	}
	
	/**
	 * 获取防沉迷信息
	 */
	public void doGetAntiAddictionInfo(Activity activity, GetAntiAddictionInfoCallback callback) {
		// The callback is stored before the agent call so the success and fail handlers below can
		// reach it.
		mGetAntiAddictionInfoCallback = callback;
		
		BaseAccountAgent accountAgent = MarketManager.getInstance().getMarketAccountAgent();
		if (accountAgent != null) {
			accountAgent.doGetAntiAddictionInfo(activity);
		} else {
			// With no market account agent, failure code 0 is reported straight away on the
			// caller's thread. Agent results arrive later on the UI thread instead.
			mGetAntiAddictionInfoCallback.onFailure(0);
		}
	}

	/**
	 * Delivered on the UI thread to whichever callback the last doGetAntiAddictionInfo stored.
	 */
	public void onGetAntiAddictionInfoSuccess(String realName, int age) {
		ThreadUtil.runOnUiThread(() -> {
			if (mGetAntiAddictionInfoCallback != null) {
				mGetAntiAddictionInfoCallback.onSuccess(realName, age);
			}
		});
	}

	public void onGetAntiAddictionInfoFail(int resultCode) {
		ThreadUtil.runOnUiThread(() -> {
			if (mGetAntiAddictionInfoCallback != null) {
				mGetAntiAddictionInfoCallback.onFailure(resultCode);
			}
		});
	}

	/**
	 * 弹出退出游戏对话框
	 */
	public void openDefaultExitGame(Activity activity) {
		ThreadUtil.runOnUiThread(() -> {

			// The dialog cannot be cancelled, so it closes only through one of the two buttons,
			// each of which reports true or false.
			new AlertDialog.Builder(activity).setTitle(R.string.ly_exit_tips).setMessage(R.string.ly_exit_game).setPositiveButton(R.string.ly_exit_yes, (dialog, which) -> {
				// 确定按钮
				dialog.dismiss();
				onConfirmExitGame(true);
			}).setNegativeButton(R.string.ly_exit_no, (dialog, which) -> {
				// 取消按钮
				dialog.dismiss();
				onConfirmExitGame(false);
			}).setCancelable(false).create().show();
		});
	}

	/**
	 * The callback hears the choice first. On confirmation, after 500 ms the main activity is
	 * finished and the process killed. If getMainActivity returns null by then, nothing is killed.
	 */
	public void onConfirmExitGame(boolean confirmExit) {
		if (mExitGameCallback != null) {
			mExitGameCallback.onExitGame(confirmExit);
		}

		if (confirmExit) {
			// 延迟500毫秒后杀死进程
			ThreadUtil.getHandler().postDelayed(() -> {
				Activity activity = SdkManager.getInstance().getMainActivity();
				if (activity == null) {
					return;
				}

				activity.finish();
				int pid = android.os.Process.myPid();
				android.os.Process.killProcess(pid);
			}, 500);
		}
	}

	/**
	 * 显示SDK应用信息
	 */
	public void showAppInfo(Activity activity) {
		// Builds one "Key : value" line per field, each ending in CRLF, for the dialog.
		String str = "";
		str += "AppId : " + SysConfig.getAppid();
		str += "\r\n";
		str += "ProjectId : " + SysConfig.getProjectId();
		str += "\r\n";
		str += "ChannelId : " + SysConfig.getChannelId();
		str += "\r\n";
		str += "DeviceId : " + SysConfig.getDeviceId();
		str += "\r\n";
		str += "WifiMac : " + SysConfig.getWifiMac();
		str += "\r\n";
		str += "Imei : " + SysConfig.getImei();
		str += "\r\n";
		str += "Imsi : " + SysConfig.getImsi();
		str += "\r\n";
		str += "Model : " + SysConfig.getModel();
		str += "\r\n";
		str += "OSVersion : " + SysConfig.getOSVersion();
		str += "\r\n";
		str += "PackageName : " + SysConfig.getPackageName();
		str += "\r\n";
		str += "AppName : " + SysConfig.getAppName();
		str += "\r\n";
		str += "VersionName : " + SysConfig.getVersionName();
		str += "\r\n";
		str += "VersionCode : " + SysConfig.getVersionCode();
		str += "\r\n";
		str += "mm_id : " + SysConfig.getMmid();
		str += "\r\n";

		final String finalStr = str;

		ThreadUtil.runOnUiThread(() -> {
			new AppInfoDialog(activity, finalStr).show();
		});
	}

	/**
	 * 检查商店
	 * @param marketId 0-未定义，1-应用市场，2-游戏中心
	 */
	public boolean checkJumpMarket(int marketId) {
		// For id 0 the app store is tried first and the game center only if the store check fails.
		if (marketId == 0) {
			if (MarketManager.getInstance().checkJumpToAppStore()) {
				return true;
			}
			return MarketManager.getInstance().checkJumpToGameCenter();
		} else if (marketId == 1) {
			return MarketManager.getInstance().checkJumpToAppStore();
		} else if (marketId == 2) {
			return MarketManager.getInstance().checkJumpToGameCenter();
		}

		// Any other id is unsupported.
		return false;
	}

	/**
	 * 是否正在跳转官方市场
	 */
	public boolean isJumpingMarket() {
		return mIsJumpingMarket;
	}

	/**
	 * 跳转到官方商店
	 * @param marketId 0-未定义，1-应用市场，2-游戏中心
	 * @param auto_download 自动下载
	 */
	public boolean jumpMarket(Activity activity, JumpMarketCallback callback, int marketId, String packageName, boolean auto_download) {
		// The callback is replaced even when the jump fails. Ids other than 1 and 2, including 0,
		// never jump.
		mJumpMarketCallback = callback;

		boolean ret = false;
		if (marketId == 1) {
			ret = MarketManager.getInstance().jumpToAppStore(activity, packageName, auto_download);
		} else if (marketId == 2) {
			ret = MarketManager.getInstance().jumpToGameCenter(activity, packageName, auto_download);
		}

		if (ret) {
			// Only a successful jump arms onJumpReturn; otherwise the callback never fires.
			mIsJumpingMarket = true;
		}

		return ret;
	}

	/**
	 * 跳转返回了
	 */
	public void onJumpReturn() {
		// Waits 100 ms and rechecks the flag, so two foreground events in quick succession still
		// produce only one callback.
		if (!mIsJumpingMarket) {
			return;
		}
		
		// 延迟0.1秒回调
		ThreadUtil.getHandler().postDelayed(() -> {
			if (!mIsJumpingMarket) {
				return;
			}
			
			mIsJumpingMarket = false;
			if (mJumpMarketCallback != null) {
				mJumpMarketCallback.onJumpReturn();
			}
		}, 100);
	}

	/**
	 * 检查是否有virtualbox
	 */
	public boolean checkJumpVirtualBox() {
		return mVCoreSDKApi != null;
	}

	/**
	 * 跳转到VirtualBox应用，始终返回false
	 */
	public boolean jumpVirtualBox(Context activity, String pkg_name, String name, String logo_url, String down_url, JumpMarketCallback callback) {
		// The jump is posted to the UI thread, so the return value is decided before it runs. A
		// pkg_name equal to "GameCenter", ignoring case, opens the game center instead of a
		// specific app.
		if (mVCoreSDKApi != null) {
			ThreadUtil.runOnUiThread(() -> {
				// 游戏中心
				if ("GameCenter".equalsIgnoreCase(pkg_name)) {
					mVCoreSDKApi.openGameCenter(activity);
				} else {
					// 跳转
					mVCoreSDKApi.call(activity, logo_url, down_url, pkg_name, name);
				}
			});
		}
		return false;
	}

	/**
	 * 是否打开小程序
	 * 
	 * @param type 0:小程序，1:微信小程序
	 */
	public boolean isOpenMiniApp(int type) {
		// Type 0 is always available; type 1 depends on the "WeChatShare" share channel.
		if (type == 0) {
			return true;
		}
		if (type == 1) {
			return ShareManager.getInstance().isOpenMiniApp("WeChatShare");
		}

		return false;
	}

	/**
	 * 打开小程序
	 * 
	 * @param type 0:小程序，1:微信小程序
	 * @param originId 原始ID
	 */
	public boolean openMiniApp(Activity activity, int type, String originId) {
		if (type == 0) {
			MiniApp.getInstance().openMiniApp(activity, originId);
			return true;
		}

		if (type == 1) {
			// Whether the open succeeded is reported back to native code through
			// nativeOnOpenMiniAppReturn.
			return ShareManager.getInstance().openMiniApp(activity, "WeChatShare", originId, "", new ShareManager.OnOpenMiniAppCallback() {

				@Override
				public void openFinish(boolean isSuccess) {
					JniSdkManager.nativeOnOpenMiniAppReturn(isSuccess);
				}
			});
		}

		return false;
	}

	/**
	 * 未实现，始终返回false
	 */
	public boolean openWhShare(Activity activity, int type, String title, String desc, String thumb_url, String video_url, String share_url) {
		return false;
	}

	/**
	 * 打开系统浏览器
	 */
	public boolean openSysWebBrowser(Context context, String url) {
		// Null or empty URLs are rejected before building the intent. A start failure, such as no
		// app handling the URI, also gives false.
		if (TextUtils.isEmpty(url)) {
			return false;
		}

		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 下载应用
	 */
	public synchronized boolean downApp(Activity activity, String appName, String desc, String packageName, String url, boolean showDownloadDialog, boolean autoInstall) {
		// A nonzero mDownloadId marks a download in progress; it returns to 0 when progress
		// reaches 100 or the download is cancelled.
		if (mDownloadId != 0) {
			// synchronized makes this check together with the reservation below atomic, so a
			// second caller sees a nonzero id and is refused.
			return false;
		}
		// Reserves the slot with -1 because the real id is assigned later on the UI thread.
		mDownloadId = -1;

		ThreadUtil.runOnUiThread(() -> {
			// The dialog is created even when it will not be shown, because the progress callback
			// always updates and dismisses it.
			final ProgressDialog progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
			final DownloadManagerUtil dm = new DownloadManagerUtil(activity, new DownloadManagerUtil.OnDownloadProgress() {

				@Override
				public void onDownloadProgress(int progress) {
					// mDownloadId is read when progress arrives, so it is the real id assigned
					// below rather than -1.
					updateDownProgressDialog(activity, progressDialog, progress, packageName, mDownloadId, autoInstall);
				}
			});

			// The slot is taken above, before downApp returns; the real id replaces it here.
			mDownloadId = dm.download(appName, desc, packageName, url);

			if (showDownloadDialog) {
				showDownProgressDialog(activity, progressDialog, mDownloadId, dm);
			} else {
				ThreadUtil.runOnUiThread(() -> {
					ToastUtil.show("正在下载" + appName);
				});
			}
		});

		return true;
	}

	/**
	 * The dialog cannot be dismissed by back or outside taps, so it closes only through cancel or
	 * on reaching 100.
	 */
	private void showDownProgressDialog(final Activity activity, final ProgressDialog progressDialog, final long downloadId, final DownloadManagerUtil dm) {
		ThreadUtil.runOnUiThread(() -> {
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("正在下载...");
			progressDialog.setCancelable(false);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (dialog, which) -> {
				// Cancelling frees the slot so downApp accepts a new download.
				dm.cancel(downloadId);
				mDownloadId = 0;
			});
			progressDialog.show();
		});
	}

	final void updateDownProgressDialog(final Activity activity, final ProgressDialog progressDialog, final int progress, final String packageName, final long downloadId,
			final boolean autoInstall) {
		ThreadUtil.runOnUiThread(() -> {
			// Only values below 100 update the bar; at exactly 100 the slot is freed, the optional
			// install starts and the dialog closes.
			String downloadPath = DownloadManagerUtil.getApkDownPath(activity) + packageName + ".apk";

			if (progress == 100) {
				mDownloadId = 0;

				if (autoInstall) {
					installApk(activity, downloadId, downloadPath);
				}

				progressDialog.dismiss();
			} else {
				progressDialog.setProgress(progress);
			}
		});
	}

	// 开启安装界面
	private void installApk(Context context, long downloadApkId, String apkPath) {
		// The file is found by download id through DownloadManager. NEW_TASK allows starting from
		// a non-activity context, and the read grant lets the installer open the content URI.
		DownloadManager dManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		Intent install = new Intent(Intent.ACTION_VIEW);
		Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadApkId);
		if (downloadFileUri != null) {

			Log.e("DownloadManager", downloadFileUri.toString());
			install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(install);
		} else {
			Log.e("DownloadManager", "download error");
		}
	}

	/**
	 * SDK检查更新
	 */
	public void doAppUpdate(Activity activity) {
		// The update class is looked up by reflection and its static doUpdate(Activity) invoked.
		// Any failure, including a missing class, is ignored.
		ClassLoader loader = getClassLoader();
		try {
			Class<?> appUpdateUtil = loader.loadClass("com.lygame.framework.utils.AppUpdateUtil");
			Method doUpdate = appUpdateUtil.getMethod("doUpdate", Activity.class);
			doUpdate.invoke(null, activity);
		} catch (Exception e) {

		}
	}

	/**
	 * 获得安全矩形范围
	 */
	public Rect getSafeInsets(Activity activity) {
		return SafeInsetsUtils.getSafeInsets(activity);
	}

	/**
	 * Fetched once and cached, so later calls reuse the service from the first context passed.
	 */
	public Vibrator initVibrator(Context context) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		}
		return mVibrator;
	}

	/**
	 * 是否支持震动
	 */
	public boolean hasVibrator(Context context) {
		initVibrator(context);
		return mVibrator.hasVibrator();
	}

	/**
	 * 震动单位为毫秒
	 */
	public void vibrate(Context context, int milliseconds, int amplitude) {
		initVibrator(context);
		// On API 26 and above the amplitude is used (1 to 255, or
		// VibrationEffect.DEFAULT_AMPLITUDE). Below that only the duration applies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mVibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
		} else {
			mVibrator.vibrate(milliseconds);
		}
	}

	/**
	 * 取消震动
	 */
	public void cancelVibrate(Context context) {
		initVibrator(context);
		mVibrator.cancel();
	}

	/**
	 * 复制到剪切板
	 */
	public boolean copyToClipboard(Context context, String str) {
		// The first attempt runs on the caller's thread. If it throws, the copy is retried on the
		// UI thread, and true is still returned because that retry finishes later.
		try {
			// 实例化剪贴板服务
			ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			// 创建普通字符型ClipData
			ClipData mClipData = ClipData.newPlainText("Label", str);
			// 将ClipData内容放到系统剪贴板里。
			cm.setPrimaryClip(mClipData);

			return true;
		} catch (Exception e) {
			ThreadUtil.runOnUiThread(() -> {
				try {
					// 实例化剪贴板服务
					ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
					// 创建普通字符型ClipData
					ClipData mClipData = ClipData.newPlainText("Label", str);
					// 将ClipData内容放到系统剪贴板里。
					cm.setPrimaryClip(mClipData);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			});
		}

		return true;
	}

	/**
	 * 打开UI界面
	 * 
	 * @param type 1:用户协议，2:隐私政策
	 */
	public void openUI(Context context, int type) {
		ThreadUtil.runOnUiThread(() -> {
			// Types other than 1 and 2 are ignored.
			switch (type) {
			case 1: // 用户协议
				UserAgreementActivity.openUserAgreement(context);
				break;
			case 2: // 隐私政策
				UserAgreementActivity.openPrivacyPolicy(context);
				break;
			}
		});
	}

	/**
	 * SDK是否必须同意用户协议
	 */
	public boolean isSdkMustAgreeUserAgreement() {
		// Read from config, defaulting to false when the property is absent.
		return SysConfig.getPropertyBoolean("APP_SdkMustUserAgreement", false);
	}

	/**
	 * 是否同意了用户协议
	 */
	public boolean isAgreeUserAgreement() {
		return JniSdkManager.nativeIsAgreeUserAgreement();
	}

	/**
	 * 添加用户协议监听器
	 */
	public void addUserAgreementListener(UserAgreementListener listener) {
		if (listener != null) {
			mUserAgreementListenerList.add(listener);
		}
	}

	/**
	 * 设置用户协议是否同意
	 */
	public void setUserAgreement(Context context, boolean isAgree) {
		// Only agreement is dispatched, on the UI thread. Each listener is called once and then
		// removed, so a later agreement does not notify it again. Passing false does nothing.
		if (isAgree) {
			ThreadUtil.runOnUiThread(() -> {
				Iterator<UserAgreementListener> iter = mUserAgreementListenerList.iterator();
				while (iter.hasNext()) {
					iter.next().onResult(context, true);
					iter.remove();
				}
			});
		}
	}
}
