/*
 * Shows either the device selection dialog or the device control dialog on the activity's support
 * fragment manager, and returns the shown fragment. Both methods ignore sampleData, pass the same
 * fixed title and use the same fragment tag.
 */
package com.brilalia.resynclib.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class DeviceDialogPresenter {

    public static DialogFragment showDialogFragment(AppCompatActivity context, int sampleData) {
        FragmentManager fm = context.getSupportFragmentManager();
        SelectDeviceDialogFragment selectDeviceDialog = SelectDeviceDialogFragment.newInstance("Some Title");
        selectDeviceDialog.show(fm, "fragment_edit_name");
        return selectDeviceDialog;
    }

    public static DialogFragment showControllerDialogFragment(AppCompatActivity context, int sampleData) {
        FragmentManager fm = context.getSupportFragmentManager();
        ControlDeviceDialogFragment selectDeviceDialog = ControlDeviceDialogFragment.newInstance("Some Title");
        selectDeviceDialog.show(fm, "fragment_edit_name");
        return selectDeviceDialog;
    }
}
