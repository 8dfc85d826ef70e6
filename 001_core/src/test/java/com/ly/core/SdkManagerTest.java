/*
 * Robolectric tests of SdkManager's public surface, run against the activity that the base class
 * sets up and drives through its controller. Native calls are read back as text from heard(), one
 * per line, and idle lets main-looper time pass so that posted and delayed work runs. Config
 * values are changed by writing straight into SysConfig's cached Properties, and that cache is
 * reset after every test so the next one reads the file again.
 */
package com.ly.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.WebView;

import au.takingdata.facade.VCoreSDKApi;

import com.ly.core.ui.UserAgreementActivity;
import com.ly.core.utils.Rect;
import com.ly.core.utils.SysConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

public class SdkManagerTest extends SdkTestBase {
	private static SdkManager sdk() {
		return SdkManager.getInstance();
	}

	/**
	 * Takes the next intent that the main activity started, or null if there is none.
	 */
	private Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * SysConfig keeps its cache in a private static field, so the tests reach it through
	 * reflection.
	 */
	private static Field props() throws Exception {
		Field f = SysConfig.class.getDeclaredField("mProperties");
		f.setAccessible(true);
		return f;
	}

	/** Sets a setting in SysConfig's cache; @After reloads the file. */
	private static void setting(String key, String value) throws Exception {
		// Calling any getter first makes SysConfig load the file, so the field is non-null before
		// the value is written into it.
		SysConfig.getAppid();
		((Properties) props().get(null)).setProperty(key, value);
	}

	@After
	public void reloadSettings() throws Exception {
		// Nulling the field is enough, because getProperties reloads the file whenever the cache
		// is null.
		props().set(null, null);
	}

