package com.brilalia.autobeat.utils.Android.ez;

import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Show Toast message easily.<br/>
 * A single Toast instance is reused for all messages.
 */
public class ezToast {
    /**
     * One instance serves every call, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    private static Toast mToast;
    /**
     * prohibits direct instance.
     */
    private ezToast() {}

    /**
     * Show Toast message from string resource with Toast.LENGTH_LONG.
     */
    public static Toast showToast(@StringRes int strRes) {
        return showToast(ez.getString(strRes));
    }

    /**
     * Show Toast message from char sequence with Toast.LENGTH_LONG.
     */
    public static Toast showToast(CharSequence text) {
        return showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * Show Toast message from string resource with Toast.LENGTH_SHORT.
     */
    public static Toast showToastShort(@StringRes int strRes) {
        return showToastShort(ez.getString(strRes));
    }

    /**
     * Show Toast message with formatted string resource.
     */
    public static Toast showToast(@StringRes int strRes, Object... formatArgs) {
        String res = ez.getString(strRes);
        // Passes LENGTH_SHORT, which is applied to the shared Toast on every call.
        return showToastShort(String.format(res, formatArgs));
    }

    /**
     * Show Toast message with formatted string
     */
    public static Toast showToastShort(String formatStr, Object... formatArgs) {
        // A String with no format arguments binds to the CharSequence overload, so percent signs
        // in it are shown as-is.
        return showToastShort(String.format(formatStr, formatArgs));
    }

    /**
     * Show Toast message with given char sequence
     */
    public static Toast showToastShort(CharSequence text) {
        return showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Show Toast message with given char sequence and displayed for given duration.
     */
    public static Toast showToast(CharSequence text, int duration) {
        if (mToast == null) {
            // The duration is set here; later calls update both the text and the duration.
            mToast = Toast.makeText(ez.getContext(), text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
        return mToast;
    }
}
