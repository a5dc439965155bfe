/*
 * Loads the bundled changelog HTML asset into a WebView inside an alert dialog. If inflating the
 * WebView layout throws InflateException, it shows a plain error message instead. The current
 * version code is stored as read both when the dialog appears and when OK is pressed.
 * showWhenChanged compares the current version code with the last stored one and, when they
 * differ, stores the new code before showing, so each version's changelog opens automatically at
 * most once.
 */
package com.brilalia.autobeat.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.AutobeatStorage;
import com.brilalia.autobeat.utils.DeploymentUtils;

public class ChangelogDialog extends DialogFragment {
	private static final String DIALOG_TAG = "CHANGELOG_DIALOG";

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog alertDialog;
		try {
			WebView customView = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_webview, null);
			customView.loadUrl("file:///android_asset/autobeat_changelog.html");

			alertDialog = new AlertDialog.Builder(getActivity())
					.setTitle(R.string.autobeat_changelog)
					.setView(customView)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							setRead();
						}
					}).create();
			// Marking as read on show means closing the dialog without pressing OK still counts as
			// read.
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					setRead();
				}
			});
		} catch (InflateException e) {
			e.printStackTrace();
			alertDialog = new AlertDialog.Builder(getActivity())
					.setTitle("Error")
					.setMessage("Changelog could not be displayed because WebView is not supported")
					.create();
		}

		return alertDialog;
	}

	private static void setRead() {
		int versionCode = DeploymentUtils.getCurrentVersionCode();
		AutobeatStorage.setChangelogRead(versionCode);
	}

	public static void show(AppCompatActivity context) {
		new ChangelogDialog().show(context.getSupportFragmentManager(), DIALOG_TAG);
	}

	public static void showWhenChanged(AppCompatActivity context) {
		int currentVersionCode = DeploymentUtils.getCurrentVersionCode();
		int lastVersionCode = AutobeatStorage.getLastChangelogVersion();
		// Example: stored 41 and current 42, so 42 is stored and the dialog shows. On the next
		// launch both are 42, so nothing is shown.
		if (currentVersionCode != lastVersionCode) {
			AutobeatStorage.setChangelogRead(currentVersionCode);
			show(context);
		}

	}

}
