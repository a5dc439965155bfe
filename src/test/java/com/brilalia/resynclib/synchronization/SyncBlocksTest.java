package com.brilalia.resynclib.synchronization;

import com.brilalia.resynclib.utils.ListUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    @Test
    public void extractMovesOneEntitysBlocksOutInOrder() {
        List<String> merged = new ArrayList<>(Arrays.asList("a1", "b1", "a2", "c1", "a3"));

        List<String> entity = ListUtils.extract(merged, new ListUtils.Predicate<String>() {
            @Override
            public boolean evaluate(String item) {
                return item.startsWith("a");
            }
        });

        assertEquals(Arrays.asList("a1", "a2", "a3"), entity);
        assertEquals(Arrays.asList("b1", "c1"), merged);
    }
}
