package com.brilalia.resynclib;

/**
 * Told by ReSync when a peer application connects.
 */
public interface ReSyncClient {

    void onApplicationConnected(AppMetadata appMetadata, String theirSessionId, boolean wasLaunched);
}
