/*
 * Shows a GenericListDialog filled with three feature entries, each pairing a label, an icon and
 * an ad unit object. Two Config instances are used: newInstance reads only the title from the
 * first, and the second, filled by addAll, supplies the items. Because getTitle returns a
 * constant, both give the same title.
 */
package com.brilalia.autobeat.dialogs;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.dialogs.ViewModel.FeatureEntry;
import com.brilalia.autobeat.purchases.AdUnits.DesktopRemoteAd;
import com.brilalia.autobeat.purchases.AdUnits.EqAd;
import com.brilalia.resynclib.android.RecyclerView.ItemWrapper;

import java.util.ArrayList;
import java.util.List;

public class FeatureDialog {

	public static  GenericListDialog show() {
		AppCompatActivity currentActivity = AutobeatApp.getCurrentActivity();
		FragmentManager fm = currentActivity.getSupportFragmentManager();
		GenericListDialog dialog = GenericListDialog.newInstance(new Config());
		Config conf= new Config();
		conf.addAll();
		// The items must be supplied here, before show, because newInstance only puts the title
		// into the arguments.
		dialog.setOptionsProvider(conf);

		dialog.show(fm, "fragment_edit_name");
		return dialog;
	}

	private static class Config implements GenericListDialog.DialogOptionsProvider {

		List<ItemWrapper> items= new ArrayList<>();
		@Override
		public String getTitle() {
			return "Unlock Super Features";
		}

		@Override
		public List<ItemWrapper> getItems() {
			return items;
		}

		/**
		 * Each call appends another three entries, so calling it twice on one Config duplicates
		 * them.
		 */
		public void addAll() {
			items.add(new FeatureEntry("Desktop Remote", R.drawable.ic_remote, new DesktopRemoteAd()));
			items.add(new FeatureEntry("Advanced Equalizer ", R.drawable.ic_dip_switch, new EqAd()));
			items.add(new FeatureEntry("Futuristic Theme", R.drawable.ic_palette, new EqAd()));

		}

	}
}
