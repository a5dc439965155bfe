package com.brilalia.autobeat;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilalia.autobeat.services.SyncService;
import com.brilalia.autobeat.services.SyncServiceTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's launcher activity with the real Application under
 * Robolectric, lets its looper run, prints the texts the screen shows and saves a screenshot to
 * target/start.png. Run with `mvn -q test -Dtest=Start` (the plain test run leaves it out).
 * The device's music is the folder named by -Dstandin.media.folder, else a few short files the
 * start writes to target/music; storage access is granted, so the app imports it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty(MediaStoreProvider.FOLDER) == null) {
            SyncServiceTest.library("music", "Artist A - First", "Artist B - Second");
        } else {
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity activity = AppHost.launch().get();
        AppHost.runStarted(SyncService.class);
        AppHost.idle();
        AppHost.idle();
        AppHost.idle();
        Class<?> launcher = activity.getClass();

        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + app.getClass().getName() + ", screen: " + launcher.getName());
        printTexts(root);

        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
