/*
 * Maps each supported Android permission to a fixed request code and asks for it at runtime
 * through the app's current activity. The caller's callback is stored under that code until the
 * activity forwards the system result to onRequestPermissionsResult, which removes the callback
 * and calls it. When no callback is given, a substitute posts a named event on MainEventBus
 * carrying true or false, with the name looked up by request code. The draw-over-apps permission
 * takes a separate path through a dialog and the system settings screen. A result can only be
 * handled after requestPermission stored a callback for the same code; otherwise it throws.
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;

import java.util.HashMap;
import java.util.Map;

/**
 * singleton class to handle runtime permission requests
 */
public class PermissionsHelper {

    /**
     * Created on the first getInstance call; the private constructor keeps this the only instance.
     */
    private static PermissionsHelper instance;

    /**
     * Codes 16 to 22 are distinct, so each result can be routed back to the callback stored under
     * its code.
     */
    public static final int PERMISSIONS_REQUEST_WRITE_SD_CARD = 16;
    public static final int PERMISSIONS_REQUEST_READ_SD_CARD = 17;
    public static final int PERMISSIONS_REQUEST_MODIFY_AUDIO = 18;
    public static final int PERMISSIONS_REQUEST_RECORD_AUDIO = 19;

    public static final int PERMISSIONS_REQUEST_ACCESS_ACCOUNTS = 20;
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 21;
    public static final int PERMISSIONS_REQUEST_SYSTEM_ALERT_WINDOW = 22;

