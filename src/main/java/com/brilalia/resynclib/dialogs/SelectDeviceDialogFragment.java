/*
 * Builds an alert dialog that lists the devices held by the DeviceManager singleton and lets the
 * user pick one. onCreateDialog wraps each Device in a DeviceViewModel, feeds the list to a
 * RecyclerAdapter, and registers a callback that rebuilds the list whenever the devices change.
 * Clicking a row shows a toast, passes the device to selectDevice, detaches the click listener and
 * dismisses the dialog. onDismiss unregisters the stored callback, so the devicesCallback field
 * links setup and teardown.
 */
package com.brilalia.resynclib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.R;
import com.brilalia.resynclib.android.RecyclerView.ItemWrapper;
import com.brilalia.resynclib.android.RecyclerView.RecyclerAdapter;
import com.brilalia.resynclib.model.Device;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog and read in onDismiss to unregister; it stays null until a dialog has
     * been created.
     */
    private DeviceManager.Callback devicesCallback;

    public SelectDeviceDialogFragment() {
        super();
    }
    /**
     * Create a new instance of SelectDeviceDialogFragment, providing "title"
     * as an argument.
     */
    public static SelectDeviceDialogFragment newInstance(String title) {
        SelectDeviceDialogFragment frag = new SelectDeviceDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // Arguments set here are kept by the framework when the fragment is recreated, which
        // constructor parameters would not be.
        frag.setArguments(args);
        return frag;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.connect_to_device);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the AlertDialog receives the view through setView.
        final View dialoglayout = inflater.inflate(R.layout.device_select_dialog,
                null);
        final TextView messageView = (TextView) dialoglayout.findViewById(R.id.message_view);
        final RecyclerView recyclerView = (RecyclerView) dialoglayout.findViewById(R.id.list_view);
        builder.setView(dialoglayout);



        DeviceManager deviceManager = DeviceManager.getInstance();
        // The message is the resource string, then two spaces, then the network name.
        messageView.setText(getString(R.string.devices_in_network) + "  " + deviceManager.getNetworkName());
        List<Device> devices = deviceManager.getDevices();
        List<ItemWrapper> items = new ArrayList<>();
        for (Device device : devices) {
            items.add(new DeviceViewModel(device));
        }
        final RecyclerAdapter adapter = new RecyclerAdapter(items);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // On every change, the whole wrapper list is rebuilt from the manager and swapped into the
        // adapter. devicesAvailable is not consulted. It is removed when the dialog goes.
        deviceManager.addCallback(0,0, devicesCallback = new DeviceManager.SimpleCallback() {
            @Override
            public void onDevicesChanged(DeviceManager manager, boolean devicesAvailable) {
                List<Device> devices = deviceManager.getDevices();
                List<ItemWrapper> items = new ArrayList<>();
                for (Device device : devices) {
                    items.add(new DeviceViewModel(device));
                }
                adapter.updateItems(items);
            }
        });

        adapter.addOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The cast holds because every item placed in this adapter, at creation and in
                // updateItems, is a DeviceViewModel.
                DeviceViewModel vm = (DeviceViewModel) adapter.getItem(position);
                Device dev = vm.getDevice();

                Toast.makeText(getContext(), getString(R.string.device_selected) + dev.name, Toast.LENGTH_SHORT).show();

                deviceManager.selectDevice(dev);
                // Detaching the listener before dismissing means a further tap during closing no
                // longer reaches this listener.
                adapter.removeOnItemClickListener(this);
                SelectDeviceDialogFragment.this.dismiss();
            }
        });


        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Dismissing the dialog still ends in the fragment's onDismiss, which removes the
                // device callback.
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DeviceManager.getInstance().removeCallback(devicesCallback);
        super.onDismiss(dialog);
    }
}
