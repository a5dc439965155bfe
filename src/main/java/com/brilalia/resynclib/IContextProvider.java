/*
 * Supplies the current activity context and the application context to callers.
 */
package com.brilalia.resynclib;

import android.app.Activity;
import android.content.Context;

public interface IContextProvider {
    Activity getAcitivityContext();

    Context getApplicationContext();
}
