/*
 * Ad unit that gives AdBase its fixed DESKTOP_REMOTE_AD_UNIT_ID constant as the ad unit id and
 * "Desktop Remote" as its display name.
 */
package com.brilalia.autobeat.purchases.AdUnits;

public class DesktopRemoteAd extends AdBase {

    public static final String DESKTOP_REMOTE_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/DESKTOP_REMOTE_AD_UNIT";

    @Override
    protected String getAdUnitId() {
        return DESKTOP_REMOTE_AD_UNIT_ID;
    }

    @Override
    public String getName() {
        return "Desktop Remote";
    }
}
