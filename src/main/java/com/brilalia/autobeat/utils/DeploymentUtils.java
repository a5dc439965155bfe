/*
 * Reports the app version in two ways: a fixed display string, and the versionName and versionCode
 * that the package manager holds for this package. Each lookup has a fallback for when the package
 * cannot be found.
 */
package com.brilalia.autobeat.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brilalia.autobeat.AutobeatApp;

public class DeploymentUtils {

    public static String getVersion() {
        // Fixed in code, so it can differ from the installed versionName.
        String version = "0.0.9.107b";
        String status = " (beta)";

        return version + status;
    }

    public static String getCurrentVersionName() {
        Context context = AutobeatApp.getContext();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "0.0.0";
        }

        return versionName;
    }

    public static int getCurrentVersionCode() {
        Context context = AutobeatApp.getContext();
        // Stays 0 if the lookup fails.
        int versionCode = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

}
