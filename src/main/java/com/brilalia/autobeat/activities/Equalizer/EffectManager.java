/*
 * Logs, at error level, the name and type UUID of every audio effect that AudioEffect.queryEffects
 * reports.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.media.audiofx.AudioEffect;

import com.brilalia.autobeat.utils.Android.ez.Log;

public class EffectManager {

    public static void listEffects()
    {
        AudioEffect.Descriptor[] effects = AudioEffect.queryEffects();
        for (AudioEffect.Descriptor effect : effects) {
            Log.e(effect.name+", type: "+effect.type.toString());
        }
    }
}
