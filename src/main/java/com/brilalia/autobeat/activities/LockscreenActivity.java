package com.brilalia.autobeat.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.YouTube.YoutubeModule;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;

/**
 * The app's own lockscreen: shown over the keyguard while YouTube plays, it holds the YouTube
 * player view so playback can go on with the device locked. Back (or hideLockscreen) closes it
 * and leaves the system lockscreen.
 */
public class LockscreenActivity extends ActivityBase {

    private FrameLayout playerContainer;

    /**
     * Called from the music service, so the screen starts in its own task from the application
     * context.
     */
    public static void showLockscreen() {
        Context context = AutobeatApp.getContext();
        Intent intent = new Intent(context, LockscreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Closes the lockscreen when it is the activity in front; otherwise does nothing.
     */
    public static void hideLockscreen() {
        Activity current = AutobeatApp.getCurrentActivity();
        if (current instanceof LockscreenActivity) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        playerContainer = new FrameLayout(this);
        playerContainer.setBackgroundColor(Color.BLACK);
        setContentView(playerContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YoutubeModule youtube = MainRepository.Modules.getYoutube();
        if (youtube != null) {
            youtube.attachPlayer(playerContainer);
        }
    }

    @Override
    protected void onPause() {
        YoutubeModule youtube = MainRepository.Modules.getYoutube();
        if (youtube != null) {
            youtube.detachPlayer(playerContainer);
        }
        super.onPause();
    }
}
