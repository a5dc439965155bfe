/*
 * Builds its AlertDialog from the title argument and whatever device DeviceManager reports as
 * connected when the dialog is created; cancel closes it in either case.
 */
package com.brilalia.resynclib.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.model.Device;

/**
 * Dialog for the device this phone controls: it names the connected device and can disconnect
 * it.
 */
public class ControlDeviceDialogFragment extends DialogFragment {

    /**
     * The framework recreates fragments through this public no-argument constructor, which is why
     * the title travels in the arguments Bundle set by newInstance.
     */
    public ControlDeviceDialogFragment() {
        super();
    }

    /**
     * Create a new instance of ControlDeviceDialogFragment, providing "title"
     * as an argument.
     */
    public static ControlDeviceDialogFragment newInstance(String title) {
        ControlDeviceDialogFragment frag = new ControlDeviceDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getArguments().getString("title"));

        // Queried on each creation, including after recreation, so a device gone since the
        // fragment was made falls to the message branch.
        final Device device = DeviceManager.getInstance().getConnectedDevice();
        if (device == null) {
            builder.setMessage("no device is connected");
        } else {
            builder.setMessage(device.name + "\n" + device.lan_ip);
            builder.setPositiveButton("disconnect", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Acts on the device captured when the dialog was built, not one looked up at
                    // tap time.
                    device.disconnect();
                }
            });
        }

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
