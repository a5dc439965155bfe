package com.brilalia.resynclib.fs;

/**
 * Ignores its constructor arguments; canRead always returns true, and list always returns the same
 * three fixed names.
 */
public class RemoteFile {
    public RemoteFile(RemoteFs remoteFs, String rPath) {
    }

    public boolean canRead() {
        return true;
    }

    public String[] list() {
        return new String[] { "installed", "Animations", "logos" };
    }
}
