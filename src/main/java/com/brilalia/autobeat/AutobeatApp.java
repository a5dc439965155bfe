package com.brilalia.autobeat;

import com.brilalia.autobeat.utils.Android.ez.AppBase;
import com.brilalia.resynclib.Identity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import timber.log.Timber;

/**
 * The application. AppBase keeps its context and the current activity for the static helpers.
 */
public class AutobeatApp extends AppBase {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        // ez.Log writes through Timber, which drops everything until a tree is planted.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }

        // The id this device gives desktop peers; read on the first connect.
        Identity.initialize();
    }

    /**
     * The tracker behind tracking.Tracker, made on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
