package com.brilalia.resynclib;

/**
 * No-op client; subclasses override the events they need.
 */
public abstract class ReSyncClientBase implements ReSyncClient {

    @Override
    public void onApplicationConnected(AppMetadata appMetadata, String theirSessionId, boolean wasLaunched) {
    }
}
