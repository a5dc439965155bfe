/*
 * Module that syncs tracks with a device reported by DeviceManager. Nothing works until a device
 * connects; the callback then creates the RemoteAPI and DesktopRepository and starts a sync of the
 * "tracks" table driven by syncCallback. syncCallback inserts the initial data, looks up local
 * entities by combined ID, hands incoming blocks to three processors chosen by tag, and after sync
 * stores the completed tracks and starts the full sync service. The processors refresh the channel
 * view for this module's own tracks, add or delete cloud tracks, and download or delete tracks for
 * remote inserts and deletes.
 */
package com.brilalia.autobeat.modules.Desktop;

import android.content.ContentResolver;

import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.model.TrackHelper;
import com.brilalia.autobeat.modules.Desktop.API.RemoteAPI;
import com.brilalia.autobeat.modules.SDK.AutobeatModuleBase;
import com.brilalia.autobeat.modules.SDK.Constants.ModuleMetadata;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.SDK.ModuleInfo;
import com.brilalia.autobeat.services.SyncService;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.resynclib.DeviceManager;
import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.model.Device;
import com.brilalia.resynclib.synchronization.SyncEngine;
import com.brilalia.resynclib.synchronization.SyncProcessorBase;
import com.brilalia.resynclib.synchronization.SyncSchema;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.OperationMetadata;
import com.brilalia.sqlight.QueryOperation;

import java.util.List;
import java.util.Set;

public class DesktopModule extends AutobeatModuleBase {
    /**
     * Also the tag that the Desktop Converter gives computer files and the only tag
     * DesktopProcessor handles; RemoteProcessor prefixes it to build lookup IDs.
     */
    private static final String TAG = "ID:ABD";
    /**
     * Both this and remoteAPI stay null until the first device connects, and are replaced on each
     * later connection.
     */
    private DesktopRepository repository;
    private DeviceManager deviceManager;
    RemoteAPI remoteAPI;

    @Override
    public ModuleInfo getModuleMetadata() {
        ModuleInfo info = new ModuleInfo();
        info.put("module:identifier", TAG);
        info.put("module:name", "Autobeat Desktop");
        info.put("module:type", "module:type:online");
        info.put("module:storage", "module:storage:required");
        info.put("module:login", "module:login:supported");
        info.put("module:service:icon", "ic_autobeat");
        info.put("module:service:image_icon", "ic_desktop");
        info.put("module:metadata:quality", ModuleMetadata.VALUE_META_QUALITY_SOUNDCLOUD);
        info.put("module:streamres", "module:streamres:required");
        return info;
    }

    public DesktopModule(IModuleHost host) {
        super(host);
        this.deviceManager = DeviceManager.getInstance();
        // The field initializer for syncCallback runs before this constructor body, so the
        // callback handed to startSync is never null.
        this.deviceManager.addCallback(new DeviceManager.SimpleCallback() {
            @Override
            public void onDeviceConnected(DeviceManager deviceManager, Device device) {
                remoteAPI = new RemoteAPI(device);
                repository = new DesktopRepository(remoteAPI);
                ReSync.getInstance().startSync("tracks", device, syncCallback);
            }
        });
    }

    // Delegates to the entity-based overload
    @Override
    public String resolveStreamUrlBlocking(TrackAdapter track) {
        return resolveStreamUrlBlocking(track._getInstance());
    }

    /**
     * Returns null until a device has connected.
     */
    public String resolveStreamUrlBlocking(Schema_v1.Track track) {
        if(remoteAPI == null) {
            return null;
        }
        return remoteAPI.resolveStream(track);
    }

    @Override
    public boolean canLogin() {
        return deviceManager.areDevicesAvailable();
    }

    @Override
    public boolean isLoggedIn() {
        return deviceManager.isConnected();
    }

    @Override
    public void logout() {
        // Disconnects only when a device is connected, so calling logout while logged out does
        // nothing.
        if(isLoggedIn()) {
            deviceManager.getConnectedDevice().disconnect();
        }
    }

    /**
     * Requires a connected device first, because repository is assigned only in the connection
     * callback.
     */
    public QueryOperation<TypedCursor<TrackAdapter>> getTracks() {
        return repository.getTracks();
    }

