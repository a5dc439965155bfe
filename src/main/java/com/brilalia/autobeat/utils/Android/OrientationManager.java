package com.brilalia.autobeat.utils.Android;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Reports the device's rotation as one of four screen orientations, and only when it changes.
 * Angles between the four bands (e.g. 30 to 60 degrees) keep the last orientation, so a device
 * held near a diagonal does not flip back and forth.
 */
public abstract class OrientationManager extends OrientationEventListener {

    public enum ScreenOrientation {
        PORTRAIT, REVERSED_PORTRAIT, LANDSCAPE, REVERSED_LANDSCAPE
    }

    private ScreenOrientation screenOrientation;

    public OrientationManager(Context context, int rate) {
        super(context, rate);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) return;
        ScreenOrientation newOrientation;
        if (orientation >= 330 || orientation < 30) {
            newOrientation = ScreenOrientation.PORTRAIT;
        } else if (orientation >= 60 && orientation < 120) {
            newOrientation = ScreenOrientation.REVERSED_LANDSCAPE;
        } else if (orientation >= 150 && orientation < 210) {
            newOrientation = ScreenOrientation.REVERSED_PORTRAIT;
        } else if (orientation >= 240 && orientation < 300) {
            newOrientation = ScreenOrientation.LANDSCAPE;
        } else {
            return;
        }
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            onOrientationChanged(newOrientation);
        }
    }

    public abstract void onOrientationChanged(ScreenOrientation screenOrientation);
}
