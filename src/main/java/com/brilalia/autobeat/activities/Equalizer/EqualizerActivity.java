/*
 * Hosts an EqualizerFragment as the single fragment of a SingleFragmentActivity, supplied through
 * createFragment.
 */
package com.brilalia.autobeat.activities.Equalizer;

import android.support.v4.app.Fragment;

import com.brilalia.autobeat.activities.SingleFragmentActivity;

public class EqualizerActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new EqualizerFragment();
    }
}