    // keeps a track title usable as a single file name inside the download folder
    private static String toFileName(String name) {
        // A null title stays null, which the ".mp3" concatenation at the download call turns into
        // null.mp3; example: AC/DC becomes AC_DC.
        if(name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Reads repository and host at call time, so every step uses the repository of the most recent
     * connection.
     */
    private SyncProcessorBase<Schema_v1.Track> syncCallback = new SyncProcessorBase<Schema_v1.Track>() {
        // 1. initial sync
        @Override
        public void onInitialSync(Device device) {
            // All tracks from getCloudTracks are inserted in one blocking batch, with the device's
            // resync_id as operation metadata.
            List<Schema_v1.Track> initialData = repository.getCloudTracks();
            LightDB.Tracks.insert(initialData, new OperationMetadata(device.resync_id))
                    .executeBlocking(host.getContext());
        }

        // 2. synchronization
        @Override
        public Object getSyncEntity(String table, String id) { // returns our entities from database for syncing
            // The sync ID carries both tag and service ID; a track missing from the database
            // yields null.
            TrackHelper.IdParts parts = TrackHelper.getTagAndId(id);
            TrackAdapter track = LightDB.Tracks.getById(parts.serviceId, parts.tag)
                    .executeBlocking(host.getContext());
            return track == null ? null : track._getInstance();
        }

        @Override
        public SyncEngine.IBlockProcessor[] getBlockProcessors() {
            // Blocks are routed by tag: this module's own tag, the two cloud tags and the remote
            // tag each have one processor.
            return new SyncEngine.IBlockProcessor[] {
                    new DesktopProcessor(),
                    new CloudTrackProcessor(),
                    new RemoteProcessor(),
            };
        }

        // 3. post synchronization
        @Override
        public void onSyncComplete(Device device, Set<String> completedIds) {
            // With no completed IDs, neither the insert nor the full sync service start happens.
            if(!completedIds.isEmpty()) {
                List<Schema_v1.Track> completeData = repository.getTracks(completedIds);
                LightDB.Tracks.insert(completeData, new OperationMetadata(device.resync_id))
                        .executeBlocking(host.getContext());

                // Runs after the blocking insert has finished.
                SyncService.startServiceFull();
            }
        }

    };

    // Callback that receives Blocks of the Desktop App
    private class DesktopProcessor implements SyncEngine.IBlockProcessor<Schema_v1.Track> {
        @Override
        public String[] getTags() {
            return new String[]{TAG};
        }

        /**
         * Notifies observers registered on DesktopRepository.CONTENT_URI; inserts, updates and
         * deletes all end here.
         */
        private void reloadChannelView() {
            ContentResolver resolver = host.getContentResolver();
            resolver.notifyChange(DesktopRepository.CONTENT_URI, null);
        }

        @Override
        public void onInsert(SyncSchema.Block block, Schema_v1.Track entityData) {
            Log.e("block: file was inserted: refresh channel view");
            reloadChannelView();
        }

        @Override
        public void onUpdate(SyncSchema.Block block, Schema_v1.Track entityData) {
            Log.e("block: file was updated: refresh channel view");
            reloadChannelView();
        }

        @Override
        public void onDelete(SyncSchema.Block block, Schema_v1.Track entityData) {
            Log.e("block: file was deleted: refresh channel view...");
            try {
                // Holds the calling thread for 3000 ms before the refresh; an interruption is only
                // printed, and the refresh still happens.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.e("block: ..now");
            reloadChannelView();
        }
    }

    // Callback that receives Blocks of cloud track Tags and adds missing tracks to our library
    private class CloudTrackProcessor implements SyncEngine.IBlockProcessor<Schema_v1.Track> {
        @Override
        public String[] getTags() {
            return new String[]{"ID:SCD", "ID:YTB"};
        }

        @Override
        public void onInsert(SyncSchema.Block block, Schema_v1.Track entityData) {
            if(entityData == null) {
                // if we dont have the track in our library -> find it and insert it into our library
                Schema_v1.Track track = repository.getTrack(block.entity_id);
                // A lookup miss only logs and returns, leaving the library unchanged.
                if(track == null) {
                    Log.e("track with id %s could not be added", block.entity_id);
                    return;
                }
                Log.e("block: cloud track was inserted - insert %s", track);
                // The block's origin, not a device resync_id, goes into the operation metadata.
                LightDB.Tracks.insert(track, new OperationMetadata(block.origin))
                        .executeBlocking(host.getContext());
            }
            // if the track exists in our library we do not need to do anything
        }

        @Override
        public void onUpdate(SyncSchema.Block block, Schema_v1.Track entityData) {
            // ignored
            Log.e("block: cloud track was updated - update %s", entityData);
        }

        @Override
        public void onDelete(SyncSchema.Block block, Schema_v1.Track entityData) {
            Log.e("block: cloud track was deleted - delete %s", entityData);
            // Deletes the entity data the sync engine supplied, tagged with the block's origin.
            MainRepository.Tracks.delete(entityData, new OperationMetadata(block.origin))
                    .executeBlocking(host.getContext());
        }
    }

    // Blocks triggered by other remote modules: inserts download the track, deletes remove it
    private class RemoteProcessor implements SyncEngine.IBlockProcessor<Schema_v1.Track> {
        @Override
        public String[] getTags() {
            return new String[]{"ID:AND"};
        }

        @Override
        public void onInsert(SyncSchema.Block block, Schema_v1.Track entityData) {
            Log.e("block: remote insert triggered - insert %s", block.entity_id);
            // Builds the lookup ID from this module's tag plus the block's service ID; for
            // example, service ID 42 gives "ID:ABD , 42".
            String tid = TAG + " , " + TrackHelper.getTagAndId(block.entity_id).serviceId;
            final Schema_v1.Track track = repository.getTrack(tid);
            if(track == null) {
                Log.e("track was not found: %s", track);
                return;
            }
            // Resolves the stream on this thread, then the host downloads it under the sanitized
            // raw title plus .mp3.
            final String stream = resolveStreamUrlBlocking(track);
            Log.e("download: %s to %s", stream, track.title_raw);
            host.requestDownload(stream, toFileName(track.title_raw) + ".mp3", new IModuleHost.IDownloadCallback() {
                @Override
                public void onDownloadComplete() {
                    Log.e("coolio: download complete %s", stream);
                }
            });
        }

        @Override
        public void onUpdate(SyncSchema.Block block, Schema_v1.Track entityData) {
            Log.e("block: remote update triggered - update %s", block.entity_id);
        }

        @Override
        public void onDelete(SyncSchema.Block block, Schema_v1.Track entityData) {
            Log.e("block: remote delete triggered - delete %s", block.entity_id);
            // Same delete path as the cloud processor: the supplied entity is removed, with the
            // block's origin as metadata.
            MainRepository.Tracks.delete(entityData, new OperationMetadata(block.origin))
                    .executeBlocking(host.getContext());
        }
    }
}
