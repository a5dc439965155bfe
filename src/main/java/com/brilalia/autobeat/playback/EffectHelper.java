package com.brilalia.autobeat.playback;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.EnvironmentalReverb;
import android.media.audiofx.Equalizer;
import android.media.audiofx.LoudnessEnhancer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;

import com.brilalia.autobeat.utils.Android.ez.Log;

import java.util.UUID;

public class EffectHelper {

    /**
     * Creates the effect a descriptor (from AudioEffect.queryEffects) stands for, on the global
     * output mix (session 0), like the equalizer of PlaybackController. Returns null for a type
     * without a public effect class or when the device refuses to create it.
     */
    public static AudioEffect getEffect(AudioEffect.Descriptor descriptor) {
        UUID type = descriptor.type;
        try {
            if (AudioEffect.EFFECT_TYPE_EQUALIZER.equals(type)) { return new Equalizer(0, 0); }
            if (AudioEffect.EFFECT_TYPE_BASS_BOOST.equals(type)) { return new BassBoost(0, 0); }
            if (AudioEffect.EFFECT_TYPE_VIRTUALIZER.equals(type)) { return new Virtualizer(0, 0); }
            if (AudioEffect.EFFECT_TYPE_PRESET_REVERB.equals(type)) { return new PresetReverb(0, 0); }
            if (AudioEffect.EFFECT_TYPE_ENV_REVERB.equals(type)) { return new EnvironmentalReverb(0, 0); }
            if (AudioEffect.EFFECT_TYPE_LOUDNESS_ENHANCER.equals(type)) { return new LoudnessEnhancer(0); }
        } catch (RuntimeException e) {
            Log.e(e, "effect %s could not be created", descriptor.name);
        }
        return null;
    }
}
