package com.brilalia.resynclib;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brilalia.autobeat.utils.Android.ez.AppBase;
import com.brilalia.resynclib.model.Device;
import com.brilalia.resynclib.synchronization.ISyncProcessor;
import com.brilalia.resynclib.synchronization.LightDB;
import com.brilalia.resynclib.synchronization.SyncEngine;
import com.brilalia.resynclib.synchronization.SyncSchema;
import com.brilalia.resynclib.utils.Log;
import com.brilalia.resynclib.webserver.FileServer;
import com.brilalia.sqlight.Database;
import com.brilalia.sqlight.DatabaseWrapper;
import com.brilalia.sqlight.IDatabaseCallback;
import com.brilalia.sqlight.OperationMetadata;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the library: the phone's file server, the sync of collections with peers (one
 * SyncEngine per device) and the blocks that local changes make. Contexts come from the app.
 */
public class ReSync implements IContextProvider {

    /**
     * Port of the file server; a setting, e.g. -Dresync.fileserver.port=0 for any free port. It is
     * read when the instance is made, not when the class loads (Identity uses the class first).
     */
    private final int FILESERVER_PORT = Integer.getInteger("resync.fileserver.port", 8080);
    private static final String NOTIFICATION_EVENT = "notification";

    private static ReSync instance;

    /**
     * Exists from the start, so the port can be read before MusicService starts the server.
     */
    public FileServer server = new FileServer(FILESERVER_PORT);

    private final Map<String, SyncEngine> engines = new HashMap<>();
    private final List<ReSyncClient> clients = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    /**
     * Gives this device its id and registers the "Sync" database that holds the blocks.
     */
    private ReSync() {
        Identity.initialize();
        DatabaseWrapper.getInstance().init("Sync", new Database<>(getContext(), SyncSchema.class, null, false));
    }

    public static synchronized ReSync getInstance() {
        if (instance == null) {
            instance = new ReSync();
        }
        return instance;
    }

    public static Context getContext() {
        return AppBase.getContext();
    }

    @Override
    public Activity getAcitivityContext() {
        return AppBase.getCurrentActivity();
    }

    @Override
    public Context getApplicationContext() {
        return getContext();
    }

    /**
     * A server that cannot listen (port taken) is logged; the app runs on without it.
     */
    public void startServer(Context context) {
        try {
            server.start();
        } catch (IOException e) {
            Log.e(e, "file server could not start on port %d", server.getPort());
        }
    }

    public void stopServer() {
        server.stop();
    }

    /**
     * Base URL of the file server, null while it is not running.
     */
    public String getFileserverHost() {
        return FileServer.HOST;
    }

    /**
     * Every change to the table becomes a block: stored in syncblocks (for later delta syncs)
     * and sent to the connected devices. Changes that came from a peer (metadata.origin is set)
     * are not sent back.
     */
    public void setupSynchronization(Database db, final String table, final SyncConverter converter) {
        db.registerCallback(table, new IDatabaseCallback<Object>() {
            @Override
            public void onInsert(List<Object> items, OperationMetadata metadata) {
                onLocalChange(table, converter, items, SyncEngine.SYNC_TYPE_INSERT, metadata, null);
            }

            @Override
            public void onUpdate(List<Object> items, String[] columns) {
                onLocalChange(table, converter, items, SyncEngine.SYNC_TYPE_UPDATE, null, columns);
            }

            @Override
            public void onDelete(List<Object> items, OperationMetadata metadata) {
                onLocalChange(table, converter, items, SyncEngine.SYNC_TYPE_DELETE, metadata, null);
            }
        });
    }

    private void onLocalChange(String table, SyncConverter converter, List<Object> items, int type, OperationMetadata metadata, String[] columns) {
        if (metadata != null && metadata.origin != null) {
            return;
        }
        List<SyncSchema.Block> blocks = new ArrayList<>();
        for (Object item : items) {
            SyncSchema.Block block = new SyncSchema.Block();
            block.block_id = UUID.randomUUID().toString();
            block.timestamp = System.currentTimeMillis();
            block.type = type;
            block.collection_id = table;
            block.property = columns == null ? null : TextUtils.join(",", columns);
            block.origin = Identity.getResyncId();
            block.json = gson.toJson(item);
            blocks.add(converter.toSyncBlock(item, block));
        }
        LightDB.Syncblocks.insert(blocks).executeBlocking(getContext());
        for (Device device : DeviceManager.getInstance().getConnectedDevices()) {
            for (SyncSchema.Block block : blocks) {
                device.sendSyncBlock(block);
            }
        }
    }

    /**
     * Starts syncing the table with the device. A later call for the same device replaces its
     * engine.
     */
    public void startSync(String table, Device device, ISyncProcessor processor) {
        SyncEngine engine = new SyncEngine(device, processor);
        synchronized (engines) {
            engines.put(device.resync_id, engine);
        }
        engine.initSync(table);
    }

    /**
     * A block pushed by a device goes to that device's engine; before its sync started there is
     * none and the block is dropped (the next delta sync fetches it).
     */
    public void processSyncBlock(Device device, SyncSchema.Block block) {
        SyncEngine engine;
        synchronized (engines) {
            engine = device == null ? null : engines.get(device.resync_id);
        }
        if (engine != null) {
            engine.processSyncBlock(block);
        }
    }

    /**
     * Connects again to the device picked last, if it is still in the network and not connected.
     */
    public void reconnectSessionIfPossible() {
        Device device = DeviceManager.getInstance().selectedDevice;
        if (device != null && device.isReady() && !device.isConnected()) {
            device.connect();
        }
    }

    /**
     * The client hears of each device that connects from now on.
     */
    public void addSyncClient(final ReSyncClient client) {
        if (clients.isEmpty()) {
            DeviceManager.getInstance().addCallback(new DeviceManager.SimpleCallback() {
                @Override
                public void onDeviceConnected(DeviceManager manager, Device device) {
                    for (ReSyncClient c : clients) {
                        c.onApplicationConnected(new AppMetadata(), device.resync_id, false);
                    }
                }
            });
        }
        clients.add(client);
    }

    /**
     * Sends a notification's contents to every connected device.
     */
    public void sendNotification(JSONObject notification) {
        for (Device device : DeviceManager.getInstance().getConnectedDevices()) {
            device.remoteCall(NOTIFICATION_EVENT, notification.toString());
        }
    }

    /**
     * Fills a block from one changed row of the synchronized table.
     */
    public interface SyncConverter {
        SyncSchema.Block toSyncBlock(Object item, SyncSchema.Block block);
    }
}
