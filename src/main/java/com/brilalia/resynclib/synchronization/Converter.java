/*
 * Converts a received Block into a SyncSchema.Block row, maps the type name to a SyncEngine
 * constant, and takes the origin from the caller rather than from the block.
 */
package com.brilalia.resynclib.synchronization;

/**
 * Converts a received Block into a SyncSchema.Block row.
 */

public class Converter {
	public static SyncSchema.Block convertBlock(Block block,String origin) {
		SyncSchema.Block _block = new SyncSchema.Block();
		_block.key = block.key;
		_block.block_id = block.id;
		_block.timestamp = block.timestamp;

		// This method does not set the row's type for any value other than ADD, UPDATE or DELETE.
		// A null type throws NullPointerException from the string switch.
		switch (block.type) {
			case "ADD":
				_block.type = SyncEngine.SYNC_TYPE_INSERT;
				break;
			case "UPDATE":
				_block.type = SyncEngine.SYNC_TYPE_UPDATE;
				break;
			case "DELETE":
				_block.type = SyncEngine.SYNC_TYPE_DELETE;
				break;
		}
		_block.tag = block.tag;
		_block.collection_id = block.collection;
		_block.property = block.property;
		// Joins tag and trackId; for example, tag note and trackId 7 give "note , 7", and a null
		// part appears as "null".
		_block.entity_id = block.tag +" , "+ block.trackId;
		_block.origin = origin;

		return _block;
	}
}
