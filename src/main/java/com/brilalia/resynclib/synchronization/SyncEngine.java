/*
 * Runs synchronization of one collection between the device and a remote server, and reports the
 * results to ISyncProcessor callbacks. The time of the last sync is stored under a key built from
 * the device and the collection. When no time is stored, every processor is told to do an initial
 * sync; otherwise remote blocks newer than the stored time are fetched on a background thread.
 * Those blocks are merged with newer local ones from LightDB, grouped by entity, and applied per
 * entity, and the timestamp of the final block becomes the new stored time.
 */
package com.brilalia.resynclib.synchronization;

import android.content.Context;
import android.support.annotation.Nullable;

import com.brilalia.resynclib.ReSync;
import com.brilalia.resynclib.model.Device;
import com.brilalia.resynclib.utils.ListUtils;
import com.brilalia.resynclib.utils.StorageUtils;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.Queries.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SyncEngine {

    private final RemoteAPI remoteAPI;

    private final Device device;
    private final Context context;

    /**
     * Values compared against SyncSchema.Block.type to tell insert, update and delete blocks
     * apart.
     */
    public static final int SYNC_TYPE_INSERT = 0;
    public static final int SYNC_TYPE_UPDATE = 1;
    public static final int SYNC_TYPE_DELETE = 2;
    private static final int PROCESSOR_DONE = 1;

    private String table;
    /**
     * The constructor puts exactly one callback here. Entity lookups use the first entry, and
     * block notifications go to every entry.
     */
    List<ISyncProcessor> processors;

    public SyncEngine(Device device, ISyncProcessor syncCallback) {
        this.remoteAPI = new RemoteAPI(device);
        this.device = device;
        ReSync.getInstance();
        // Keeps the application context so the engine does not hold on to a shorter-lived context.
        this.context = ReSync.getContext().getApplicationContext();
        processors = new ArrayList<>();
        this.processors.add(syncCallback);
    }

    /**
     * The key combines the device's resync id with the collection name, so each device and
     * collection pair has its own stored sync time.
     */
    private String getSyncKey(String collectionName) {
        String key = "key_last_sync_" + device.resync_id + "_" + collectionName;
        return key;
    }

    private void resetSyncState(String collectionName) {
        StorageUtils.remove(context, this.getSyncKey(collectionName));
    }

    /**
     * Returns -1 when nothing is stored; startSync treats that as "never synced".
     */
    private long getSyncState(String collectionName) {
        long last_sync = StorageUtils.getLong(context, this.getSyncKey(collectionName), -1L);
        return last_sync;
    }

    private void createSyncState(String collectionName) {
        this.createSyncState(collectionName,  System.currentTimeMillis());
    }

    private void createSyncState(String collectionName, long ts) {
        StorageUtils.putLong(context, this.getSyncKey(collectionName), ts);
    }

    /**
     * Records the table for the one-argument processSyncBlock, which reads it later; before any
     * initSync call that field is null.
     */
    public void initSync(String table) {
        this.table = table;

        // Exceptions thrown while the sync is being started are printed here and not passed on.
        // Failures inside the spawned threads are not caught here.
        try {
            this.startSync(this.processors, table);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns right after starting work; all processor callbacks run on background threads.
     */
    private void startSync(final List<ISyncProcessor> processors, final String table) {

        final long last_sync = this.getSyncState(table);

        // -1 is the default from getSyncState, meaning no sync time has been stored for this
        // device and collection.
        if (last_sync == -1) {
            for (final ISyncProcessor processor : processors) {
                Thread mThread = new Thread(new Runnable() {
                    public void run() {
                        processor.onInitialSync(device);
                    }
                });
                mThread.start();
            }
            // The current time is saved on the calling thread right after the threads start,
            // without waiting for onInitialSync to finish. The next call therefore takes the delta
            // path even if the initial sync fails.
            this.createSyncState(table);
        } else {
            // A single thread fetches the deltas and then calls onSyncComplete on each processor
            // in list order with the same set of new entity ids.
            new Thread(new Runnable() {
                public void run() {
                    Set<String> newEntries = processDeltas(table, last_sync);

                    for(ISyncProcessor processor : processors) {
                        processor.onSyncComplete(device, newEntries);
                    }

                }
            }).start();


        }

    }

    /**
     * The fetch blocks on the network, so it only runs from the background thread in startSync.
     */
    private Set<String> processDeltas(final String table, final long last_sync) {
        List<SyncSchema.Block> blocks = this.remoteAPI.getBlocks(table, last_sync);
        return this.processBlocksSync(blocks, table, last_sync);
    }


    /**
     * Returns the ids of entities that have no local copy and whose blocks amount to a creation.
     * With an empty or null remote list, nothing is merged and the stored sync time stays the
     * same.
     */
    private Set<String> processBlocksSync(final List<SyncSchema.Block> remote_blocks, final String table, final long ts_last_sync) {
        HashSet<String> newEntries = new HashSet<>();
        if (remote_blocks != null && remote_blocks.size() > 0) {

            ReSync.getInstance();
            Context context = ReSync.getContext();
            final List<SyncSchema.Block> merged = merge(context, remote_blocks, table, ts_last_sync);

            // With no processors, the merged blocks are never applied and the stored sync time
            // does not advance.
            if(processors != null && processors.size() > 0) {
                // Read before the loop below empties the list. It is the last block after sorting,
                // so its timestamp becomes the new stored sync time.
                SyncSchema.Block lastBlock = merged.get(merged.size() - 1);
                long lastSync = lastBlock.timestamp;

                // The loop ends only because extract takes the matching blocks out of merged. For
                // example, [A1, B1, A2] is handled as group A (A1, A2) and then group B (B1).
                while (!merged.isEmpty()) {
                    SyncSchema.Block startBlock = merged.get(0);
                    final String currentId = startBlock.entity_id;

                    List<SyncSchema.Block> entityBlocks = ListUtils.extract(merged, new ListUtils.Predicate<SyncSchema.Block>() {
                        @Override
                        public boolean evaluate(SyncSchema.Block item) {
                            return item.entity_id.equals(currentId);
                        }
                    });

                    // The local entity is looked up through the first processor only; null means
                    // it does not exist locally.
                    Object entity = this.processors.get(0).getSyncEntity(table, currentId);
                    String newEntryId = this.applyBlocksOnElement(currentId, entity, entityBlocks, processors);
                    if (newEntryId != null) {
                        newEntries.add(newEntryId);
                    }

                }
                // Stored only after every entity group has been applied, so a failure part-way
                // leaves the previous sync time in place.
                this.createSyncState(table, lastSync);
            }

        }
        return newEntries;

    }

    /**
     * Local blocks of the table newer than ts_last_sync are combined with the remote ones into one
     * list ordered by Block.byTime.
     */
    private List<SyncSchema.Block> merge(Context context, List<SyncSchema.Block> remote_blocks, String table, long ts_last_sync) {
        List<SyncSchema.Block> blocks = new ArrayList<SyncSchema.Block>();

        //Get own recent blocks

        Query where = Query.newWhere("timestamp", Query.GREATER, "" + ts_last_sync, Query.AND, "collection_id", Query.EQUAL, table);
        // Closes the cursor after copying the rows, so only plain block instances remain in the
        // result.
        TypedCursor<BlockAdapter> result = LightDB.Syncblocks.getWhere(where).executeBlocking(context);
        List<BlockAdapter> own_blockadapters =  result.toListAndClose();
        for(BlockAdapter own_blockadapter : own_blockadapters) {
            blocks.add(own_blockadapter._getInstance());
        }

        List<SyncSchema.Block> own_blocks = new ArrayList<>();
        // Remote blocks are appended after the local ones, and the sort below puts them all into
        // one timeline.
        blocks.addAll(remote_blocks);

        Collections.sort(blocks, new Comparator<SyncSchema.Block>() {
            @Override
            public int compare(SyncSchema.Block b1, SyncSchema.Block b2) {
                return SyncSchema.Block.byTime(b1, b2);
            }
        });

        return blocks;
    }

    /**
     * @return If the new element was going to be created return his new id. Else return null reference
     */
    private String applyBlocksOnElement(String currentId, @Nullable Object entity, List<SyncSchema.Block> entityBlocks, List<ISyncProcessor> processors) {
        // The check against this copy only stops the loop when no processors were given.
        ArrayList<ISyncProcessor> _processors = new ArrayList<>(processors);
        Set<String> itemsToAdd = new HashSet<>();

        for (SyncSchema.Block block : entityBlocks) {
            if (_processors.isEmpty())
                break;

            if(block.entity_id.startsWith("ID:ABD"))
                continue;

            // Whether the entity exists is fixed for the whole group; applying blocks does not
            // change it inside this loop.
            boolean existsLocally = (entity != null);
            if (existsLocally) {

                // When the entity already exists, insert blocks are skipped and updates and
                // deletes go to the processors.
                if (block.type != SYNC_TYPE_INSERT) {
                    this.processSyncBlock(block, entity);
                }

            } else {
                // if block type is INSERT we can apply it directly
                if (block.type == SYNC_TYPE_INSERT) {
                    // Only currentId is ever added, so the set holds at most that one id.
                    itemsToAdd.add(currentId);

                } else {
                    if (block.type == SYNC_TYPE_UPDATE) {

                    } else if (block.type == SYNC_TYPE_DELETE) {
                        // A delete after an insert cancels it. For example, with no local entity,
                        // [INSERT, UPDATE, DELETE] returns null while [INSERT, UPDATE] returns
                        // currentId; update blocks are not forwarded in either case.
                        if(itemsToAdd.contains(currentId)) {
                            itemsToAdd.remove(currentId);
                        }
                    }
                }
            }

        }

        if(itemsToAdd.size() > 1){
            throw new IllegalStateException("inconsistent element state: multiple ids found during proccesing");
        }

        // Gives back the single id collected, or null when nothing was left to create.
        return itemsToAdd.size() > 0 ? itemsToAdd.toArray(new String[1])[0]: null;
    }

    /**
     * Looks up the entity through the first processor using the table from the last initSync, then
     * dispatches the block. Nothing happens when there are no processors.
     */
    public void processSyncBlock(SyncSchema.Block block) {
        String currentId = block.entity_id;

        if(this.processors != null && !this.processors.isEmpty()) {
            Object entity = this.processors.get(0).getSyncEntity(table, currentId);
            this.processSyncBlock(block, entity);
        }
    }

    /**
     * Calls onProcessBlock on every processor in list order, each getting the same block and
     * entity, which may be null.
     */
    public void processSyncBlock(SyncSchema.Block block, @Nullable Object entity) {
        for (ISyncProcessor processor : this.processors)
            processor.onProcessBlock(block, entity);
    }


    public interface IBlockProcessor<T> {

        String[] getTags();
        void onInsert(SyncSchema.Block block, T entity);
        void onUpdate(SyncSchema.Block block, T entity);
        void onDelete(SyncSchema.Block block, T entity);
    }

}
