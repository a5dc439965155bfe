/*
 * Reports the scalable floating player as enabled; the check always returns true.
 */
package com.brilalia.autobeat;

public class FeatureHelper {

    public static boolean isScalableFloatingPlayerEnabled() {
        return true;
    }

}
