package com.brilalia.resynclib.synchronization;

import com.brilalia.resynclib.model.Device;

import java.util.Set;

/**
 * T is the entity type passed with each block to onProcessBlock.
 */
public interface ISyncProcessor<T> {

	/**  called when a device needs an initial sync  */
	void onInitialSync(Device device);

	/**  processes a received block
	 *
	 * @param block the received block
	 * @param entity the entity the block applies to
	 */
	int onProcessBlock(SyncSchema.Block block, T entity);

	/**  called when the synchronization with a device is complete  */
	void onSyncComplete(Device device, Set<String> changedCollections);

	Object getSyncEntity(String key , String entity);
}
