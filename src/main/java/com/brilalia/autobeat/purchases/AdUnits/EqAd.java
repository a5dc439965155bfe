/*
 * Ad unit that gives AdBase its fixed EQ_AD_UNIT_ID constant as the ad unit id and "Equalizer" as
 * its display name.
 */
package com.brilalia.autobeat.purchases.AdUnits;

public class EqAd extends AdBase {

    public static final String EQ_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/EQ_AD_UNIT";

    @Override
    protected String getAdUnitId() {
        return EQ_AD_UNIT_ID;
    }

    @Override
    public String getName() {
        return "Equalizer";
    }
}
