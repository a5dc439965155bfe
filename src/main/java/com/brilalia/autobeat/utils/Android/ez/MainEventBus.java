/*
 * post takes an event name and a flag and does nothing with them.
 */
package com.brilalia.autobeat.utils.Android.ez;

public class MainEventBus {

    public static void post(String eventName, boolean b) {
    }

}
