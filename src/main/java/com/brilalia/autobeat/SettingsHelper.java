/*
 * Static accessors for app settings. Some read booleans from the default SharedPreferences under
 * SettingsModel keys, each with its own default. Others return fixed values that no stored
 * preference affects. setIsEqualizerActive is the only setter.
 */
package com.brilalia.autobeat;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brilalia.autobeat.model.SettingsModel;

public class SettingsHelper {

    /* ## ABSTRACTION ####################################################################### */
    private static boolean getBooleanSetting(String key) {
        // Settings read through this overload default to false.
        return getBooleanSetting(key, false);
    }

    private static boolean getBooleanSetting(String key, boolean default_val) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(AutobeatApp.getContext());
        // A null preference store yields false even when default_val is true.
        return sharedPref == null ? false : sharedPref.getBoolean(key, default_val);
    }

    private static void setBooleanSetting(String key, boolean val) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(AutobeatApp.getContext());
        // apply updates memory at once and writes to disk in the background, so a following read
        // already sees the new value.
        if(sharedPref != null) sharedPref.edit().putBoolean(key, val).apply();
    }

    /* ## HOT-WIRING (future preference chosen) ############################################## */

    // TODO: Make controllable switches
    public static boolean skipAnchor() {
        // Defaults to false when the key has never been stored.
        return getBooleanSetting(SettingsModel.KEY_PREF_SKIP_ANCHORED, false);
    }

    public static boolean extractArtistColor() {
        // Defaults to true when unset.
        return getBooleanSetting(SettingsModel.KEY_PREF_DYNAMIC_ARTIST_COLOR, true);
    }

    public static boolean extractPlayerColor() {
        return getBooleanSetting(SettingsModel.KEY_PREF_DYNAMIC_PLAYER_COLOR, false);
    }

    public static boolean displayQuickFindButton() {
        return getBooleanSetting(SettingsModel.KEY_PREF_DISPLAY_QUICK_SEARCH_BUTTON, true);
    }

    public static boolean isThemeSupportActivated() {
        return getBooleanSetting(SettingsModel.KEY_PREF_THEME_ENGINE_ACTIVATED, true);
    }

    // TODO: Make controllable switches
    public static boolean displayImages() { return true; }

    /**
     * Always false, because the right operand is false.
     */
    public static boolean displayCachedImagesOnly() { return displayImages() && false; }

    public static boolean displayPlaceholders() { return displayImages(); }

    public static boolean displayEntryImages() { return displayImages(); }

    public static boolean displayVectorImagePlaceholders() {
        boolean vectorIconSetting = getBooleanSetting(SettingsModel.KEY_PREF_USE_VECTOR_ICONS, false);
        // displayImages and displayPlaceholders both return true, so the result equals the stored
        // vector-icon setting, false by default.
        return displayImages() && displayPlaceholders() && vectorIconSetting;
    }

    public static boolean supportIconColoring() {
        return getBooleanSetting(SettingsModel.KEY_PREF_SUPPORT_COLORED_PLACEHOLDERS, true);
    }

    public static boolean isEqualizerActive() {
        // Reads the same key that setIsEqualizerActive writes.
        return getBooleanSetting(SettingsModel.KEY_PREF_EQUALIZER_ACTIVE, false);
    }

    public static void setIsEqualizerActive(boolean isActive) {
        setBooleanSetting(SettingsModel.KEY_PREF_EQUALIZER_ACTIVE, isActive);
    }

    /**
     * These switches return constants; no preference is read for them.
     */
    public static boolean displayPlayerImage() { return false; }

    public static boolean displayTime() { return false; }

    public static boolean displayServiceIcons() { return false; }

    public static boolean showFoldersInAndroidChannel() { return false; }

    public static boolean includePathInSearch() { return true; }

    public static boolean isDayNightActive() { return true; }

    public static boolean downloadImages() { return false; }

    public static boolean isLockscreenEnabled() {
        // Defaults to true when unset.
        return getBooleanSetting(SettingsModel.KEY_PREF_LOCKSCREEN_ACTIVATED, true);
    }

    public static boolean useAnimatedTransitions() { return false; }

    public static boolean continueLocalPlaybackOnCastDisconnect() { return true; }

    public static boolean showFullscreenPlayerInLandscape() { return true; }
}
