/*
 * Base activity that sets up shared plumbing for each screen. On creation it picks up an optional
 * result receiver from the launch intent, sets up Firebase analytics and remote config with
 * defaults, and starts a config fetch. Results move two ways: putResult sends values back through
 * the receiver from the intent. onActivityResult takes a receiver stored in AppBase by request
 * code and forwards the returned extras, or falls back to onUnhandledActivityResult when none is
 * stored. Permission results go to PermissionsHelper, and every pause calls the unsubscribeAll
 * hook.
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;
import android.support.v7.app.AppCompatDelegate;
import android.util.TypedValue;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.purchases.AdManager;

import java.util.HashMap;

public class ActivityBase extends ThemeActivity {

    /**
     * Set in onCreate from the launching intent's extra; it stays null when no receiver was
     * passed, and then putResult does nothing.
     */
    ResultReceiver receiver;
    public static final String KEY_RESULT_RECEIVER = "key_x_result_receiver";

    /**
     * Resolves the actionBarSize theme attribute to pixels; returns -1 when the attribute yields
     * no dimension.
     */
    protected int getActionBarSize() {
        TypedValue typedValue = new TypedValue();
        int[] textSizeAttr = new int[]{R.attr.actionBarSize};
        int indexOfAttrTextSize = 0;
        TypedArray a = obtainStyledAttributes(typedValue.data, textSizeAttr);
        int actionBarSize = a.getDimensionPixelSize(indexOfAttrTextSize, -1);
        a.recycle();
        return actionBarSize;
    }

    /**
     * Height of the content view, which reads 0 until the first layout pass has measured it.
     */
    protected int getScreenHeight() {
        return findViewById(android.R.id.content).getHeight();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // check for ActivityResultReceiver...
        Intent i = getIntent();
        if (i != null) {
            receiver = i.getParcelableExtra(KEY_RESULT_RECEIVER);
        }

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Enable developer mode to allow for frequent refreshes of the cache.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

        HashMap<String, Object> defaults = new HashMap<String, Object>();

        // AdManager fills its own defaults first. The put below runs afterwards, so its value
        // replaces any AdManager default under the same key.
        AdManager.getInstance().setFirebaseDefaults(defaults);

        defaults.put("game_over_rewarded_video_adunit_id", "ca-app-pub-0000000000000000/0000000000");

        // getString returns these defaults until a fetched config has been activated.
        mFirebaseRemoteConfig.setDefaults(defaults);

        fetchSettings();
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    protected void logEvent(String eventName) {
        mFirebaseAnalytics.logEvent(eventName, null);
    }


    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Fetch a configuration from Firebase Remote Config.
     */
    private void fetchSettings() {
        // Runs when the fetch finishes; on failure nothing is activated, so the defaults or the
        // previously activated values stay in effect.
        OnCompleteListener<Void> onCompleteListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // After config data is successfully fetched, it must be activated before newly fetched
                    // values are returned.
                    mFirebaseRemoteConfig.activateFetched();
                }
            }
        };

        // In developer mode a cache expiration of 0 forces a network fetch on every call;
        // otherwise the library's default expiration applies.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            // Passing this activity scopes the listener to its lifecycle, so the listener is
            // dropped when the activity stops.
            mFirebaseRemoteConfig.fetch(0).addOnCompleteListener(this, onCompleteListener);
        } else {
            mFirebaseRemoteConfig.fetch().addOnCompleteListener(this, onCompleteListener);
        }
    }

    /**
     * Returns the activated remote value, or the default set in onCreate if no fetch has been
     * activated yet.
     */
    protected String getAdUnitId() {
        String adUnitID = mFirebaseRemoteConfig.getString("game_over_rewarded_video_adunit_id");
        return adUnitID;
    }

    /**
     * Empty hook that subclasses override to release subscriptions; onPause calls it on every
     * pause.
     */
    protected void unsubscribeAll() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        unsubscribeAll();
    }

    /**
     * Each call sends a separate RESULT_OK bundle holding only this one key, so the receiver gets
     * one callback per value.
     */
    protected void putResult(String key, String value) {
        if (receiver != null) {
            Bundle resultData = new Bundle();
            resultData.putString(key, value);
            receiver.send(Activity.RESULT_OK, resultData);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Final so subclasses handle leftover results through onUnhandledActivityResult. getReceiver
     * removes the entry, so a request code's receiver gets at most one result.
     */
    @Override
    final public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("activity received result for request code: %d", requestCode);
        ResultReceiver receiver = AppBase.getReceiver(requestCode);
        if (receiver != null) {
            Bundle extras = null;
            if (intent != null) {
                extras = intent.getExtras();
            }
            Uri uri = null;
            if (intent != null) {
                uri = intent.getData();
            }
            // A result that carries only a data URI is wrapped in a new bundle under autobeat:uri
            // so the receiver still sees it. When extras exist, the URI is not added.
            if (extras == null && uri != null) {
                extras = new Bundle();
                extras.putString("autobeat:uri", uri.toString());
            }
            // extras can still be null here, for example when the result comes back with no
            // intent.
            receiver.send(resultCode, extras);
        } else {
            onUnhandledActivityResult(requestCode, resultCode, intent);
        }
    }

    protected void onUnhandledActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("no receiver found for result of intent with request code %d", requestCode);
    }
}
