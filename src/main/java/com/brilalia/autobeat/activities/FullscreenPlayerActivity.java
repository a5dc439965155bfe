package com.brilalia.autobeat.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.YouTube.YoutubeModule;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;

/**
 * Shows the YouTube player alone, full screen and in landscape. The player view is taken over
 * while this screen is in front and handed back (to the floating player or the next screen) when
 * it leaves.
 */
public class FullscreenPlayerActivity extends ActivityBase {

    private FrameLayout playerContainer;

    /**
     * Also called from the floating player, which runs without an activity, so the screen starts
     * in its own task from the application context.
     */
    public static void showPlayer() {
        Context context = AutobeatApp.getContext();
        Intent intent = new Intent(context, FullscreenPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playerContainer = new FrameLayout(this);
        playerContainer.setBackgroundColor(Color.BLACK);
        setContentView(playerContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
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
