/*
 * Holds the Android external-storage read permission name as a string constant.
 */
package com.brilalia.autobeat.modules.SDK.Constants;

public class Permissions {
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
}
