package com.brilalia.resynclib.synchronization;

import java.util.Arrays;

/**
 * Hands each block to the block processors that own its tag, by its type.
 */
public abstract class SyncProcessorBase<T> implements ISyncProcessor<T> {

    public abstract SyncEngine.IBlockProcessor[] getBlockProcessors();

    /**
     * Returns how many processors took the block; a block whose tag no processor lists is left
     * alone.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int onProcessBlock(SyncSchema.Block block, T entity) {
        int processed = 0;
        for (SyncEngine.IBlockProcessor processor : getBlockProcessors()) {
            if (!Arrays.asList(processor.getTags()).contains(block.tag)) {
                continue;
            }
            switch (block.type) {
                case SyncEngine.SYNC_TYPE_INSERT:
                    processor.onInsert(block, entity);
                    break;
                case SyncEngine.SYNC_TYPE_UPDATE:
                    processor.onUpdate(block, entity);
                    break;
                case SyncEngine.SYNC_TYPE_DELETE:
                    processor.onDelete(block, entity);
                    break;
            }
            processed++;
        }
        return processed;
    }
}
