/*
 * Holds app settings that views observe through data binding, and keeps them and the settings
 * screen in step with stored preferences. A single shared instance is created when the class
 * loads. Its flags start from SettingsHelper values, and each setter raises a change notification
 * with the matching BR id so bound views refresh. The settings screen passes preference changes to
 * onSharedPreferenceChanged. That method rewrites the summary of switch preferences and then, per
 * key, updates the flags here or resets colors through ColorViewModel.
 */
package com.brilalia.autobeat.model;

import android.content.SharedPreferences;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;

public class SettingsModel extends BaseObservable {

    public static String KEY_PREF_DISPLAY_IMAGES = "setting_display_images";
    public static String KEY_PREF_SKIP_ANCHORED = "setting_skip_preview_on_swipe";

    public static String KEY_PREF_DYNAMIC_PLAYER_COLOR ="setting_dynamic_player_color";
    public static String KEY_PREF_DYNAMIC_ARTIST_COLOR = "setting_dynamic_artist_color";
    public static String KEY_PREF_EQUALIZER_ACTIVE = "setting_is_eq_active";

    public static String KEY_PREF_DISPLAY_QUICK_SEARCH_BUTTON = "setting_display_quick_search_button";
    public static String KEY_PREF_THEME_ENGINE_ACTIVATED = "setting_theme_engine_activated";
    public static String KEY_PREF_DISPLAY_ENTRY_IMAGES = "setting_display_entry_images";
    public static String KEY_PREF_USE_VECTOR_ICONS = "setting_use_vector_icons";
    public static String KEY_PREF_SUPPORT_COLORED_PLACEHOLDERS = "setting_support_colored_placeholders";
    public static String KEY_PREF_LOCKSCREEN_ACTIVATED = "setting_lockscreen_activated";

    /**
     * Created eagerly during class initialization, so the SettingsHelper reads in the field
     * initializers below run once, before the first getInstance call can return.
     */
    private static final SettingsModel settingsInstance=new SettingsModel();
    public static SettingsModel getInstance(){
        return settingsInstance;
    }
    private SettingsModel(){}

    /**
     * Same effect as setShowEntryImages: both write the flag bound as showEntryImages and notify
     * its views.
     */
    public void setDisplayImages(boolean b) {
        setShowEntryImages(b);
    }

    private boolean showEntryImages = SettingsHelper.displayEntryImages();

    @Bindable
    public boolean getShowEntryImages() {
        return showEntryImages;
    }
    public void setShowEntryImages(boolean value) {
        showEntryImages = value;
        // Views bound to showEntryImages re-read the getter only after this notification; without
        // it they keep showing the old value.
        notifyPropertyChanged(BR.showEntryImages);
    }

    private boolean isEqualizerActive = SettingsHelper.isEqualizerActive();

    @Bindable
    public boolean getIsEqualizerActive() {
        return isEqualizerActive;
    }

    /**
     * Private, so the equalizer flag changes only when onSharedPreferenceChanged sees the key
     * KEY_PREF_EQUALIZER_ACTIVE.
     */
    private void setEqualizerActive(boolean value) {
        isEqualizerActive = value;
        notifyPropertyChanged(BR.isEqualizerActive);
    }

    public boolean hasChanged() {
        return true;
    }


    private boolean showQuickFindButton = SettingsHelper.displayQuickFindButton();
    @Bindable
    public boolean getShowQuickFindButton() {
        return showQuickFindButton;
    }
    public void setShowQuickFindButton(boolean _showQuickFindButton) {
        showQuickFindButton = _showQuickFindButton;
        notifyPropertyChanged(BR.showQuickFindButton);
    }


    /**
     * Looks up a string resource whose name is the key plus a state suffix. For example, key
     * setting_is_eq_active with enabled true gives the name setting_is_eq_active_enabled.
     */
    private String getSummary(String key, boolean enabled) {
        String summary_res_name = key + (enabled ? "_enabled" : "_disabled");
        return ez.getStringByName(summary_res_name);
    }

    /**
     * Non-switch preferences are left untouched. A key missing from prefs reads as false, so the
     * disabled summary is shown.
     */
    public void updateSummary(SharedPreferences prefs, Preference pref) {

        if(pref instanceof SwitchPreference) {
            String key = pref.getKey();
            boolean selectedValue = prefs.getBoolean(key, false);
            updateSummary(pref, key, selectedValue);
        }
    }



    private void updateSummary(final Preference pref, String key, boolean selectedValue) {


                String summary = getSummary(key, selectedValue);
                pref.setSummary(summary);
    }



    /**
     * Refreshes the summary first, then tests the key against each known setting in turn. Only the
     * blocks that make a call change any state.
     */
    public void onSharedPreferenceChanged(SharedPreferences prefs, Preference pref, String key) {

        if(pref instanceof SwitchPreference) {
            boolean selectedValue = prefs.getBoolean(key, false);
            updateSummary(pref, key, selectedValue);
        }


        if(key.equals(SettingsModel.KEY_PREF_SKIP_ANCHORED)){

        }
        if (key.equals(SettingsModel.KEY_PREF_DYNAMIC_PLAYER_COLOR)) {
            boolean selectedValue = prefs.getBoolean(key, false);
            // True only when the stored value is false. The player background is therefore reset
            // when the option is switched off and left alone when it is switched on.
            if(!selectedValue==true) {
                // dynamic player color was turned off, reset the colors
                final ColorViewModel colorViewModel = ColorViewModel.getInstance();
                // reset the player background to default
                colorViewModel.resetPlayerBackground();
            }
        }
        if (key.equals(SettingsModel.KEY_PREF_DYNAMIC_ARTIST_COLOR)) {

        }
        if (key.equals(SettingsModel.KEY_PREF_DISPLAY_QUICK_SEARCH_BUTTON)) {
            boolean selectedValue = prefs.getBoolean(key, false);
            SettingsModel.getInstance().setShowQuickFindButton(selectedValue);
        }

        // Themes are deactivated on any change to this key, whether the new value is on or off,
        // because the stored value is not read here.
        if (key.equals(SettingsModel.KEY_PREF_THEME_ENGINE_ACTIVATED)) {
            final ColorViewModel colorViewModel = ColorViewModel.getInstance();

            // reset the theme colors to default
            colorViewModel.deactivateThemes();

        }
        if (key.equals(SettingsModel.KEY_PREF_DISPLAY_ENTRY_IMAGES)) {
            boolean selectedValue = prefs.getBoolean(key, false);
            setShowEntryImages(selectedValue);
        }
        if (key.equals(SettingsModel.KEY_PREF_USE_VECTOR_ICONS)) {

        }

        if (key.equals(SettingsModel.KEY_PREF_SUPPORT_COLORED_PLACEHOLDERS)) {

        }

        Log.e("preference changed: %s", key);
        if (key.equals(SettingsModel.KEY_PREF_USE_VECTOR_ICONS)) {

        }

        // A missing value reads as false, which turns the bound equalizer flag off.
        if (key.equals(SettingsModel.KEY_PREF_EQUALIZER_ACTIVE)) {
            boolean selectedValue = prefs.getBoolean(key, false);
            setEqualizerActive(selectedValue);
        }
        if (key.equals(SettingsModel.KEY_PREF_DISPLAY_IMAGES)) {
        }

        if (key.equals(SettingsModel.KEY_PREF_LOCKSCREEN_ACTIVATED)) {
        }

    }
}
