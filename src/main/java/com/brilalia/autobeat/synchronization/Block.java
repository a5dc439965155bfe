/*
 * Plain data record holding a timestamp, an id, a type and an array of entity ids.
 */
package com.brilalia.autobeat.synchronization;

public class Block {
    public long timestamp;
    public String _id;
    public int type;

    public String[] entityId;
}
