/*
 * Alert dialog that shows the given text with a single OK button, which only dismisses it and
 * reports nothing back to the caller.
 */
package com.ly.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 显示应用信息的对话框
 */
public class AppInfoDialog extends AlertDialog {

	public AppInfoDialog(Activity activity, String text) {
		super(activity);
		setMessage(text);
		setButton(DialogInterface.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
	}
}