	/**
	 * Registers a fake store activity so the package manager resolves the intent, which is what
	 * lets checkJumpMarket return true for it.
	 */
	private void resolve(Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "store";
		info.activityInfo.name = "Store";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	@Test
	public void start() {
		assertSame(RuntimeEnvironment.getApplication(), sdk().getApplication());
		// The base setup has already driven init with type 0, first-activity init and foreground,
		// in that order.
		assertEquals("nativeInit(0)\nnativeFirstActivityInit()\nnativeOnBecameForeground()\n", heard());
		sdk().activityOnCreate(activity);
		sdk().update();
		controller.pause();
		assertEquals("nativeUpdate()\nnativeOnBecameBackground()\n", heard());
		assertSame(activity, sdk().getMainActivity());
		controller.stop().destroy();
		assertNull(sdk().getMainActivity());
	}

	@Test
	public void toastAndInstalledApps() {
		sdk().showToast("hi");
		assertEquals("hi", ShadowToast.getTextOfLatestToast());
		assertTrue(sdk().checkAppInstalled(activity.getPackageName()));
		assertFalse(sdk().checkAppInstalled("com.missing"));
	}

	@Test
	public void moreGame() {
		AtomicInteger ran = new AtomicInteger();
		assertFalse(sdk().isMoreGame());
		// isMoreGame becomes true only once a hook is set, and openMoreGame then runs that hook
		// once.
		sdk().setOpenMoreGame(ran::incrementAndGet);
		assertTrue(sdk().isMoreGame());
		sdk().openMoreGame();
		assertEquals(1, ran.get());
	}

	@Test
	public void exitGameOrder() throws Exception {
		List<Boolean> exits = new ArrayList<>();
		AtomicInteger ran = new AtomicInteger();
		sdk().setOpenExitGame(ran::incrementAndGet);
		assertTrue(sdk().isExitGame());
		// With a hook set, the hook runs in place of the dialog and the exit callback is not
		// called.
		sdk().openExitGame(activity, exits::add);
		assertEquals(1, ran.get());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		sdk().setOpenExitGame(null);
		assertTrue(sdk().isExitGame());
		sdk().openExitGame(activity, exits::add);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// With useDefaultExitGame set to 0 and no hook, isExitGame is false and openExitGame
		// reports true without a dialog; that call adds the only entry to exits.
		setting("useDefaultExitGame", "0");
		assertFalse(sdk().isExitGame());
		sdk().openExitGame(activity, exits::add);
		assertEquals(List.of(true), exits);
	}

	@Test
	public void exitDialog() {
		List<Boolean> exits = new ArrayList<>();
		sdk().openExitGame(activity, exits::add);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The negative button reports false and dismisses the dialog.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(List.of(false), exits);
		assertFalse(dialog.isShowing());
		sdk().openExitGame(activity, exits::add);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(List.of(false, true), exits);
		// The positive button reports true at once, but finishing the activity and killing the
		// process wait for 500 ms of looper time.
		assertFalse(activity.isFinishing());
		idle(500);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void antiAddictionOnUiThread() throws Exception {
		List<String> got = new ArrayList<>();
		// Calling from a worker thread checks that the result is handed to the main thread: got
		// stays empty until the looper runs, then holds failure code 1 together with true for
		// running on the main thread.
		Thread t = new Thread(() -> sdk().doGetAntiAddictionInfo(activity, new SdkManager.GetAntiAddictionInfoCallback() {
			public void onSuccess(String realName, int age) {
				got.add("success");
			}

			public void onFailure(int error) {
				got.add(error + " " + (Looper.myLooper() == Looper.getMainLooper()));
			}
		}));
		t.start();
		t.join();
		assertTrue(got.isEmpty());
		idle(0);
		assertEquals(List.of("1 true"), got);
	}

	@Test
	public void appInfo() {
		sdk().showAppInfo(activity);
		String text = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		// Fields appear as "name : value" lines ending in CRLF, with values taken from the test
		// config file, for example AppId 1001.
		assertTrue(text.startsWith("AppId : 1001\r\nProjectId : 1\r\nChannelId : official\r\nDeviceId : "));
		assertTrue(text.contains("\r\nModel : " + Build.MODEL + "\r\nOSVersion : " + Build.VERSION.RELEASE + "\r\nPackageName : " + activity.getPackageName() + "\r\n"));
		assertTrue(text.endsWith("\r\nmm_id : mm_0\r\n"));
	}

	@Test
	public void market() {
		// checkJumpMarket is true only when something resolves the intent for that type. Types 0
		// and 2 share the GAME_CENTER action, type 1 needs the market details link for this
		// package, and type 3 stays false even with both registered.
		assertFalse(sdk().checkJumpMarket(0));
		resolve(new Intent("com.ly.stubs.GAME_CENTER"));
		assertTrue(sdk().checkJumpMarket(0));
		assertFalse(sdk().checkJumpMarket(1));
		assertTrue(sdk().checkJumpMarket(2));
		resolve(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + activity.getPackageName())));
		assertTrue(sdk().checkJumpMarket(1));
		assertFalse(sdk().checkJumpMarket(3));

		AtomicInteger back = new AtomicInteger();
		// Type 0 fails here even though checkJumpMarket(0) is true, and leaves no jump pending.
		// Type 1 opens a market link and type 2 passes the package as an extra, and both mark a
		// jump in progress.
		assertFalse(sdk().jumpMarket(activity, back::incrementAndGet, 0, "com.x", true));
		assertFalse(sdk().isJumpingMarket());
		assertTrue(sdk().jumpMarket(activity, back::incrementAndGet, 1, "com.x", true));
		assertEquals("market://details?id=com.x", next().getDataString());
		assertTrue(sdk().isJumpingMarket());
		assertTrue(sdk().jumpMarket(activity, back::incrementAndGet, 2, "com.x", false));
		assertEquals("com.x", next().getStringExtra("packageName"));
		// Coming back to the foreground runs the back callback after 100 ms of looper time, not
		// 99, once even though two jumps were started, and clears the jumping flag.
		controller.pause().resume();
		sdk().onBecameForeground();
		idle(99);
		assertEquals(0, back.get());
		idle(1);
		assertEquals(1, back.get());
		assertFalse(sdk().isJumpingMarket());
	}

	@Test
	public void virtualBox() {
		// "GameCenter" as the package opens the game-center action and returns false; any other
		// package goes through the call action with its name, logo and download URL as extras.
		assertTrue(sdk().checkJumpVirtualBox());
		assertFalse(sdk().jumpVirtualBox(activity, "GameCenter", "", "", "", null));
		assertEquals(VCoreSDKApi.ACTION_GAME_CENTER, next().getAction());
		sdk().jumpVirtualBox(activity, "com.x", "X", "logo", "down", null);
		Intent call = next();
		assertEquals(VCoreSDKApi.ACTION_CALL, call.getAction());
		assertEquals("com.x X logo down", call.getStringExtra("pkgName") + " " + call.getStringExtra("name") + " "
				+ call.getStringExtra("logoUrl") + " " + call.getStringExtra("downUrl"));
	}

	@Test
	public void miniApp() {
		heard();
		// Type 0 is available with nothing installed, type 1 needs one specific package installed,
		// and type 2 stays unavailable. A failed open reports false to native code and starts no
		// activity.
		assertTrue(sdk().isOpenMiniApp(0));
		assertFalse(sdk().isOpenMiniApp(1));
		assertFalse(sdk().isOpenMiniApp(2));
		assertFalse(sdk().openMiniApp(activity, 1, "gh_1"));
		assertEquals("nativeOnOpenMiniAppReturn(false)\n", heard());
		assertNull(next());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		assertTrue(sdk().isOpenMiniApp(1));
		assertTrue(sdk().openMiniApp(activity, 1, "gh_1"));
		assertEquals("nativeOnOpenMiniAppReturn(true)\n", heard());
		Intent intent = next();
		assertEquals("com.tencent.mm", intent.getPackage());
		assertEquals("gh_1", intent.getData().getQueryParameter("originId"));
		assertTrue(sdk().openMiniApp(activity, 0, "https://example.com/app"));
		assertEquals("https://example.com/app", next().getDataString());
		assertFalse(sdk().openMiniApp(activity, 2, "gh_1"));
	}

