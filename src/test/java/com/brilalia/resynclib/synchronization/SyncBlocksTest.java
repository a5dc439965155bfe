/*
 * Converts a REST Block into a SyncSchema.Block row, expecting entity_id to join tag and trackId
 * with " , ", "DELETE" to become type 2 and the origin argument to be kept.
 */
package com.brilalia.resynclib.synchronization;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SyncBlocksTest {

    @Test
    public void restBlockBecomesARowOfItsEntity() {
        Block rest = new Block();
        rest.id = "b1";
        rest.tag = "ID:YTB";
        rest.trackId = "abc";
        rest.type = "DELETE";
        rest.timestamp = 1500;

        SyncSchema.Block block = Converter.convertBlock(rest, "peer");

        assertEquals("ID:YTB , abc", block.entity_id);
        assertEquals(2, block.type);
        assertEquals("b1", block.block_id);
        assertEquals("peer", block.origin);
    }
}
