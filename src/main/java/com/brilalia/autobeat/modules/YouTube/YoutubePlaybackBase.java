/*
 * Abstract IPlayback for the YouTube player that turns the player's state-change and
 * playback-event callbacks into the flags mIsPrepared and mIsPlaying, a PlaybackStateCompat state
 * and calls on a CompositeCallback. The two protected listener fields receive the player events,
 * and each notify method records the new state before passing it on to every registered callback.
 * A one-shot loadedCallback fires on the next onLoaded. A Handler polls every 1.5 s while playing
 * and pauses once the keyguard is up; stop cancels that polling.
 */
package com.brilalia.autobeat.modules.YouTube;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.youtube.player.YouTubePlayer;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.utils.Android.ez.Log;

public abstract class YoutubePlaybackBase implements IPlayback {

  public String getLastPlayed() {
    return lastPlayed;
  }

  protected String lastPlayed;

  /**
   * One-shot: onLoaded invokes it and then clears it, so a later load fires nothing unless a new
   * callback is set.
   */
  protected OnLoadedCallback loadedCallback;
  boolean isActive;

  public String getErrorReason() {
    return mErrorReason;
  }
  /**
   * Reported until onError stores the player's reason; a later successful playback does not reset
   * it.
   */
  protected String mErrorReason = "<unknown>";

  protected void logPlayerEvent(String message){
    Log.e(message);
  }


  //play state
  private int state = PlaybackStateCompat.STATE_NONE;
  protected boolean mIsPrepared;
  protected boolean mIsPlaying = false;
  protected boolean isInErrorState = false;

  /**
   * Every callback passed to setCallback is added here, so each notify method reaches all of them.
   */
  private CompositeCallback callback = new CompositeCallback();
  private String currentMedia;

  protected YouTubePlayer.PlayerStateChangeListener playbackStateChangedListener = new YouTubePlayer.PlayerStateChangeListener() {

    @Override
    public void onLoading() {
      logPlayerEvent("onLoading()");

      mIsPrepared = false;
      mIsPlaying = false;
    }

    @Override
    public void onLoaded(String s) {
      logPlayerEvent("onLoaded()");
      mIsPrepared = true;
      mIsPlaying = false;
      if(loadedCallback != null){
        loadedCallback.loaded();
        loadedCallback = null;
      }
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onVideoStarted() {
      logPlayerEvent("onVideoStarted()");
      // Only an earlier INTERNAL_ERROR sets isInErrorState, so recovery is attempted only after
      // that reason.
      if (isInErrorState) {
        tryRecoverFromError();
      }
      mIsPrepared = true;
      mIsPlaying = true;
    }

    @Override
    public void onVideoEnded() {
      logPlayerEvent("onVideoEnded()");
      // Completion is reported before the flags are reset, so a listener that reads isPlaying()
      // inside onCompletion still sees the earlier value.
      notifyPlaybackComplete();
      mIsPrepared = false;
      mIsPlaying = false;
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
      logPlayerEvent(String.format("onError(%s)", errorReason));
      // Only INTERNAL_ERROR marks the error state; any other reason still resets the flags and
      // notifies, so listeners see STATE_PAUSED followed by STATE_ERROR.
      final boolean isLegitErrorState = errorReason.equals(YouTubePlayer.ErrorReason.INTERNAL_ERROR);

      if (isLegitErrorState) {
        isInErrorState = true;
      }
      mIsPrepared = false;
      mIsPlaying = false;
      mErrorReason = errorReason.toString();
      notifyPlaybackPaused();
      notifyPlaybackError();
    }
  };

  public abstract void tryRecoverFromError();

  protected YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

    @Override
    public void onPlaying() {
      logPlayerEvent("onPlaying()");
      mIsPrepared = true;
      mIsPlaying = true;
      notifyPlaybackStarted();
    }

    @Override
    public void onPaused() {
      logPlayerEvent("onPaused()");
      mIsPrepared = true;
      mIsPlaying = false;
      notifyPlaybackPaused();
    }

    @Override
    public void onStopped() {
      logPlayerEvent("onStopped()");
      mIsPrepared = false;
      mIsPlaying = false;
    }

    @Override
    public void onBuffering(boolean b) {
      logPlayerEvent("onBuffering()");
      // The flag b is not consulted; every call sets STATE_BUFFERING.
      notifyPlaybackBuffering();
    }

    @Override
    public void onSeekTo(int newPositionMillis) {
      logPlayerEvent("onSeekTo()");

    }
  };

