package com.brilalia.autobeat;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.resynclib.fuu.DiscoveryService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does under Robolectric what Android does for the app: points the app's network settings at this
 * machine, hands MusicService's binder to the MediaBrowser that binds it, and launches the
 * launcher activity.
 */
public final class AppHost {

    public static MusicService service;
    private static ServiceController<DiscoveryService> discovery;
    private static final Set<Intent> started = new HashSet<>();

    private AppHost() {
    }

    /** Creates MusicService and DiscoveryService and lets the app's bindService calls reach them. */
    public static MusicService bindServices() {
        System.setProperty("resync.fileserver.port", "0");
        System.setProperty("resync.discovery.address", "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        // The device is on Wi-Fi, where discovery looks for desktop peers.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        service = bind(MusicService.class, new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)
                .setComponent(new ComponentName(app, MusicService.class))).get();
        discovery = bind(DiscoveryService.class, new Intent(app, DiscoveryService.class));
        return service;
    }

    private static <S extends Service> ServiceController<S> bind(Class<S> type, Intent intent) {
        ServiceController<S> created = Robolectric.buildService(type, intent).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, intent.getComponent(), created.get().onBind(intent));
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

    /**
     * Runs the intents started for an IntentService as Android does: one instance works them off on
     * its worker thread and is destroyed once it has stopped itself after the last one.
     */
    public static void runStarted(Class<? extends IntentService> type) throws InterruptedException {
        ServiceController<? extends IntentService> controller = null;
        int startId = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (type.getName().equals(intent.getComponent().getClassName()) && started.add(intent)) {
                controller = controller == null ? Robolectric.buildService(type, intent).create() : controller;
                controller.withIntent(intent).startCommand(0, ++startId);
            }
        }
        while (controller != null && shadowOf(controller.get()).getStopSelfId() != startId) {
            Thread.sleep(20);
        }
        if (controller != null) {
            controller.destroy();
        }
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

    /**
     * Lets the main looper run what is due, and background work post its results. Intents the
     * app started for DiscoveryService reach the bound instance's onStartCommand, as on Android.
     */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
                if (discovery != null && DiscoveryService.class.getName().equals(intent.getComponent().getClassName()) && started.add(intent)) {
                    discovery.withIntent(intent).startCommand(0, started.size());
                }
            }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Idles until the condition holds (background work has answered on the main thread), for about 10 s at most. */
    public static boolean idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            idle();
        }
        return condition.getAsBoolean();
    }

    /** The first TextView under a view that shows the text, hidden ones left out, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type under a view, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
