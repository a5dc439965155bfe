/*
 * Application base that tracks the current ActivityBase and routes activity results. Lifecycle
 * callbacks record the activity on create and resume, and clear it when that same activity is
 * destroyed. startActivityForResult puts the receiver in a static map keyed by request code for
 * external targets, or in the intent extras for in-app targets. ActivityBase.onActivityResult
 * later takes the receiver out of the map. The static context is set in onCreate, so the static
 * helpers need the application to be created first.
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;

import java.util.HashMap;

public class AppBase extends Application {
    /**
     * Shared by all callers; starting a second request with the same code replaces the earlier
     * receiver.
     */
    public static HashMap<Integer, ActivityResultReceiver> receivers=new HashMap<Integer, ActivityResultReceiver>();

    private static Context context;

    public static Context getContext() {
        return context;
    }

    private Activity mCurrentActivity = null;
    /**
     * The cast holds because setCurrentActivity stores only ActivityBase instances or null.
     */
    public ActivityBase _getCurrentActivity(){
        return (ActivityBase) mCurrentActivity;
    }
    public static ActivityBase getCurrentActivity() {
        // getContext returns the application context, which is this Application, so the cast holds
        // once onCreate has run; before that the context is null and this throws.
        return ((AppBase)getContext())._getCurrentActivity();
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        // An activity that does not extend ActivityBase is logged and ignored, and the previously
        // recorded activity stays current.
        if (mCurrentActivity == null || mCurrentActivity instanceof ActivityBase) {
            this.mCurrentActivity = mCurrentActivity;
        } else {
            Log.e("unknown activity is active: " + mCurrentActivity);
        }
    }

    private void setupActivityContextTracker() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksSimple() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppBase.this.setCurrentActivity(activity);

                // t0 is set when this Application object is constructed, so each log line gives
                // the milliseconds since then.
                Log.d("profiling: launch time: "+(System.currentTimeMillis()-t0));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppBase.this.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                clearReferences(activity);
            }

            private void clearReferences(Activity activity) {
                try {
                    Activity currActivity = getCurrentActivity();
                    // Clears only when the destroyed activity is the recorded one, so destroying a
                    // background activity keeps the foreground reference.
                    if (activity == currActivity) {
                        AppBase.this.setCurrentActivity(null);
                    }
                } catch (Exception e) {
                    Log.e(e,"could not clear global activity ref ");
                }
            }
        });
    }
    public static ResultReceiver getReceiver(int requestCode) {
        // Removes the entry on read, so each stored receiver is handed out once; returns null for
        // an unknown request code.
        return receivers.containsKey(requestCode) ? receivers.remove(requestCode) : null ;
    }
    private static void putReceiver(int requestCode, ActivityResultReceiver receiver) {
        receivers.put(requestCode, receiver);
    }

    public static void startExternalActivityForResult(Intent intent, int requestCode, ActivityResultReceiver receiver) {
        startActivityForResult(intent, requestCode, true, receiver);
    }
    public static void startActivityForResult(Intent intent, int requestCode, boolean isExternal, ActivityResultReceiver receiver) {
        startActivityForResult(intent,requestCode,isExternal,null,receiver);
    }
        public static void startActivityForResult(Intent intent, int requestCode, boolean isExternal, @Nullable Bundle options, ActivityResultReceiver receiver) {
        if (receiver != null) {
            if (isExternal) {
                putReceiver(requestCode, receiver);
            } else {
                // For in-app targets the receiver travels inside the intent and the started
                // ActivityBase reads it in onCreate; the map is not used.
                intent.putExtra(ActivityBase.KEY_RESULT_RECEIVER, receiver);
            }
        }
        AppBase context = (AppBase) AppBase.getContext();
        Activity current = getCurrentActivity();
        // Only logs; the start still proceeds on the current activity, unless there is none.
        if (!(current instanceof ActivityBase)) {
            Log.e("activity started for result does not inherit from ActivityBase - result cannot be received");
            // With no current activity nothing can start the intent, so the receiver stored just
            // above is removed again rather than left in the map.
            if (current == null) {
                if (isExternal && receiver != null) {
                    receivers.remove(requestCode);
                }
                return;
            }
        }

        if (options == null ) {
            current.startActivityForResult(intent, requestCode);
        } else {
            current.startActivityForResult(intent, requestCode, options);
        }
    }

    long t0 = System.currentTimeMillis();

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();

        setupActivityContextTracker();
    }
}
