package com.brilalia.autobeat.utils.Android.ez;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

/**
 * may be used to receive the result from a started activity
 * <p>
 * The activity result is received in onActivityResult() for external activities
 * ( see AppBase.startExternalActivityForResult() )
 */
@SuppressLint("ParcelCreator")
public class ActivityResultReceiver extends ResultReceiver {
    /**
     * Same values as the Activity result codes, so they compare directly with the resultCode
     * passed to send.
     */
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_OK = -1;
    public static final int RESULT_FIRST_USER = 1;

    /**
     * With a null handler, onReceiveResult runs on the thread that calls send.
     */
    public ActivityResultReceiver() {
        this(null);
    }

    public ActivityResultReceiver(Handler handler) {
        super(handler);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
