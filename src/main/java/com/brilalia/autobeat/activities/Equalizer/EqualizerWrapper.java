/*
 * Keeps one process-wide wrapper around an Android Equalizer and tracks which named configuration
 * is in use: a built-in preset, listed by index, or a custom band-level array kept in a map by
 * name. Band count and level range are read once at construction, when the last configuration name
 * and custom map are also restored from key-value storage; saveState writes them back.
 * changeChannelValue sets live levels and configurationChangedByUser stores them as the custom
 * configuration, while applyConfiguration switches between presets and custom arrays. Results
 * reach the UI through the callback, and balance changes go to a separate FxListener.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.content.Context;
import android.media.audiofx.Equalizer;
import android.widget.Toast;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Storage.IKeyValueStorage;
import com.brilalia.autobeat.utils.Storage.KeyValueSharedPrefStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class EqualizerWrapper {

    /**
     * Created by the first getInstance call; once it exists, an Equalizer passed later is ignored.
     */
    private static EqualizerWrapper instance;
    private static final String EQ_SETTING_CUSTOM = "Custom";
    private static final String EQ_STATE = "autobeat_equalizer_state";

    /**
     * Shared storage holding one saved EqualizerState under the EQ_STATE key.
     */
    private static IKeyValueStorage<String, EqualizerState> eqStorage = new KeyValueSharedPrefStorage<>(EQ_STATE);

    /**
     * saveState fills lastConfigName and customConfigs, while lastConfigPos keeps its default of
     * 0.
     */
    public class EqualizerState {
        public int lastConfigPos = 0;
        public String lastConfigName = "Normal";
        public Map<String, short[]> customConfigs = null;

    }

    /** Global audio output session */
    private static final int GLOBAL_AUDIO_SESSION = 0;


    private Equalizer mEqualizer;
    private EqualizerWrapper mInstance;
    private final short mNumberFrequencyBands;
    private final short mLowerEqualizerBandLevel;
    private final short mUpperEqualizerBandLevel;

    /**
     * Preset names in preset index order, so a name's list index is the index usePreset takes.
     */
    ArrayList<String> eqPresetNames = new ArrayList<>();
    /**
     * Custom band-level arrays by name, one value per band; as a HashMap its name order is not
     * fixed.
     */
    Map<String, short[]> customConfigurations = new HashMap<String, short[]>();

    /**
     * True while a built-in preset defines the band levels; changeChannelValue uses it to copy
     * those levels into explicit band settings before the first manual change.
     */
    private boolean mIsPresetActive = true;
    private String mCurrentConfigurationName;

    /**
     * Placeholder that only logs, so events raised before setCallback do not fail.
     */
    private EqualizerWrapperCallback mCallback = new EqualizerWrapperCallback() {
        @Override
        public void onConfigurationChanged(short[] newConfig) {
            Timber.e("callback is not set");
        }

        @Override
        public void onConfigurationAdded(String name) {
            Timber.e("callback is not set");
        }

        @Override
        public void onCurrentConfigurationChanged(String name) {
            Timber.e("callback is not set");
        }
    };

    public String getCurrentConfigurationName() {
        return mCurrentConfigurationName;
    }

    public void setCallback(EqualizerWrapperCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Builds the singleton around eq on the first call only.
     */
    public static EqualizerWrapper getInstance(Equalizer eq){
        if(instance == null){
            instance = new EqualizerWrapper(eq);
        }
        return instance;
    }

    /**
     * Before the service has made one, this makes the instance on the global audio session.
     */
    public static EqualizerWrapper getInstance(){
        if(instance == null){
            return getInstance(new Equalizer(0, GLOBAL_AUDIO_SESSION));
        }
        return instance;
    }

    public Equalizer getEqualizer(){
        return mEqualizer;
    }

    /**
     * Assigns the live custom map, not a new one, to the saved state.
     */
    public void saveState(Context ctx){
        Timber.d("save current equalizer state");

        EqualizerState state = new EqualizerState();
        state.lastConfigName = mCurrentConfigurationName;
        state.customConfigs = customConfigurations;

        eqStorage.put(EQ_STATE, state);
    }

    /**
     * Returns whatever is stored under EQ_STATE; the constructor treats null as no saved state.
     */
    public EqualizerState loadState(){
        EqualizerState config = eqStorage.get(EQ_STATE, EqualizerState.class);
        return config;
    }



    public interface EqualizerWrapperCallback {
        void onConfigurationChanged(short[] newConfig);
        void onConfigurationAdded(String name);
        void onCurrentConfigurationChanged(String name);
    }

    /**
     * The getters below serve band count and range from these fields. A restored name is only
     * recorded; band levels stay as they are until applyConfiguration runs. A saved custom map
     * replaces the empty one.
     */
    private EqualizerWrapper(Equalizer eq) {
        mEqualizer = eq;
        EqualizerState lastState = loadState();

        mNumberFrequencyBands = mEqualizer.getNumberOfBands();
        mLowerEqualizerBandLevel = mEqualizer.getBandLevelRange()[0];
        mUpperEqualizerBandLevel = mEqualizer.getBandLevelRange()[1];

        if(lastState != null) {
            Timber.d("found equalizer state");
            mCurrentConfigurationName = lastState.lastConfigName;
            if(lastState.customConfigs != null) {
                customConfigurations = lastState.customConfigs;
            }
        }

        initPresets(eq);
    }

    /**
     * On the first change while a preset is active, every band's current level is written back
     * first, turning the preset's values into explicit settings, and the flag is cleared so later
     * calls set only the given band.
     */
    public void changeChannelValue(short band, short val) {
        if(mIsPresetActive) {
            short[] currentConfig = getCurrentEqualizerConfiguration();
            for (short i = 0; i < currentConfig.length; i++) {
                mEqualizer.setBandLevel(i, currentConfig[i]);
            }
            mIsPresetActive = false;
        }
        mEqualizer.setBandLevel(band, val);
    }

    private boolean isPresetActive(){
        return mIsPresetActive;
    }

    /**
     * Reads names for preset indexes 0 to getNumberOfPresets()-1.
     */
    private void initPresets(Equalizer equalizer){
        for(short i = 0 ; i < equalizer.getNumberOfPresets(); i++){
            String presetName = equalizer.getPresetName(i);
            eqPresetNames.add(presetName);
        }
    }

    /**
     * Presets first, then custom names in map order.
     */
    public List<String> getAllConfigurations(){
        List<String> configNames = new ArrayList<>();
        configNames.addAll(eqPresetNames);
        configNames.addAll(customConfigurations.keySet());
        return configNames;
    }

    /**
     * Reads every band's level, puts value into the edited band (band must be below the band count
     * or the array write throws) and stores the array under the custom name. It neither writes to
     * the equalizer nor changes mCurrentConfigurationName; the callback hears the name first and
     * the new levels second.
     */
    public void configurationChangedByUser(short band, short value){
        short[] configValues = getCurrentEqualizerConfiguration();

        Timber.d("onUserEqChangesComplete - new config: %s", Arrays.toString(configValues));
        configValues[band] = value;
        String configName = getCustomConfig();
        Timber.d("make changes to custom config: %s", configName);
        mCallback.onCurrentConfigurationChanged(configName);
        customConfigurations.put(configName, configValues);
        mCallback.onConfigurationChanged(configValues);
    }
    /**
     * With no custom entries it adds "Custom" mapped to null and announces it; otherwise it
     * returns the first name in the HashMap's iteration order.
     */
    private String getCustomConfig(){
        if(customConfigurations.isEmpty()){
            customConfigurations.put(EQ_SETTING_CUSTOM, null);
            mCallback.onConfigurationAdded(EQ_SETTING_CUSTOM);
        }
        return new ArrayList<String>(customConfigurations.keySet()).get(0);
    }

    /**
     * The name is stored before the preset check, so it changes even if that check throws.
     */
    public void applyConfiguration(String selection) {
        boolean isEqPreset = eqPresetNames.contains(selection);

        // save the selection
        mCurrentConfigurationName = selection;

        // configuration is preset ?
        if(isEqPreset){
            // get the index of the preset
            int position = eqPresetNames.indexOf(selection);

            // check that the preset at this index has the selected name
            if(!mEqualizer.getPresetName((short)position).equals(selection)) {
                throw new IllegalArgumentException("something in the eq is messed up");
            }
            Log.e("selection is a preset %d", position);

            // A failed usePreset shows a toast and leaves the preset flag unchanged; the callback
            // still gets whatever levels the equalizer reports.
            try {
                mEqualizer.usePreset((short) position);
                mIsPresetActive = true;
            } catch (Exception e) {
                Log.e(e, "error in equalizer preset");
                Toast.makeText(AutobeatApp.getContext(), "error in equalizer preset", Toast.LENGTH_SHORT).show();
            }

            short[] config = getCurrentEqualizerConfiguration();
            mCallback.onConfigurationChanged(config);
        }else {
            // custom configuration
            Timber.d("selection is not a preset");
            // Clearing the flag first makes changeChannelValue set each band directly without the
            // preset copy-back. selection must map to a stored array: a missing name or the null
            // placeholder from getCustomConfig makes setCurrentEqualizerConfiguration throw
            // NullPointerException.
            mIsPresetActive = false;
            short[] config = customConfigurations.get(selection);
            setCurrentEqualizerConfiguration(config);
            mCallback.onConfigurationChanged(config);
        }
    }

    /**
     * Writes config[i] to band i through changeChannelValue, one band at a time.
     */
    private void setCurrentEqualizerConfiguration(short[] config){
        for(short i=0; i<config.length; i++){
            changeChannelValue(i, config[i]);
        }
    }

    /**
     * If a read throws, the error is logged and the bands not yet read stay 0 in the returned
     * array.
     */
    private short[] getCurrentEqualizerConfiguration() {
        short[] config = new short[mNumberFrequencyBands];
        try {
            for (short eqBandIdx = 0; eqBandIdx < mNumberFrequencyBands; eqBandIdx++) {
                config[eqBandIdx] = mEqualizer.getBandLevel(eqBandIdx);
            }
        } catch (Exception e) {
            Log.e(e, "could not access eq parameters: ");
        }
        return config;
    }


    /**
     * Equalizer reports the centre frequency in milliHertz.
     */
    public int getCenterFreq(short band){
        return mEqualizer.getCenterFreq(band);
    }

    public short getBandLevel(short band){
        return mEqualizer.getBandLevel(band);
    }

    /**
     * Bounds cached at construction, in millibels as Equalizer reports them.
     */
    public int getLowerEqualizerBandLevel(){
        return mLowerEqualizerBandLevel;
    }

    public int getUpperEqualizerBandLevel(){
        return mUpperEqualizerBandLevel;
    }

    public short getNumberOfFrequencyBands(){
        return mNumberFrequencyBands;
    }

    public void setEnabled(boolean b) {
        mEqualizer.setEnabled(b);
    }

    /**
     * Applies a preset by index directly, without updating mIsPresetActive or the current name.
     */
    public void usePreset(short selectedPreset) {
        mEqualizer.usePreset(selectedPreset);
    }

    /**
     * Single balance listener; addFxListener replaces any earlier one.
     */
    private FxListener fxlistener = null;

    /**
     * Does nothing when no listener is set.
     */
    public void setBalance(float left, float right){
        if(fxlistener != null){
            fxlistener.onBalanceChanged(left, right);
        }
    }

    public void addFxListener(FxListener listener) { fxlistener = listener; }

    public interface FxListener{
        void onBalanceChanged(float left, float right);
    }
}
