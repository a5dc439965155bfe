/*
 * Holds an empty settings class and an empty nested Builder; neither has any members.
 */
package com.brilalia.resynclib.config;

public class SyncSettings {



    public static class Builder {
    }
}
