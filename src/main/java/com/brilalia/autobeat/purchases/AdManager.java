package com.brilalia.autobeat.purchases;

import com.brilalia.autobeat.purchases.AdUnits.AdBase;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the rewarded video ads service: no ad is ever loaded or shown, so listeners are
 * kept but never called and the watch-ad buttons show disabled.
 */
public class AdManager {

    public interface AdListener {
        void onRewardedVideoAdLoaded();

        void onRewardedVideoAdConsumed();
    }

    private static final AdManager instance = new AdManager();

    private final List<AdListener> listeners = new ArrayList<>();

    public static AdManager getInstance() {
        return instance;
    }

    private AdManager() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    public void show(AdBase ad) {
        Log.w("no rewarded video ad loaded for %s", ad.getName());
    }

    /**
     * No ad units are configured remotely, so no defaults are added.
     */
    public void setFirebaseDefaults(HashMap<String, Object> defaults) {
    }
}
