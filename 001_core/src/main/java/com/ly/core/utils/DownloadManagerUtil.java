/*
 * Enqueues an APK download with the system DownloadManager into the app's download folder, then
 * queries that same download every 500 ms on the shared main-thread handler and reports a 0 to 100
 * percentage to the listener. Each check schedules the next one until progress reaches 100, and
 * polling also ends when the query returns no cursor.
 */
package com.ly.core.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 用系统DownloadManager下载apk，并轮询下载进度
 */
public class DownloadManagerUtil {

	public interface OnDownloadProgress {
		/**
		 * @param progress 0..100
		 */
		void onDownloadProgress(int progress);
	}

	private Context mContext;
	private OnDownloadProgress mListener;
	private DownloadManager mDownloadManager;

	public DownloadManagerUtil(Context context, OnDownloadProgress listener) {
		mContext = context;
		mListener = listener;
		mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/**
	 * 开始下载，返回下载id
	 */
	public long download(String appName, String desc, String packageName, String url) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(appName);
		request.setDescription(desc);
		request.setMimeType("application/vnd.android.package-archive");
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
		// The file name is the package name plus ".apk", so com.x becomes <dir>/com.x.apk, and
		// repeated downloads of one package target the same path.
		request.setDestinationUri(Uri.fromFile(new File(getApkDownPath(mContext) + packageName + ".apk")));
		long id = mDownloadManager.enqueue(request);
		poll(id);
		return id;
	}

	private void poll(final long id) {
		ThreadUtil.getHandler().postDelayed(() -> {
			Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(id));
			if (cursor == null) {
				return;
			}
			int progress = -1;
			if (cursor.moveToFirst()) {
				long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				// Integer arithmetic on byte counts: 80 of 200 gives 80*100/200 = 40. An unknown
				// total of 0 or -1 reports 0 and keeps polling, and min caps any overshoot at 100.
				progress = total > 0 ? (int) Math.min(100, soFar * 100 / total) : 0;
			}
			cursor.close();
			// 下载已被移除
			if (progress < 0) {
				return;
			}
			if (mListener != null) {
				mListener.onDownloadProgress(progress);
			}
			if (progress < 100) {
				poll(id);
			}
		}, 500);
	}

	/**
	 * 取消下载
	 */
	public void cancel(long id) {
		mDownloadManager.remove(id);
	}

	/**
	 * apk下载目录，以"/"结尾
	 */
	public static String getApkDownPath(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getAbsolutePath() + "/";
	}
}
