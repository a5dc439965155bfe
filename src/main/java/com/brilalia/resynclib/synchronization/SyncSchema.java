package com.brilalia.resynclib.synchronization;

import com.brilalia.Annotations.Column;
import com.brilalia.Annotations.Database;
import com.brilalia.Annotations.Table;
import com.google.gson.Gson;

/**
 * Schema of the "Sync" database: one table of sync blocks. Each block records one change
 * (insert, update or delete) of one entity of a collection, made on this device or on a peer.
 */
@Database(name = "Sync", version = 1)
public class SyncSchema {

    @Table("syncblocks")
    public static class Block {
        @Column(primary = true)
        public String block_id;
        /** ms since the epoch; blocks are applied in this order */
        public long timestamp;
        /** SyncEngine.SYNC_TYPE_INSERT, _UPDATE or _DELETE (0, 1, 2) */
        public int type;
        /** "tag , id" of the changed entity, e.g. "ID:YTB , dQw4w9WgXcQ" */
        public String entity_id;
        public String property;
        public String collection_id;
        public String tag;
        public String key;
        /** resync_id of the device the change was made on */
        public String origin;
        public String json;

        public Block() {
        }

        /**
         * The socket form of a block, with the column names as keys.
         */
        public String toJSON() {
            return new Gson().toJson(this);
        }

        /**
         * Orders blocks by ascending timestamp.
         */
        public static int byTime(Block b1, Block b2) {
            return Long.compare(b1.timestamp, b2.timestamp);
        }
    }
}
