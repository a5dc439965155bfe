package com.brilalia.autobeat;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.util.Map;

import standin.WebApis;

/**
 * Starts the web API stand-in (stubs/standin) on this machine before any test or the start runs,
 * and points the app's settings at it and at loopback, so that no run reaches the network. Surefire runs it as a
 * listener, ahead of the first test, because the app keeps its modules (and their base URLs) in a
 * singleton that any test may build first.
 */
public class StandIns extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        WebApis apis = new WebApis(0);
        for (Map.Entry<String, String> setting : apis.settings().entrySet()) {
            System.setProperty(setting.getKey(), setting.getValue());
        }
        // the phone's own servers and its discovery stay on this machine's loopback
        System.setProperty("resync.lan.address", "127.0.0.1");
        System.setProperty("resync.fileserver.port", "0");
        System.setProperty("resync.discovery.address", "127.0.0.1");
    }
}
