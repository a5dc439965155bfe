package com.brilalia.autobeat;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserServiceCompat;

import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.resynclib.fuu.DiscoveryService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does under Robolectric what Android does for the app: points the app's network settings at this
 * machine, hands MusicService's binder to the MediaBrowser that binds it, and launches the
 * launcher activity.
 */
public final class AppHost {

    public static MusicService service;

    private AppHost() {
    }

    /** Creates MusicService and DiscoveryService and lets the app's bindService calls reach them. */
    public static MusicService bindServices() {
        System.setProperty("resync.fileserver.port", "0");
        System.setProperty("resync.discovery.address", "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        service = bind(MusicService.class, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
                .setComponent(new ComponentName(app, MusicService.class)));
        bind(DiscoveryService.class, new Intent(app, DiscoveryService.class));
        return service;
    }

    private static <S extends Service> S bind(Class<S> type, Intent intent) {
        S created = Robolectric.buildService(type, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), created.onBind(intent));
        return created;
    }

    /** Launches the manifest's launcher activity, as a tap on the app's icon does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        bindServices();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(launch.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(launcher, launch).setup();
        idle();
        return controller;
    }

    /** Starts the activity the app asked for last, as Android does after startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Lets the main looper run what is due, and background work post its results. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
