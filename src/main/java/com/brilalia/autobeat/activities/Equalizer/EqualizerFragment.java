/*
 * Builds the equalizer screen and connects its widgets to the shared EqualizerWrapper, the music
 * stream volume and a Visualizer. onCreateView inflates the bound layout and creates one
 * EqualizerSlider per band, a preset spinner filled from the wrapper's configuration names, a
 * balance knob and two tabs. It hands the wrapper a callback, so configuration changes the wrapper
 * reports flow back into the sliders and the spinner. Creating the Visualizer waits for
 * RECORD_AUDIO permission, and the Visualizer feeds a peak/RMS level to the volume view. onPause
 * saves the wrapper state, releases the Visualizer and stops volume events; onResume registers
 * them again and rebuilds a released Visualizer.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.Manifest;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.databinding.FragmentEqualizerBinding;
import com.brilalia.autobeat.playback.EffectHelper;
import com.brilalia.autobeat.playback.SessionController;
import com.brilalia.autobeat.purchases.UnlockDialog;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.SystemEvents;
import com.brilalia.autobeat.utils.Android.ez.CompatUtils;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.PermissionsHelper;
import com.brilalia.autobeat.utils.Android.ez.Typefaces;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.AudioProcessing.Converter;
import com.brilalia.autobeat.utils.AudioProcessing.SoundMeter;
import com.brilalia.autobeat.utils.SimpleListener.SeekBarChangeListener;

import it.beppi.knoblibrary.Knob;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class EqualizerFragment extends Fragment implements SystemEvents.OnVolumeChangedListener {

    /**
     * Holds the band sliders; updateEqControls relies on child i being the slider for band i.
     */
    private LinearLayout mSliderContainer;
    private Spinner mEqualizerPresetSpinner;
    private Spinner mFxSpinner;
    private EqualizerVisualizerView mEqualizerVisualizer;
    private VolumeVisualizerView mVisualizerView;
    /**
     * Created on the first permitted initialization, then released and set to null in onPause.
     */
    private Visualizer mVisualizer;
    private MediaBrowserCompat mMediaBrowser;
    /**
     * Set by onPause after it releases mVisualizer, so that onResume knows to request a new one.
     */
    private boolean mVisualizerReleased;
    /**
     * Assigned in setupVolumeSlider during onCreateView; volumeChanged writes to it, and that
     * listener is only registered from onResume.
     */
    SeekBar volumeSlider;

    SessionController sessionController = null;

    /**
     * Fills the spinner with the name of every effect the device reports; names are added in array
     * order, so a spinner position indexes the same effects array.
     */
    private void setupEffectSpinner() throws java.lang.RuntimeException{
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item);
        final AudioEffect.Descriptor[] effects = AudioEffect.queryEffects();
        for (AudioEffect.Descriptor effect : effects) {
            spinnerAdapter.add(effect.name);
        }
        mFxSpinner.setAdapter(spinnerAdapter);
        mFxSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Asks EffectHelper for an instance of the chosen effect and enables it, or logs
                // when none comes back.
                AudioEffect.Descriptor selected = effects[position];
                AudioEffect effect = EffectHelper.getEffect(selected);
                if(effect == null)
                    Log.e("creating effect did not work");
                else
                    effect.setEnabled(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Attaches the preset adapter and selects the wrapper's current configuration name when there
     * is one; from then on, each spinner selection applies the configuration with that name.
     */
    private void setupPresetSpinner(final com.brilalia.autobeat.activities.Equalizer.EqualizerFragment.MySpinnerAdapter adapter, final EqualizerWrapper mEqualizer) {
        mEqualizerPresetSpinner.setAdapter(adapter);
        String lastSelection = mEqualizer.getCurrentConfigurationName();
        if (lastSelection != null) {
            int pos = adapter.getPosition(lastSelection);
            mEqualizerPresetSpinner.setSelection(pos);
        }

        mEqualizerPresetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Timber.d("selection changed to %d - %s", position, adapter.getItem(position));
                String selection = adapter.getItem(position);
                mEqualizer.applyConfiguration(selection);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Adds one slider per band, in band order, and links each slider to the shared equalizer
     * visualizer.
     */
    private void setupEqualizerControls(EqualizerWrapper equalizer) {
        for (short equalizerBandIndex = 0; equalizerBandIndex < equalizer.getNumberOfFrequencyBands(); equalizerBandIndex++) {
            EqualizerSlider slider = createEqControl(equalizerBandIndex, equalizer);
            // The int cast makes the tag box as an Integer; EqualizerSlider reads only an Integer
            // tag, so a Short would leave its position at -1. The tag is set before setVisualizer,
            // which reads it.
            slider.setTag((int) equalizerBandIndex);
            mSliderContainer.addView(slider);
            slider.setVisualizer(mEqualizerVisualizer);
        }
    }

    /**
     * setMin must come before setMax, which sizes the bar as max - min, and both must come before
     * setBandLevel, which sets progress to level - min. The listener comes last, so the initial
     * level is not sent back. Example: a range of -1500..1500 and a level of 300 give a 3000-step
     * bar at progress 1800.
     */
    private EqualizerSlider createEqControl(short band, EqualizerWrapper equalizer) {

        EqualizerSlider slider = new EqualizerSlider(getContext())
                .setMin(equalizer.getLowerEqualizerBandLevel())
                .setMax(equalizer.getUpperEqualizerBandLevel())
                .setFreq(equalizer.getCenterFreq(band))
                .setBandLevel(equalizer.getBandLevel(band))
                .setOnSeekBarChangeListener(new SeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags change the live band level, so programmatic moves such
                        // as updateEqControls are not echoed back.
                        if(fromUser)
                            equalizer.changeChannelValue(band, (short) progress);
                    }

                    @Override
                    public void onProgressChangeComplete(SeekBar seekBar, int progress, boolean fromUser) {
                        // Passes the final level on whenever a change completes, whatever fromUser
                        // says.
                        equalizer.configurationChangedByUser(band, (short) progress);
                    }

                });
        return slider;
    }

    /**
     * Moves each slider to config[i], taking child i as band i; config must not be longer than the
     * number of sliders.
     */
    private void updateEqControls(short[] config) {
        for (short i = 0; i < config.length; ++i) {
            short eqBandIdx = i;
            EqualizerSlider seekBar = (EqualizerSlider) mSliderContainer.getChildAt(i);
            seekBar.setBandLevel(config[eqBandIdx]);
        }
    }

    /**
     * Tab 0 shows the normal pane and hides the lock overlay; tab 1, the premium one, shows the
     * advanced pane under the lock overlay.
     */
    private void setupTabs(View v)
    {
        TabLayout tabs = (TabLayout) v.findViewById(R.id.eq_tabs);
        tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayout.Tab t = tabs.newTab().setText(R.string.eq_title);
        tabs.addTab(t);
        tabs.addTab(tabs.newTab().setText(R.string.eq_advanced));

        final FrameLayout tabNormal = (FrameLayout) v.findViewById(R.id.eq_tab_normal);
        final FrameLayout tabAdvanced = (FrameLayout) v.findViewById(R.id.eq_tab_advanced);
        final ConstraintLayout lockOverlay = (ConstraintLayout) v.findViewById(R.id.lock_overlay);
        Button purchaseButton = (Button) v.findViewById(R.id.unlockBtn);

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the unlock dialog from the lock overlay's button.
                UnlockDialog.showUnlockDialog();
            }
        });



        // The listener is attached only after both tabs exist, so it does not run for the initial
        // selection; the starting pane visibility comes from the layout.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    tabNormal.setVisibility(View.VISIBLE);
                    tabAdvanced.setVisibility(View.GONE);
                    lockOverlay.setVisibility(View.GONE);
                }else{
                    tabNormal.setVisibility(View.GONE);
                    tabAdvanced.setVisibility(View.VISIBLE);
                    lockOverlay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initializeVisualizerSafe()
    {
        // Only a grant is handled here, and it creates the visualizer.
        PermissionsHelper.getInstance().requestPermission(Manifest.permission.RECORD_AUDIO,
                new PermissionsHelper.PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        initializeVisualizer(3);

                    }
                });
    }

    /**
     * Rejects any argument other than 3 with UnsupportedOperationException; the permission
     * callback is its one caller and passes 3. It reuses an existing mVisualizer, otherwise it
     * attaches a new one to audio session 0, the output mix.
     */
    private void initializeVisualizer(int magicNumber) {
        if(magicNumber != 3)
            throw new UnsupportedOperationException("call to unsafe method without permission check");

        Timber.d("visualizer is initialized");
        int audioSessionId = 0;

        if(mVisualizer == null)
            mVisualizer = new Visualizer(audioSessionId);

        onVisualizerInitialized(mVisualizer, mVisualizerView);
    }


    private void setupVolumeSlider(View v) {
        volumeSlider = (SeekBar)  v.findViewById(R.id.eq_volume_slider);
        final AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The slider uses the music stream's own index range, so progress is a volume index and
        // needs no scaling.
        final int maxVol = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int currentVol = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        Timber.d("setup volume max: %d current: %d ", maxVol, currentVol);
        volumeSlider.setMax(maxVol);
        volumeSlider.setProgress(currentVol);
        // When CompatUtils.isVolumeFix reports true, the slider is disabled but still follows
        // volume changes.
        if(CompatUtils.isVolumeFix(mgr))
            volumeSlider.setEnabled(false);
        // Set after the initial progress, so that value is not written back. After that, every
        // progress change, including the ones volumeChanged makes, sets the stream volume with
        // flags 0, which shows no system volume UI.
        volumeSlider.setOnSeekBarChangeListener(new SeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
        });
    }

    private void onVisualizerInitialized(Visualizer visualizer, final VolumeVisualizerView mVisualizerView)
    {
        // Captures waveform only, at a quarter of the Visualizer's maximum rate, which is given in
        // milliHertz.
        int rate = Visualizer.getMaxCaptureRate() / 4;
        boolean waveform = true;
        boolean fft = false;

        // Below KitKat the visualizer is neither configured nor enabled, because peak/RMS
        // measurement needs that API level.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            visualizer.setMeasurementMode(Visualizer.MEASUREMENT_MODE_PEAK_RMS);
            visualizer.setDataCaptureListener(
                    new Visualizer.OnDataCaptureListener() {
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes,
                                                          int samplingRate) {
                            short[] shorts = Converter.BytesToShort(bytes, true);
                            SoundMeter.getDB(shorts);

                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Visualizer.MeasurementPeakRms measurementPeakRms =
                                        new Visualizer.MeasurementPeakRms();
                                int result = visualizer.getMeasurementPeakRms(measurementPeakRms);
                                if (result == Visualizer.SUCCESS) {
                                    int mPeak = measurementPeakRms.mPeak;
                                    // rms is in millibels; -9600 is silence
                                    double level = 1.0 - measurementPeakRms.mRms / -9600.0;
                                    // Worked levels: an mRms of -9600 gives 0, -4800 gives 0.5,
                                    // and 0 gives 1.0.
                                    mVisualizerView.updateVisualizer(level);
                                }
                            }
                        }
                        public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {}
                    }, rate, waveform, fft);
                // Enabled only after the capture listener is in place.
                visualizer.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate()");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated(savedInstanceState)");
        // Keeps this instance across configuration changes, so fields such as mVisualizer survive
        // while onCreateView runs again to build new views.
        setRetainInstance(true);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState) {
        super.onCreateView(inflater, parentContainer, savedInstanceState);
        Timber.d("onCreateView(LayoutInflater inflater, ViewGroup parentContainer, Bundle savedInstanceState)");

        FragmentEqualizerBinding binding = DataBindingUtil.inflate(inflater,  R.layout.fragment_equalizer, parentContainer, false);
        binding.setSkin(ColorViewModel.getInstance());

        View v = binding.getRoot();
        mSliderContainer = (LinearLayout) v.findViewById(R.id.eq_slider_container);
        mEqualizerPresetSpinner = (Spinner) v.findViewById(R.id.eq_spinner);
        mFxSpinner = (Spinner) v.findViewById(R.id.fx_spinner);
        mEqualizerVisualizer = (EqualizerVisualizerView) v.findViewById(R.id.eq_visualizer);
        mVisualizerView =  (VolumeVisualizerView) v.findViewById(R.id.eq_volume_visualizer_view);

        SwitchCompat mOnOffSwitch = (SwitchCompat) v.findViewById(R.id.equalizerOnOffSwitch);
        mOnOffSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                EqualizerWrapper.getInstance().setEnabled(b);
                SettingsHelper.setIsEqualizerActive(b);
            }
        });

        // The listener is already attached, so restoring the saved state, when it differs from the
        // switch's current state, also enables or disables EqualizerWrapper.
        mOnOffSwitch.setChecked(SettingsHelper.isEqualizerActive());

        setupTabs(v);
        setupVolumeSlider(v);
        // The visualizer may come later, at whatever point permission is granted.
        initializeVisualizerSafe();

        EqualizerWrapper mEqualizer = EqualizerWrapper.getInstance();

        // The sliders must exist before the callback is registered, because onConfigurationChanged
        // writes into them by index.
        setupEqualizerControls(mEqualizer);

        final com.brilalia.autobeat.activities.Equalizer.EqualizerFragment.MySpinnerAdapter spinnerAdpter =
                MySpinnerAdapter.getAdapterFromEqualizer(getContext(), mEqualizer);

        // This callback is bound to this view hierarchy's sliders, adapter and spinner. The
        // wrapper singleton uses it to report configuration values, newly added presets and
        // changes of the current preset.
        mEqualizer.setCallback(new EqualizerWrapper.EqualizerWrapperCallback() {
            @Override
            public void onConfigurationChanged(short[] newConfig) {
                updateEqControls(newConfig);
            }

            @Override
            public void onConfigurationAdded(String name) {
                Timber.d("spinner adapter add %s", name);
                spinnerAdpter.add(name);
            }

            @Override
            public void onCurrentConfigurationChanged(String name) {
                int pos = spinnerAdpter.getPosition(name);
                mEqualizerPresetSpinner.setSelection(pos);
            }
        });


        // Runs after the callback is set, and uses the same adapter that the callback adds names
        // to.
        setupPresetSpinner(spinnerAdpter, mEqualizer);


        final Knob balanceKnob = (Knob) v.findViewById(R.id.knobBalance);

        balanceKnob.setOnStateChanged(new Knob.OnStateChanged() {
            @Override
            public void onState(int state) {

                // For state s, left = (12 - s)/12 and right = s/12, so the two sum to 1: s = 0
                // gives 1 and 0, s = 6 gives 0.5 and 0.5, s = 12 gives 0 and 1.
                float left = (12.0F - state) / 12.0F;
                float right = state / 12.0F;

                mEqualizer.setBalance(left,right);
            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart()");
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemEvents system = SystemEvents.getInstance();
        // Registered here and removed in onPause, so volume events reach volumeSlider only while
        // the fragment is resumed.
        system.addOnVolumeChangedListener(this);
        // The visualizer is rebuilt only after onPause released it; the first one comes from
        // onCreateView.
        if(mVisualizerReleased) {
            mVisualizerReleased = false;
            initializeVisualizerSafe();
        }
        Timber.d("onResume()");
    }


    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause()");
        EqualizerWrapper mEqualizer = EqualizerWrapper.getInstance();
        // Saves the wrapper's state with the activity each time the fragment pauses.
        if(mEqualizer != null)
            mEqualizer.saveState(getActivity());

        // Teardown order: stop capture, drop the listener, free the native visualizer, then set
        // the field to null and raise the flag, so the next initialization creates a fresh one.
        if(mVisualizer != null) {
            mVisualizer.setEnabled(false);
            mVisualizer.setDataCaptureListener(null, 0, false, false);
            mVisualizer.release();
            mVisualizer = null;
            mVisualizerReleased = true;
        }

        SystemEvents system = SystemEvents.getInstance();
        system.removeOnVolumeChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState(Bundle outState)");
    }

    /**
     * Spinner adapter whose rows show a genre icon before each preset name.
     */
    private static class MySpinnerAdapter extends ArrayAdapter<String> {

        private MySpinnerAdapter(Context context, int resource, List<String> items) {
            super(context, resource, items);
        }

        /**
         * Rewrites the row text. The preset name, lower-cased with spaces turned into underscores,
         * names a string resource, so "Hip Hop" looks up ic_genre_hip_hop, with
         * R.string.ic_genre_normal as the fallback. That identifier goes to
         * Typefaces.insertGenreIcon together with a format string that has a %1$s slot, three
         * spaces and the name. Each call starts from the item text the superclass just set, so
         * rewrites do not pile up.
         */
        private View getIconView(TextView preset_view)
        {
            String presetName = preset_view.getText().toString();
            int identifier = ez.getStringIdentifierByName("ic_genre_" + presetName.toLowerCase().replace(' ', '_'), R.string.ic_genre_normal);
            preset_view.setText(Typefaces.insertGenreIcon("%1$s   " + presetName, identifier));
            return preset_view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            return getIconView(view);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            return getIconView(view);
        }

        /**
         * Builds the adapter over an empty list and then fills that list with every configuration
         * name. ArrayAdapter keeps the list it was given, so those names become its items, in the
         * wrapper's order.
         */
        public static com.brilalia.autobeat.activities.Equalizer.EqualizerFragment.MySpinnerAdapter getAdapterFromEqualizer(Context ctx, EqualizerWrapper configurations) {
            ArrayList<String> equalizerPresetNames = new ArrayList<>();
            com.brilalia.autobeat.activities.Equalizer.EqualizerFragment.MySpinnerAdapter mEqualizerPresetSpinnerAdapter = new com.brilalia.autobeat.activities.Equalizer.EqualizerFragment.MySpinnerAdapter(ctx, android.R.layout.simple_spinner_item, equalizerPresetNames);
            mEqualizerPresetSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            for (String config : configurations.getAllConfigurations()) {
                equalizerPresetNames.add(config);
            }
            return mEqualizerPresetSpinnerAdapter;
        }
    }

    @Override
    public void volumeChanged(int volumeIndex) {
        volumeSlider.setProgress(volumeIndex);
    }
}
