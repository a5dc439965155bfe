/*
 * Services the app offers to modules: registration, Android contexts and content resolver, file
 * access checks, permission requests, logging, and config and download requests that answer
 * through the nested callbacks. AutobeatModuleBase calls register from its constructor.
 */
package com.brilalia.autobeat.modules.SDK;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;

import com.brilalia.autobeat.RemoteConfig;
import com.brilalia.autobeat.utils.Android.ez.PermissionsHelper;

public interface IModuleHost {
    /**
     * Registers a module with the host.
     */
    void register(IAutobeatModule module);

    void unregister(IAutobeatModule module);

    Context getContext();

    Activity getActivityContext();

    ContentResolver getContentResolver();

    void getConfig(IConfigCallback callback);

    boolean canAccessFile(String path);

    void requiresPermission(String permission, PermissionsHelper.PermissionCallback permissionCallback);

    ILogger getLogger();

    void requestDownload(String id, String path, IDownloadCallback callback);

    interface IConfigCallback {
        void onConfigAvailable(RemoteConfig config);
    }

    /**
     * Completion carries no arguments, so neither a result nor an error reaches the module.
     */
    interface IDownloadCallback {
        void onDownloadComplete();
    }
}