	@Test
	public void sysWebBrowser() {
		assertTrue(sdk().openSysWebBrowser(activity, "https://example.com"));
		Intent intent = next();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com", intent.getDataString());
		assertFalse(sdk().openSysWebBrowser(activity, ""));
		assertNull(next());
	}

	@Test
	public void downApp() {
		DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		// Enqueues a throwaway download to learn the next id the shadow will hand out, because
		// downApp does not return its id.
		long id = dm.enqueue(new DownloadManager.Request(Uri.parse("https://e.com/o"))) + 1; // Robolectric's ids start at 0
		assertTrue(sdk().downApp(activity, "Game", "desc", "com.x", "https://example.com/x.apk", true, true));
		// A second download of the same package while the first is still active is refused.
		assertFalse(sdk().downApp(activity, "Game", "desc", "com.x", "https://example.com/x.apk", true, true));
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ShadowDownloadManager.ShadowRequest req = shadowOf(shadowOf(dm).getRequest(id));
		assertTrue(req.getDestination().getPath().endsWith("/com.x.apk"));
		// With 80 of 200 bytes done, the dialog shows 40 after one 500 ms poll; completion then
		// closes the dialog and starts an install intent for the APK.
		req.setTotalSize(200);
		req.setBytesSoFar(80);
		idle(500);
		assertEquals(40, dialog.getProgress());
		req.setBytesSoFar(200);
		req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		idle(500);
		assertFalse(dialog.isShowing());
		Intent install = next();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(sdk().downApp(activity, "Game", "desc", "com.x", "https://example.com/x.apk", true, false));
		((ProgressDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10); // a cancelled download frees the slot
		// With the first flag false, no progress dialog is checked here, and a toast naming the
		// app announces the download.
		assertTrue(sdk().downApp(activity, "Game", "desc", "com.x", "https://example.com/x.apk", false, false));
		assertEquals("正在下载Game", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appUpdateWithoutUpdater() {
		// Even after 3000 ms of looper time, doAppUpdate must start no activity.
		idle(3000);
		sdk().doAppUpdate(activity);
		assertNull(next());
	}

	@Test
	public void insetsVibratorClipboard() {
		Rect r = sdk().getSafeInsets(activity);
		// ORing the four fields gives zero only when every inset is zero, which is the case when
		// there is no cutout.
		assertEquals(0, r.left | r.top | r.right | r.bottom);
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		assertTrue(sdk().hasVibrator(activity));
		// Only the duration is checked; cancelVibrate must stop the vibration.
		sdk().vibrate(activity, 300, 128);
		assertTrue(vibrator.isVibrating());
		assertEquals(300, vibrator.getMilliseconds());
		sdk().cancelVibrate(activity);
		assertFalse(vibrator.isVibrating());
		assertTrue(sdk().copyToClipboard(activity, "abc"));
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("abc", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void openUi() {
		// Types 1 and 2 open the agreement page and the privacy page, whose URLs come from the
		// test config as asset files.
		String[] urls = { "file:///android_asset/user_agreement.html", "file:///android_asset/privacy_policy.html" };
		for (int type = 1; type <= 2; type++) {
			sdk().openUI(activity, type);
			UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, next()).setup().get();
			ViewGroup content = page.findViewById(android.R.id.content);
			assertEquals(urls[type - 1], shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
		}
	}

	@Test
	public void userAgreement() throws Exception {
		// The must-agree flag follows APP_SdkMustUserAgreement, while the agreement state itself
		// is asked of native code, which records one call.
		assertFalse(sdk().isSdkMustAgreeUserAgreement());
		setting("APP_SdkMustUserAgreement", "true");
		assertTrue(sdk().isSdkMustAgreeUserAgreement());
		heard();
		assertFalse(sdk().isAgreeUserAgreement());
		assertEquals("nativeIsAgreeUserAgreement()\n", heard());
		List<Boolean> told = new ArrayList<>();
		sdk().addUserAgreementListener((c, agree) -> told.add(agree));
		sdk().addUserAgreementListener((c, agree) -> told.add(agree));
		// Rejecting notifies no listener, and two agreements with two listeners registered produce
		// only two notifications in total.
		sdk().setUserAgreement(activity, false);
		assertTrue(told.isEmpty());
		sdk().setUserAgreement(activity, true);
		sdk().setUserAgreement(activity, true);
		assertEquals(List.of(true, true), told);
	}
}
