/*
 * Gson model of one received sync block: each field maps to the JSON key named in its annotation,
 * so track_id is read into trackId. toString prints the key, id and timestamp.
 */
package com.brilalia.resynclib.synchronization;

import com.google.gson.annotations.SerializedName;

public class Block {
	@SerializedName("timestamp")
	public long timestamp;

	@SerializedName("id")
	public String id;

	@SerializedName("key")
	public String key;

	@SerializedName("track_id")
	public String trackId;

	@SerializedName("tag")
	public String tag;

	@SerializedName("collection")
	public String collection;

	@SerializedName("property")
	public String property;

	@SerializedName("origin")
	public String origin;

	@SerializedName("type")
	public String type;


	@Override
	public String toString() {
		return String.format("%s - %s - %s" , key , id , timestamp);
	}
}
