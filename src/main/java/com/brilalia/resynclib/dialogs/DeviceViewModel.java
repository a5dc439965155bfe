/*
 * Wraps a Device as a list item whose title is the device name. getPreferredLayoutId returns -1
 * for every device.
 */
package com.brilalia.resynclib.dialogs;

import com.brilalia.resynclib.android.RecyclerView.ItemWrapper;
import com.brilalia.resynclib.model.Device;

public class DeviceViewModel implements ItemWrapper {
    public Device getDevice() {
        return device;
    }

    private Device device;

    public DeviceViewModel(Device device) {
        this.device = device;
    }
    @Override
    public String getTitle() {
        // A null device passed to the constructor makes this throw NullPointerException.
        return device.name;
    }

    @Override
    public int getPreferredLayoutId() {
        return -1;
    }

}
