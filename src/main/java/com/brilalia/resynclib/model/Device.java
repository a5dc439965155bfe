/*
 * Describes a remote device in public fields that Gson turns into JSON, and forwards connection
 * work to a DeviceProtocol set through setProtocol. setProtocol must come before connect,
 * disconnect, isReady, isConnected, remoteCall, getRemoteApiEndpoint or sendSyncBlock, which use
 * the protocol without a null check. Only getProtocolInfo tolerates its absence.
 */
package com.brilalia.resynclib.model;

import com.google.gson.Gson;
import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.network.ConnectionInfo;
import com.brilalia.resynclib.synchronization.SyncSchema;
import com.brilalia.autobeat.utils.MathUtils;

public class Device {

    public String api_endpoint;
    public String product;
    public String model;
    public String manufacturer;
    public String name;
    public String lan_ip;
    public String port;
    public String platform;
    public String resync_id;

    public String appId;
    public String pin;

    /**
     * Transient, so toJSON leaves the protocol out of the JSON.
     */
    private transient DeviceManager.DeviceProtocol protocol;

    public Device() {
        this.appId = resync_id;
        // Stored as plain decimal text without padding, so 42 becomes "42".
        this.pin = MathUtils.getRandom(0,9999)+"";
    }

    public String toJSON(){
        return new Gson().toJson(this);
    }

    public void setProtocol(DeviceManager.DeviceProtocol protocol) {
        this.protocol = protocol;
    }

    public ConnectionInfo getProtocolInfo() {
        return (protocol == null) ? null : protocol.connectionInfo;
    }

    public void connect() {
        this.protocol.onDeviceSelected();
    }

    public void disconnect() {
        this.protocol.disconnect();
    }

    public boolean isTrusted() {
        return false;
    }

    public boolean isReady() {
        return protocol.isReady();
    }

    public boolean isConnected() {
        return protocol.isConnected();
    }

    public void remoteCall(String procedure, String message) {
        protocol.remoteCall(procedure, message);
    }

    public String getRemoteApiEndpoint() {
        return protocol.connectionInfo.getEndpoint();
    }

    /**
     * A block sent while not connected is dropped without notice.
     */
    public void sendSyncBlock(SyncSchema.Block block) {
        if(isConnected()) {
            protocol.remoteCall("receiveSyncBlock", block.toJSON());
        }
    }
}