  protected void testForScreenLock() {
    YoutubePlaybackBase.this.startLockScreenTest();
  }

  Handler lockscreenHandler = new Handler();

  // Polls periodically and pauses playback once the screen gets locked
  private void startLockScreenTest(){
      // Cancels any pending poll, so repeated calls keep at most one polling chain alive.
      lockscreenHandler.removeCallbacksAndMessages(null);

      final long threshold = 1500L;
      // Every 1500 ms: if not playing it reschedules; if playing and locked it pauses and stops
      // rescheduling; otherwise it reschedules. The chain ends only at that pause, at an exception
      // or when the handler is cleared.
      lockscreenHandler.postDelayed(new Runnable() {
          @Override
          public void run() {

              // An exception is swallowed without reposting, which also ends the polling chain.
              try {
                  if (!isPlaying()){
                      YoutubePlaybackBase.this.startLockScreenTest();
                      return;
                  }

                  if(isScreenLocked()) {
                      YoutubePlaybackBase.this.pause();
                  }else{
                      YoutubePlaybackBase.this.startLockScreenTest();
                  }
              }catch (Exception ignore){

              }

          }
      }, threshold);
  }

  private boolean isScreenLocked() {
      KeyguardManager myKM = (KeyguardManager) AutobeatApp.getContext().getSystemService(Context.KEYGUARD_SERVICE);
      // inKeyguardRestrictedInputMode is true while the keyguard is shown, which is what counts as
      // locked here.
      return myKM.inKeyguardRestrictedInputMode();
  }

  @Override
  public void stop(boolean notifyListeners) {
    // Only cancels lock-screen polling and swaps in a fresh Handler; flags, state and
    // notifyListeners are left untouched.
    lockscreenHandler.removeCallbacksAndMessages(null);
    lockscreenHandler = new Handler();
  }

  @Override
  public void setState(int state) {

  }

  @Override
  public int getState() {
    return state;
  }

  @Override
  public final boolean isConnected() {
    return true;
  }
  @Override
  public boolean isPlaying() {
    return mIsPlaying;
  }

  @Override
  public boolean isActive() {
    return isActive;
  }

  public interface OnLoadedCallback {
    void loaded();
  }

  @Override
  public void setActive(boolean active) {
    isActive = active;
    notifyActiveChanged(isActive);
  }

  @Override
  public void setCurrentMediaId(String videoId) {
    this.currentMedia = videoId;
  }

  @Override
  public String getCurrentMediaId() {
    return currentMedia;
  }

  @Override
  public void setCallback(Callback callback) {
    this.callback.add(callback);
  }

  public void clearCallbacks() {
    this.callback.clear();
  }

  protected void notifyPlaybackStopped() {
    state = PlaybackStateCompat.STATE_STOPPED;
    callback.onPlaybackStatusChanged(state);
  }
  protected void notifyPlaybackPaused() {
    state = PlaybackStateCompat.STATE_PAUSED;
    callback.onPlaybackStatusChanged(state);
  }
  protected void notifyPlaybackStarted() {
    state = PlaybackStateCompat.STATE_PLAYING;
    callback.onPlaybackStatusChanged(state);
  }
  protected void notifyPlaybackBuffering() {
    state = PlaybackStateCompat.STATE_BUFFERING;
    callback.onPlaybackStatusChanged(state);
  }


  /**
   * The error text is delivered before the STATE_ERROR status change.
   */
  protected void notifyPlaybackError() {
    callback.onError(mErrorReason);
    state = PlaybackStateCompat.STATE_ERROR;
    callback.onPlaybackStatusChanged(state);
  }

  protected void notifyPlaybackComplete() {
    callback.onCompletion();
  }

  protected void notifyActiveChanged(boolean active) {
    if(active){
      callback.onBecameActive();
    }else{
      // Becoming inactive also clears lastPlayed.
      lastPlayed = null;
      callback.onBecameInActive();
    }
  }
}
