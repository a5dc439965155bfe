/*
 * Shows a draggable player window over other apps for the YouTube module, owned by the music
 * service. The constructor builds window parameters and a hidden frame and adds it to the window
 * manager at once. When the YouTube module exists, the frame is filled from a layout, this object
 * registers itself as the module's UI, and a player view can be placed into the container through
 * addYoutube. Touch listeners move the window by changing params and updating the layout, a scale
 * detector resizes the player within the screen width, and show and hide only toggle visibility.
 */
package com.brilalia.autobeat.ui_components;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilalia.autobeat.FeatureHelper;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.activities.FullscreenPlayerActivity;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.YouTube.YoutubeModule;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.autobeat.utils.Android.ez.Log;

/**
 * Extends View so it can be built from the service context and handed to the module as its UI; the
 * window added here is mFrameLayout, not this view.
 */
public class FloatingPlayer extends View{
        private WindowManager mWindowManager;
        private FrameLayout mFrameLayout;
        private MusicService mContext;
        /**
         * Shared by both drag listeners, which change x and y in place, so the window's position
         * lives here.
         */
        final WindowManager.LayoutParams params;
        private FrameLayout touchOverlay;
        private ScaleGestureDetector mScaleDetector;
        private FrameLayout youtubeContainer;
        private LinearLayout youtubeControls;
        ImageView playPauseButton;
        private ImageView fullscreenButton;
        private FrameLayout.LayoutParams frameParams;
        private View fullscreenSpacer;
        public FloatingPlayer(MusicService context){
            super(context);
            // TYPE_PHONE (TYPE_APPLICATION_OVERLAY from API 26 on, where TYPE_PHONE is refused)
            // draws over other apps, which needs the overlay permission. NOT_FOCUSABLE
            // leaves key input with the app underneath. LAYOUT_NO_LIMITS lets the window be
            // dragged partly off screen. The drag handlers change params.x and params.y.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            mContext = context;
            mFrameLayout = new FrameLayout(mContext);
            // The frame starts hidden while already added; show and hide only change visibility,
            // so the window stays registered until destroy.
            mFrameLayout.setVisibility(View.GONE);
            mFrameLayout.setBackgroundColor(Color.RED);
            mFrameLayout.setLayoutParams(new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            mWindowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
            addToWindowManager();
        }
        private void addToWindowManager(){
            // Added before the optional inflation, so the window exists even without a YouTube
            // module; in that case the frame stays empty and the control and touch fields stay
            // null.
            mWindowManager.addView(mFrameLayout, params);
            YoutubeModule youtube = MainRepository.Modules.getYoutube();
            if(youtube != null){
                youtube.setUI(this);
                LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layoutInflater.inflate(R.layout.floating_player,mFrameLayout);
                this.youtubeControls = (LinearLayout) mFrameLayout.findViewById(R.id.youtubeControls);
                this.youtubeContainer = (FrameLayout) mFrameLayout.findViewById(R.id.floatingYoutubeContainer);
                this.touchOverlay = (FrameLayout) mFrameLayout.findViewById(R.id.touchOverlay);
                initTouchFor(touchOverlay);
                this.frameParams = (FrameLayout.LayoutParams) youtubeContainer.getLayoutParams();
                // The ScaleListener constructor takes its screen and container measurements at
                // this moment; the control width is read again on each scale event.
                mScaleDetector = new ScaleGestureDetector(mContext, new ScaleListener());

                fullscreenButton = (ImageView) mFrameLayout.findViewById(R.id.foating_player_fullscreen_btn);
                fullscreenSpacer = mFrameLayout.findViewById(R.id.foating_player_fullscreen_spacer);

                //setup controls
                int REQUEST_CODE = 101;
                String pkg = mContext.getPackageName();
                // Both intents share request code 101 but differ in action, so they are separate
                // PendingIntents and FLAG_CANCEL_CURRENT on one does not cancel the other;
                // setPackage keeps the broadcasts inside this app.
                final PendingIntent pauseIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE, new Intent("com.autobeat.pause").setPackage(pkg), PendingIntent.FLAG_CANCEL_CURRENT);
                final PendingIntent playIntent = PendingIntent.getBroadcast(mContext, REQUEST_CODE, new Intent("com.autobeat.play").setPackage(pkg), PendingIntent.FLAG_CANCEL_CURRENT);
                ImageView close = (ImageView) mFrameLayout.findViewById(R.id.foating_player_close_btn);
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            FrameLayout containerInner = (FrameLayout) mFrameLayout.findViewById(R.id.floatingYoutubeContainer);
                            // Playback is paused only when a player view sits in the container;
                            // the window is then hidden, not removed.
                            if(isPlayerAttached()){
                                pauseIntent.send();
                            }
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                        hide();
                    }
                });
                ImageView general = (ImageView) mFrameLayout.findViewById(R.id.foating_player_autobeat_btn);
                general.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            mContext.getSessionActivity().send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                });
                fullscreenButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FullscreenPlayerActivity.showPlayer();
                    }
                });
                playPauseButton =(ImageView) mFrameLayout.findViewById(R.id.foating_player_play_pause_btn);
                playPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The service's current state picks the intent, and the icon is
                            // switched right away without waiting for playback to change.
                            if(mContext.isPlaying()) {
                                pauseIntent.send();
                                setPaused();
                            }
                            else {
                                playIntent.send();
                                setPlaying();
                            }
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                });
                mFrameLayout.setOnTouchListener(new OnTouchListener() {
            private int initX,initY;
            private int initTouchX,initTouchY;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates are used because the window itself moves under the
                // finger, which would shift view-relative coordinates. Example: window at
                // (50,100), touch down at (300,400) and moved to (320,380) puts the window at
                // (70,80).
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                boolean success = false;
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        initX = params.x;
                        initY = params.y;
                        initTouchX = x;
                        initTouchY = y;
                        success = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        params.x = initX+(x-initTouchX);
                        params.y = initY+(y-initTouchY);
                        mWindowManager.updateViewLayout(mFrameLayout,params);
                        success = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        success = true;
                        break;
                }
                // Returning true on ACTION_DOWN keeps later MOVE and UP events coming to this
                // listener; other actions return false.
                return success;
            }
        });
            }
        }
        /**
         * Removes the window from the window manager, whereas hide only makes it invisible.
         */
        public void destroy(){
            mWindowManager.removeView(mFrameLayout);
        }
        /**
         * True when the container holds at least one child, as after addYoutube; false if the
         * container is missing.
         */
        public boolean isPlayerAttached(){
            FrameLayout containerInner = (FrameLayout) mFrameLayout.findViewById(R.id.floatingYoutubeContainer);
            return (containerInner != null && containerInner.getChildCount() > 0);
        }
        /**
         * The container is only checked for null; otherwise it is unused and the frame is shown as
         * by show().
         */
        public void show(FrameLayout container){
            if(container == null){
                Log.e("container is null: player is not shown");
                return;
            }else{
                show();
            }
        }
        public void show(){
            mFrameLayout.setVisibility(View.VISIBLE);
        }
        public void hide(){
            mFrameLayout.setVisibility(View.GONE);
        }
        /**
         * Removes any earlier child first, so each call leaves just the new view in the container.
         */
        public void addYoutube(View view){
            FrameLayout containerInner = (FrameLayout) mFrameLayout.findViewById(R.id.floatingYoutubeContainer);
            if(containerInner.getChildCount() > 0) {
                containerInner.removeAllViews();
            }
            containerInner.addView(view);
        }

        /**
         * Scales the player container from its size at construction, between 1x and the factor
         * that fills the screen width left beside the controls.
         */
        private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float mScaleFactor = 1.f;
        float AVAILABLE_SPACE = -1;
        float MAX_SCALE = -1;
        private int SCREEN_WIDTH = -1;
        int widthOrg = -1;
        int heightOrg = -1;
        public ScaleListener() {
            DisplayMetrics displaymetrics = new DisplayMetrics();

            mWindowManager.getDefaultDisplay().getMetrics(displaymetrics);
            SCREEN_WIDTH = displaymetrics.widthPixels;
            if(widthOrg == -1) widthOrg = frameParams.width;
            if(heightOrg == -1) heightOrg = frameParams.height;
            // At construction the controls may not be laid out yet and report width 0, which is
            // why onScale recomputes this on each event.
            AVAILABLE_SPACE = SCREEN_WIDTH - youtubeControls.getWidth();
            MAX_SCALE = AVAILABLE_SPACE/widthOrg;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            boolean success = false;
            // The factor accumulates across events, since getScaleFactor only gives the change
            // since the previous event.
            mScaleFactor *= detector.getScaleFactor();
            AVAILABLE_SPACE = SCREEN_WIDTH - youtubeControls.getWidth();
            MAX_SCALE = AVAILABLE_SPACE/widthOrg;

            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(1f, Math.min(mScaleFactor, MAX_SCALE));
                // Example: a screen 1080 wide and controls 120 wide leave 960; with widthOrg 320
                // MAX_SCALE is 3, so a factor of 1.5 gives width 480 and height 1.5 times
                // heightOrg. If the controls leave less than widthOrg, MAX_SCALE falls below 1,
                // the clamp still gives 1, and the width check below rejects the change.
                int tmpWidth = (int)(widthOrg*mScaleFactor);
                if(tmpWidth <= AVAILABLE_SPACE){
                    frameParams.width = tmpWidth;
                    frameParams.height= (int)(heightOrg*mScaleFactor);
                    youtubeContainer.setLayoutParams(frameParams);
                    // The overlay gets the same params object so it keeps covering the player
                    // exactly.
                    touchOverlay.setLayoutParams(frameParams);
                    // The fullscreen button and its spacer appear only once the player is more
                    // than 20 percent taller than its original height, e.g. 270 against an
                    // original 180, above the 216 threshold.
                    if(frameParams.height > heightOrg*1.2f){
                        fullscreenButton.setVisibility(View.VISIBLE);
                        fullscreenSpacer.setVisibility(View.VISIBLE);
                    } else {
                        fullscreenButton.setVisibility(View.GONE);
                        fullscreenSpacer.setVisibility(View.GONE);
                    }
                    success = true;
                }
            return success;
        }
    }

        private void initTouchFor(View view) {
            view.setOnTouchListener(new OnTouchListener() {
                        private int initX,initY;
                        private int initTouchX,initTouchY;
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            final int x = (int) event.getRawX();
                            final int y = (int) event.getRawY();
                            boolean success = false;
                            // Each event goes to the scale detector when the feature is on, then
                            // to the player container so taps still reach the player under the
                            // overlay, and then drives the same drag logic as the frame's
                            // listener.
                            if(FeatureHelper.isScalableFloatingPlayerEnabled())mScaleDetector.onTouchEvent(event);
                            if(youtubeContainer != null){
                                youtubeContainer.dispatchTouchEvent(event);
                            }
                            switch(event.getAction()){
                                case MotionEvent.ACTION_DOWN:
                                    initX = params.x;
                                    initY = params.y;
                                    initTouchX = x;
                                    initTouchY = y;
                                    success = true;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    params.x = initX+(x-initTouchX);
                                    params.y = initY+(y-initTouchY);
                                    mWindowManager.updateViewLayout(mFrameLayout,params);
                                    success = true;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    success = true;
                                    break;
                            }
                            return success;
                        }
                    }
        );
    }

    /**
     * playPauseButton is assigned only when the YouTube module was present at construction, so
     * these methods need that case.
     */
    public void setPaused() {
            playPauseButton.setImageResource(R.drawable.ic_play_);
        }

        public void setPlaying() {
            playPauseButton.setImageResource(R.drawable.ic_pause_);
        }

}