    /**
     * Only permissions listed here can go through requestPermission; any other permission makes
     * getRequestCode throw.
     */
    private Map<String, Integer> permissionRequestCodeMapping = new HashMap<String, Integer>() {{
        put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_WRITE_SD_CARD);
        put(Manifest.permission.MODIFY_AUDIO_SETTINGS, PERMISSIONS_REQUEST_MODIFY_AUDIO);
        put(Manifest.permission.READ_EXTERNAL_STORAGE, PERMISSIONS_REQUEST_READ_SD_CARD);
        put(Manifest.permission.RECORD_AUDIO, PERMISSIONS_REQUEST_RECORD_AUDIO);

        put(Manifest.permission.GET_ACCOUNTS, PERMISSIONS_REQUEST_ACCESS_ACCOUNTS);
        put(Manifest.permission.READ_CONTACTS, PERMISSIONS_REQUEST_READ_CONTACTS);
        put(Manifest.permission.SYSTEM_ALERT_WINDOW, PERMISSIONS_REQUEST_SYSTEM_ALERT_WINDOW);
    }};

    /**
     * Only three codes have a named event; every other code posts under
     * "PERMISSION_UNKNOWN_EVENT", for example a READ_CONTACTS request made without a callback.
     */
    private Map<Integer, String> eventBusMapping = new HashMap<Integer, String>(){{
        put(PermissionsHelper.PERMISSIONS_REQUEST_MODIFY_AUDIO, "PERMISSION_MODIFIY_AUDIO_GRANTED_EVENT");
        put(PermissionsHelper.PERMISSIONS_REQUEST_READ_SD_CARD, "PERMISSION_STORAGE_GRANTED_EVENT");
        put(PermissionsHelper.PERMISSIONS_REQUEST_RECORD_AUDIO, "PERMISSION_RECORD_AUDIO_GRANTED_EVENT");
    }};

    /**
     * Pending callbacks keyed by request code. A second request for the same permission before its
     * result arrives overwrites the first callback, so only the latest one is called.
     */
    private Map<Integer, PermissionCallback> permissionRequestCallbacks = new HashMap<>();

    /**
     * Only logs when no activity is current, and still returns the null to the caller.
     */
    protected static Activity getActivityContext(){
        Activity activity = ((AutobeatApp)AutobeatApp.getContext())._getCurrentActivity();

        if(activity == null){
            Log.e("fatal error: activity context could not be determined");
        }

        return activity;
    }

    private PermissionsHelper(){ }

    /**
     * For example, a location permission is not in the map, so it raises IllegalArgumentException
     * here.
     */
    private int getRequestCode(@NonNull String permission){
        if(!permissionRequestCodeMapping.containsKey(permission)){
            throw new IllegalArgumentException(String.format("permission %s has no permission code", permission));
        }

        return permissionRequestCodeMapping.get(permission);
    }

    private String getEventBusName(int requestCode){
        return (eventBusMapping.containsKey(requestCode)
                ? eventBusMapping.get(requestCode)
                : "PERMISSION_UNKNOWN_EVENT");
    }

    public static PermissionsHelper getInstance(){
        if(instance == null){
            instance = new PermissionsHelper();
        }

        return instance;
    }

    /**
     * Checks against the current activity; true only for PERMISSION_GRANTED, so a denied or
     * unknown state reads as false.
     */
    public boolean checkPermission(@NonNull String permission) {
        Context context = getActivityContext();
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);

        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    public boolean hasStorageAccessRights(){
        return checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasAudioModificationRights(){
        return checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    public boolean hasRecordAudioRights(){
        return checkPermission(Manifest.permission.RECORD_AUDIO);
    }

    public void requestPermission(@NonNull String permission){
        requestPermission(permission, null);
    }

    public void requestPermission(
            @NonNull String permission,
            @Nullable PermissionCallback callback){

        // Resolved first, so an unsupported permission throws before any callback is stored or
        // request is made.
        int requestCode = getRequestCode(permission);

        // Substituting the event-bus callback means the steps below never need to check for null.
        if(callback == null){
            callback = getEventBusCallback(requestCode);
        }

        // If the permission is already granted, the callback runs at once and nothing is stored,
        // because no system result will follow.
        if (checkPermission(permission)) {
            callback.permissionGranted();
        } else {
            // Stored before the request is issued, so the result handler can find it when the
            // activity calls back.
            permissionRequestCallbacks.put(requestCode, callback);
            Activity requestingActivity = getActivityContext();

            if (ContextCompat.checkSelfPermission(requestingActivity,
                    permission)
                    != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(requestingActivity,
                        permission)) {
                    ActivityCompat.requestPermissions(requestingActivity,
                            new String[]{permission}, requestCode);
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(requestingActivity,
                            new String[]{permission}, requestCode);
                }
            }
        }
    }

    public void requestReadStoragePermission(@Nullable PermissionCallback callback){
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, callback);
    }

    public void requestAudioModificationPermission(@Nullable PermissionCallback callback){
        requestPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, callback);
    }

    private void requestRecordAudioPermission(@Nullable PermissionCallback callback){
        requestPermission(Manifest.permission.RECORD_AUDIO, callback);
    }

    /**
     * Does nothing at all when the callback is null. Below Android M the overlay permission needs
     * no runtime grant, so it reports granted right away.
     */
    public void requestFloatingViewPermission(@Nullable final PermissionCallback callback){
        if(callback != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(AutobeatApp.getContext())) {
                    callback.permissionGranted();
                } else {
                    ezDialog.showPermissionDialog(
                            "Activate Background Videos",
                            "Autobeat would like to display a video player while the app is in background to continue YouTube playback.",
                            R.string.button_activate, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The package: URI opens the settings screen directly on this
                                    // app's overlay entry.
                                    String packageName = AutobeatApp.getCurrentActivity().getPackageName();
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                            Uri.parse("package:" + packageName));

                                    // The receiver ignores resultCode and checks canDrawOverlays
                                    // again, because the user grants or refuses the permission in
                                    // settings rather than through a result.
                                    AutobeatApp.startExternalActivityForResult(intent,
                                            1717,
                                            new ActivityResultReceiver(){
                                                @Override
                                                protected void onReceiveResult(int resultCode,
                                                                               Bundle resultData) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        if(Settings.canDrawOverlays(AutobeatApp.getContext())) {
                                                            callback.permissionGranted();
                                                        } else{
                                                            callback.permissionDenied();
                                                        }
                                                    }
                                                }
                                            });
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Dismissing the dialog with the negative button counts as a
                                    // denial.
                                    callback.permissionDenied();
                                }
                            });
                }
            } else {
                callback.permissionGranted();
            }
        }
    }

    /**
     * The event name is fixed when the callback is built; granted posts it with true, denied with
     * false.
     */
    private PermissionCallback getEventBusCallback(int requestCode){
        final String eventName = getEventBusName(requestCode);

        return new PermissionCallback(){

            @Override
            public void permissionGranted() {
                MainEventBus.post(eventName, true);
            }

            @Override
            public void permissionDenied() {
                MainEventBus.post(eventName, false);
            }
        };
    }

    /**
     * retrieves and removes the permissionCallback associated with the given requestCode
     * and forwards the result to it.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        // Only codes stored by requestPermission are accepted; a second result for the same code
        // after its removal also throws here.
        if(!permissionRequestCallbacks.containsKey(requestCode)){
            throw new RuntimeException("no permission callback found for request code " + requestCode);
        }

        // Removing the callback before calling it ensures each stored callback fires once.
        PermissionCallback callback = permissionRequestCallbacks.remove(requestCode);

        onRequestPermissionsResult(requestCode, permissions, grantResults, callback);
    }

    /**
     * Only the first grant result is read, since each request asks for a single permission; an
     * empty array counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults,
                                           PermissionCallback callback) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            callback.permissionGranted();

        } else {
            callback.permissionDenied();
        }
    }

    /**
     * Below Android M this always returns true, matching the immediate grant in
     * requestFloatingViewPermission.
     */
    public static boolean canOverdraw(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                Settings.canDrawOverlays(AutobeatApp.getContext()) : true;
    }

    /**
     * permissionDenied is a no-op by default, so callers only have to supply the granted case.
     */
    public static abstract class PermissionCallback{
        public abstract void permissionGranted();

        public void permissionDenied(){}
    }
}
