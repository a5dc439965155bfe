package com.brilalia.autobeat.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brilalia.autobeat.utils.Android.ez.ActivityBase;

/**
 * Hosts the single fragment that the subclass creates, filling the whole content area. A fragment
 * restored after a configuration change is kept instead of creating a new one.
 */
public abstract class SingleFragmentActivity extends ActivityBase {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(android.R.id.content) == null) {
            fm.beginTransaction()
                    .add(android.R.id.content, createFragment())
                    .commit();
        }
    }
}
