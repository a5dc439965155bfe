/*
 * Creates a BassBoost on audio session 0 with priority 0 and enables it; release disables it, then
 * frees the native effect.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.media.audiofx.BassBoost;

public class BassBoostWrapper {

    private final BassBoost bassBoost;


    public BassBoostWrapper() {
        this.bassBoost = new BassBoost(0, 0);
        bassBoost.setEnabled(true);
        if (bassBoost.getStrengthSupported()) {
            // Writes back the effect's own rounded strength, unchanged.
            final short roundedStrength = bassBoost.getRoundedStrength();
            bassBoost.setStrength(roundedStrength);
        }
    }

    public void release() {
        bassBoost.setEnabled(false);
        bassBoost.release();
    }
}
