/*
 * Opens the settings screen over the current activity and puts a PreferenceFragment in its content
 * area. The fragment rewrites every top-level switch's summary on each resume. While resumed, it
 * forwards each change to the shared preferences to SettingsModel together with the matching
 * Preference.
 */
package com.brilalia.autobeat.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v4.app.ActivityCompat;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;

/**
 * Settings screen: one switch per SettingsModel key (res/xml/preferences.xml), stored in the
 * default SharedPreferences that SettingsHelper reads. SettingsModel writes each switch's summary
 * and applies a change as it happens.
 */
public class AutobeatPreferenceActivity extends ActivityBase {

    /**
     * The current activity from AppBase is both the context and the starter, so show needs no
     * arguments but does need an activity in front.
     */
    public static void show() {
        Activity activity = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(activity, AutobeatPreferenceActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Switches without a stored value store their default here.
            addPreferencesFromResource(R.xml.preferences);
        }

        @Override
        public void onResume() {
            super.onResume();
            PreferenceScreen screen = getPreferenceScreen();
            SharedPreferences prefs = screen.getSharedPreferences();
            // getPreference walks only the screen's direct children, so preferences nested inside
            // a category are not reached by this loop.
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                SettingsModel.getInstance().updateSummary(prefs, screen.getPreference(i));
            }
            // Registered only after the summaries are written and removed again in onPause.
            // Changes made while the screen is hidden are not forwarded, and the next onResume
            // rewrites the summaries instead.
            prefs.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            // Removed before super.onPause, mirroring the order in onResume, so no change arrives
            // after the fragment has paused.
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // findPreference gives null for a key that has no preference on this screen, and
            // SettingsModel receives that null as it is.
            SettingsModel.getInstance().onSharedPreferenceChanged(prefs, findPreference(key), key);
        }
    }
}
