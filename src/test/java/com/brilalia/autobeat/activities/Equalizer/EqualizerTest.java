/*
 * Tests the equalizer screen under Robolectric against DeviceEqualizer, a shadow engine that
 * reports a set band count, a -15..15 dB range and two presets, and applies a preset's band levels
 * when that preset is chosen. Before each test, newProcess clears the EqualizerWrapper singleton,
 * so the next screen builds a new Equalizer that sees the current band count. A test opens the
 * screen through the main menu or directly, drives it with taps, clicks and spinner selections,
 * and then reads the levels back from the equalizer that the wrapper holds. AppHost.idle() after
 * each step lets queued main-looper work finish before anything is asserted.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilalia.autobeat.AppHost;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Config swaps in DeviceEqualizer for every Equalizer made during these tests, including the
 * one the wrapper builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerTest.DeviceEqualizer.class)
public class EqualizerTest {

    /**
     * The device's equalizer engine, as a phone's audio framework reports it: 5 bands of -15..15 dB
     * and two presets. Robolectric's ShadowEqualizer knows only the band count and no presets, and
     * fails on a band level that was never set.
     */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Each name's index is also its row in LEVELS, so preset 1 is "Rock" with LEVELS[1].
         */
        static final String[] PRESETS = {"Normal", "Rock"};
        /**
         * Levels are in millibels, as Equalizer band levels are, so 300 is 3 dB and -100 is the
         * "-1.0 db" that aPresetAppliesItsLevels expects.
         */
        static final short[][] LEVELS = {{300, 0, 0, 0, 300}, {500, 300, -100, 300, 500}};
        /**
         * Indexed by band and returned for PARAM_CENTER_FREQ; five entries, so any band index from
         * 5 up would throw.
         */
        static final int[] CENTER_MHZ = {60000, 230000, 910000, 3600000, 14000000};
        /**
         * Static, so every Equalizer made in a test reports the same count; newProcess sets it to
         * 5 and a test may lower it before opening the screen.
         */
        static short bands;

        /**
         * The Equalizer this shadow stands behind, used to push a preset's levels back through its
         * public setter.
         */
        @RealObject
        Equalizer equalizer;

        /**
         * Answers reads of parameters that were never set. The request holds the parameter id as
         * an int at offset 0 and, for per-band or per-preset requests, an int index at offset 4.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer param) {
            // Duplicating gives a native-order view without changing the caller's buffer's
            // position or byte order.
            param = param.duplicate().order(ByteOrder.nativeOrder());
            // 32 bytes holds the longest answer, a preset name plus its terminating zero byte.
            ByteBuffer value = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
            switch (param.getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS: value.putShort(bands); break;
                case Equalizer.PARAM_LEVEL_RANGE: value.putShort((short) -1500).putShort((short) 1500); break;
                // An unset band reads as 0 dB here instead of failing as the stock shadow does.
                case Equalizer.PARAM_BAND_LEVEL: value.putShort((short) 0); break;
                case Equalizer.PARAM_CENTER_FREQ: value.putInt(CENTER_MHZ[param.getInt(4)]); break;
                case Equalizer.PARAM_GET_NUM_OF_PRESETS: value.putShort((short) PRESETS.length); break;
                // The name is written as bytes followed by a zero byte, a terminated string.
                case Equalizer.PARAM_GET_PRESET_NAME: value.put(PRESETS[param.getInt(4)].getBytes()).put((byte) 0); break;
                // Band count aside, every parameter not listed is left to ShadowEqualizer.
                default: return super.getDefaultParameter(param);
            }
            // Flipping makes the buffer readable from 0 up to the last byte written.
            value.flip();
            return Optional.of(value);
        }

        /** Using a preset sets its band levels. */
        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            // The stock shadow stores the value first, so the current preset is kept before its
            // levels are applied.
            int status = super.native_setParameter(psize, param, vsize, value);
            // For PARAM_CURRENT_PRESET the value is the preset index as a short; 1 picks {500,
            // 300, -100, 300, 500}, and each setBandLevel comes back here as a band-level write,
            // which this branch ignores.
            if (AudioEffect.byteArrayToInt(param) == Equalizer.PARAM_CURRENT_PRESET) {
                short[] levels = LEVELS[AudioEffect.byteArrayToShort(value)];
                for (short band = 0; band < levels.length; band++) {
                    equalizer.setBandLevel(band, levels[band]);
                }
            }
            return status;
        }
    }

    /** A new app process: no equalizer made yet. */
    @Before
    public void newProcess() throws Exception {
        // a spinner tells of a selection at its next layout, as on Android, not at once
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Reset every test so a three-band run cannot leak into the next.
        DeviceEqualizer.bands = 5;
        // Setting the private static instance to null makes EqualizerWrapper.getInstance() build a
        // new equalizer, as in a new process; theStateIsBackWhenTheScreenReopens calls this
        // halfway to test saved state.
        Field instance = EqualizerWrapper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // Cleared so test classes run later get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Opens the equalizer as the main menu's equalizer button does. */
    private static ActivityController<EqualizerActivity> openFromMenu() throws Exception {
        // Robolectric records the intent from the menu click without starting anything, so the
        // equalizer activity is built from that recorded intent.
        Activity main = AppHost.launch().get();
        shadowOf(main).clickMenuItem(R.id.menu_equalizer_button);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<EqualizerActivity> eq = Robolectric.buildActivity(EqualizerActivity.class, intent).setup();
        AppHost.idle();
        return eq;
    }

    /** Opens the equalizer before the music service has started. */
    private static ActivityController<EqualizerActivity> open() {
        // setup() runs create, start and resume with no main activity launched first.
        ActivityController<EqualizerActivity> eq = Robolectric.buildActivity(EqualizerActivity.class).setup();
        AppHost.idle();
        return eq;
    }

    private static Equalizer equalizer() {
        return EqualizerWrapper.getInstance().getEqualizer();
    }

    private static short[] levels() {
        // Reads bands 0..4, so it suits only the five-band tests.
        short[] levels = new short[5];
        for (short band = 0; band < 5; band++) {
            levels[band] = equalizer().getBandLevel(band);
        }
        return levels;
    }

    private static void touch(View view, float x, float y) {
        // A down and an up at one point make a tap; idling afterwards runs what the seek bar's
        // listeners posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    /** Taps the top of a band's slider, its highest level. */
    private static void raiseBand(Activity activity, int band) {
        // Each child of the container is one band's row, in band order.
        LinearLayout sliders = activity.findViewById(R.id.eq_slider_container);
        SeekBar seekBar = sliders.getChildAt(band).findViewById(R.id.equalizerSeekbar);
        // The top padding is where the slider reaches its maximum; x of 5 just lands inside the
        // view.
        touch(seekBar, 5, seekBar.getPaddingTop());
    }

    @Test
    public void movingABandSliderSetsThatBandAndKeepsItAsCustom() throws Exception {
        Activity activity = openFromMenu().get();
        raiseBand(activity, 2);

        // Bands other than 2 keep the first preset's levels {300, 0, 0, 0, 300}; band 2 reaches
        // 1500, the top of the -1500..1500 range.
        assertArrayEquals(new short[]{300, 0, 1500, 0, 300}, levels());
        assertEquals("Custom", ((Spinner) activity.findViewById(R.id.eq_spinner)).getSelectedItem());
    }

    @Test
    public void aBandSliderWorksOnADeviceWithThreeBands() {
        // Set after newProcess but before open(), so the new equalizer has three bands and band 2
        // is the last slider.
        DeviceEqualizer.bands = 3;
        Activity activity = open().get();
        raiseBand(activity, 2);

        assertEquals("Custom", ((Spinner) activity.findViewById(R.id.eq_spinner)).getSelectedItem());
    }

    @Test
    public void aPresetAppliesItsLevels() {
        Activity activity = open().get();
        Spinner presets = activity.findViewById(R.id.eq_spinner);
        // With real spinner selection, the selection is reported only at the next layout, so the
        // idle below is needed before the levels change.
        presets.setSelection(1);
        AppHost.idle();

        assertEquals("Rock", presets.getSelectedItem());
        assertArrayEquals(DeviceEqualizer.LEVELS[1], levels());
        LinearLayout sliders = activity.findViewById(R.id.eq_slider_container);
        // Band 2 of Rock is -100 millibels, shown as -1.0 dB.
        assertEquals("-1.0 db", ((TextView) sliders.getChildAt(2).findViewById(R.id.eq_val_label)).getText());
    }

    @Test
    public void theSwitchTurnsTheEqualizerOnAndOff() {
        View onOff = open().get().findViewById(R.id.equalizerOnOffSwitch);
        // Each click flips both the live equalizer and the stored setting.
        onOff.performClick();
        assertTrue(equalizer().getEnabled());
        assertTrue(SettingsHelper.isEqualizerActive());
        onOff.performClick();
        assertFalse(equalizer().getEnabled());
        assertFalse(SettingsHelper.isEqualizerActive());
    }

    @Test
    public void theStateIsBackWhenTheScreenReopens() throws Exception {
        ActivityController<EqualizerActivity> first = open();
        first.get().findViewById(R.id.equalizerOnOffSwitch).performClick();
        raiseBand(first.get(), 4);
        // Destroying the first screen before newProcess means the second can only restore Custom,
        // the raised band 4 and the on state from what was saved.
        first.pause().stop().destroy();

        newProcess();
        Activity activity = open().get();
        assertEquals("Custom", ((Spinner) activity.findViewById(R.id.eq_spinner)).getSelectedItem());
        assertArrayEquals(new short[]{300, 0, 0, 0, 1500}, levels());
        assertTrue(equalizer().getEnabled());
    }

    @Test
    public void theVolumeSliderSetsTheMusicVolume() {
        SeekBar volume = open().get().findViewById(R.id.eq_volume_slider);
        // Tapping at the right edge sets the slider's maximum, which should give the music
        // stream's maximum volume.
        touch(volume, volume.getWidth() - 1, volume.getHeight() / 2f);

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theVisualizerShowsTheLoudness() throws Exception {
        // The grant comes before the screen opens, so the fragment can create its Visualizer;
        // reflection then reads that private field.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EqualizerActivity activity = open().get();
        Field field = EqualizerFragment.class.getDeclaredField("mVisualizer");
        field.setAccessible(true);
        Visualizer visualizer = (Visualizer) field.get(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        shadowOf(visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getPeakRms(Visualizer.MeasurementPeakRms measurement) {
                // Every capture reports an RMS of -4800 millibels and success.
                measurement.mRms = -4800;
                return Visualizer.SUCCESS;
            }
        });
        shadowOf(visualizer).triggerDataCapture();

        View meter = activity.findViewById(R.id.eq_volume_visualizer_view);
        Canvas canvas = new Canvas();
        meter.draw(canvas);
        // For that loudness the meter is expected to draw a rectangle exactly half its width, with
        // a delta of 0.
        assertEquals(meter.getWidth() / 2, shadowOf(canvas).getLastDrawnRect().rect.width(), 0f);
    }

    @Test
    public void thePremiumTabStaysLockedWhenNothingIsBought() {
        Activity activity = open().get();
        ((TabLayout) activity.findViewById(R.id.eq_tabs)).getTabAt(1).select();
        View lock = activity.findViewById(R.id.lock_overlay);
        assertEquals(View.VISIBLE, lock.getVisibility());

        activity.findViewById(R.id.unlockBtn).performClick();
        // button1 is the dialog's positive button; with nothing bought, the purchase fails with a
        // toast and the lock stays visible.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppHost.idle();

        assertEquals("purchase failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, lock.getVisibility());
    }
}
