/*
 * Abstract base for ad units: each subclass supplies its own ad unit id and a display name, and a
 * private helper returns the application context.
 */
package com.brilalia.autobeat.purchases.AdUnits;

import android.content.Context;

import com.brilalia.autobeat.AutobeatApp;

public abstract class AdBase {

    protected abstract String getAdUnitId();
    public abstract String getName();

    private Context getContext(){
        return AutobeatApp.getContext();
    }
}
