/*
 * Plugs YouTube into the host as an online source: it builds a YouTube Data API client, hands
 * every query to a YoutubeRepository, and owns one lazily created web playback that all later
 * calls share. It listens to that playback as a callback and relays pause, play and activation
 * changes to a floating player and a single observer. attachPlayer and detachPlayer move the
 * player view between an in-app container and the floating overlay, the overlay only when drawing
 * over other apps is permitted.
 */
package com.brilalia.autobeat.modules.YouTube;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.FrameLayout;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.OperationBase;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.modules.SDK.AutobeatModuleBase;
import com.brilalia.autobeat.modules.SDK.Constants.ModuleMetadata;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.SDK.ModuleInfo;
import com.brilalia.autobeat.modules.SDK.Playback.IPlayback;
import com.brilalia.autobeat.modules.YouTube.WebView.ViewProviderWeb;
import com.brilalia.autobeat.modules.YouTube.WebView.YoutubeWebPlayback;
import com.brilalia.autobeat.modules.YouTube.WebView.lib.YouTubePlayerWebView;
import com.brilalia.autobeat.playback.MusicService;
import com.brilalia.autobeat.ui_components.FloatingPlayer;
import com.brilalia.autobeat.utils.Android.ez.PermissionsHelper;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.io.IOException;

public class YoutubeModule extends AutobeatModuleBase implements IPlayback.Callback {
    private static final String TAG = "ID:YTB";

    private final YoutubeRepository repository;


    /**
     * Describes the module to the host as string key-value pairs; the identifier equals the tag
     * that Converter stamps on tracks.
     */
    @Override
    public ModuleInfo getModuleMetadata() {
        ModuleInfo info = new ModuleInfo();

        info.put("module:identifier",               TAG);
        info.put("module:name",                     "YouTube");
        info.put("module:type",                     "module:type:online");
        info.put("module:storage",                  "module:storage:required");
        info.put("module:login",                    "module:login:supported");
        info.put("module:search",                   "module:search:supported");
        info.put("module:service:icon",             "ic_cloud_youtube");
        info.put("module:service:image_icon",       "ic_youtube_play");
        info.put("module:banner:resource",          "youtube_logo_full_color");
        info.put("module:metadata:quality",         ModuleMetadata.VALUE_META_QUALITY_YOUTUBE);
        info.put("module:custom:playback",          "module:custom:playback:required");
        info.put("module:domains",                  "youtu, m.youtu");

        return info;
    }

    private YouTube youTubeAPI;

    public YoutubeModule(IModuleHost host){
        super(host);

        // If building the client throws, the error is logged, youTubeAPI stays null, and the
        // repository is still created with that null client.
        try {
            youTubeAPI = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
               @Override
               public void initialize(HttpRequest request) throws IOException {

               }
           })
          // The system property points the client at another server (a local stand-in).
          .setRootUrl(System.getProperty("autobeat.youtube.api", YouTube.DEFAULT_ROOT_URL))
          .setApplicationName("Autobeat").build();
        } catch (Throwable t) {
            host.getLogger().e("could not initialize youtube api client: %s", t);
        }

        repository = new YoutubeRepository(host, youTubeAPI);
    }

    @Override
    public TypedCursor<TrackAdapter> searchTracksBlocking(final String searchTerm) {
        return repository.searchTracksBlocking(searchTerm);
    }

    public TypedCursor<TrackAdapter> getTrendingBlocking(){
        return repository.getTrending();
    }

    public TypedCursor<TrackAdapter> getPlaylistTracks(String playlistId){
        return repository.getPlaylistTracks(playlistId);
    }

    @Override
    public OperationBase<TrackAdapter> findTrackByUrl(String url) {
        return repository.findTrackByUrl(url);
    }

    @Override
    public OperationBase<String> resolvePermalink(TrackAdapter track) {
        return new OperationBase<String>() {
            @Override
            public String executeBlocking(Context ctx) {
                String url = String.format("http://youtu.be/%s", track.getServiceId());
                return url;
            }
        };
    }

    private IPlayback playback;

    private View getView(Context context) {
        return getView(context, false);
    }

    /**
     * Playback is created only on the first call and wraps that first view; later calls return a
     * view from the provider but never rebind the existing playback.
     */
    private View getView(Context context, boolean canUseExisting) {
        View youtubePlayer = new ViewProviderWeb().getView(context, canUseExisting);
        if (playback == null) {
            playback = new YoutubeWebPlayback((YouTubePlayerWebView) youtubePlayer);
        }
        return youtubePlayer;
    }

    @Override
    public IPlayback getPlayback(MusicService context)
    {
        // Without an earlier getView call, playback wraps the app-wide web view instance obtained
        // with the application context.
        if (playback == null) {
            YouTubePlayerWebView youtubeView = YouTubePlayerWebView.getInstance(AutobeatApp.getContext());
            playback = new YoutubeWebPlayback(youtubeView);
        }
        ((YoutubePlaybackBase)playback).clearCallbacks();
        // Set after clearing the previous callbacks, so repeated getPlayback calls leave no
        // earlier registrations in place; the cast requires playback to be a YoutubePlaybackBase.
        playback.setCallback(this);

        // Records the service so that the no-argument initFloatingPlayer can reach it later.
        initFloatingPlayer(context);

        return playback;
    }

    /**
     * Set through setUI; every show, hide and status update goes through this instance, not
     * through headLayer.
     */
    FloatingPlayer floatingPlayer ;
    public void setUI(FloatingPlayer player){
        floatingPlayer = player;
    }

    public void showPlayer(FrameLayout youtubePlayerContainer) {
        if(floatingPlayer != null){
            floatingPlayer.show(youtubePlayerContainer);
        }
    }

    /**
     * Single observer slot: registering replaces any previous observer, and unregistering clears
     * it.
     */
    IYouTubeObserver observer;
    FloatingPlayer headLayer = null;

    /**
     * Does nothing until getPlayback has stored a service.
     */
    private void initFloatingPlayer() {
        if (service != null)
            initFloatingPlayer(service);
    }

    MusicService service;
    /**
     * Creates headLayer at most once and only with overlay permission; a RuntimeException from its
     * constructor is logged and headLayer stays null.
     */
    private void initFloatingPlayer(MusicService context) {
        service = context;
        if (PermissionsHelper.canOverdraw()) {
            try {
                if (headLayer == null) {
                    headLayer = new FloatingPlayer(context);
                }
            } catch (RuntimeException e) {
                com.brilalia.autobeat.utils.Android.ez.Log.e(e, "floating view cannot be displayed");
            }
        }
    }

    public void hideFloatingPlayer() {
        if(floatingPlayer != null) {
            floatingPlayer.hide();
        }
    }

    /**
     * Reuse of an existing view is allowed here, and the container is emptied first so the player
     * is its only child. With a null container the view is still obtained, which can create
     * playback. Failures, such as adding a view that still has a parent, are logged and not
     * rethrown.
     */
    public void attachPlayer(final FrameLayout youtubePlayerContainer) {
        try {
            View youtubePlayer = getView(AutobeatApp.getContext(), true);
            if(PermissionsHelper.canOverdraw()) {
                hideFloatingPlayer();
            }
            if(youtubePlayerContainer != null) {
                if(youtubePlayerContainer.getChildCount() > 0) {
                    youtubePlayerContainer.removeAllViews();
                }

                youtubePlayerContainer.addView(youtubePlayer);
            }
        }
        catch (Exception e){
            com.brilalia.autobeat.utils.Android.ez.Log.e(e, "youtube player could not be attached");
        }
    }

    public void detachPlayer(final FrameLayout youtubePlayerContainer) {
        try {
            // Looked up with the current activity. The parent is cast to FrameLayout, and the view
            // is pulled out and handed to the floating player only with overlay permission.
            View youtubePlayer = getView(AutobeatApp.getCurrentActivity(), false);

            FrameLayout parent = (FrameLayout) youtubePlayer.getParent();
            if(PermissionsHelper.canOverdraw()) {
                if (parent != null) {
                    parent.removeView(youtubePlayer);
                }
                if (floatingPlayer == null)
                    initFloatingPlayer();
                if(floatingPlayer != null) {
                    floatingPlayer.addYoutube(youtubePlayer);

                    // The overlay appears only while playback exists, is active and is playing, so
                    // detaching a paused player moves it without showing it.
                    if (playback != null && playback.isActive() && playback.isPlaying())
                        floatingPlayer.show(parent);
                }
            }
        }
        catch (Exception e){
            com.brilalia.autobeat.utils.Android.ez.Log.e(e, "youtube player could not be detached");
        }
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        // Only STATE_PAUSED and STATE_PLAYING are acted on; all other values are ignored.
        if(floatingPlayer != null && state == PlaybackStateCompat.STATE_PAUSED) {
            floatingPlayer.setPaused();
        }

        if (state == PlaybackStateCompat.STATE_PLAYING)
        {
            if(floatingPlayer != null) {
                floatingPlayer.setPlaying();
            }
            // The observer hears only about playing; paused states reach the floating player
            // alone.
            if(observer != null){
                observer.onPlaybackStarted();
            }
        }
    }

    /**
     * Invoked through CompositeCallback. The overlay is shown only if a player view is attached to
     * it, while the observer is notified regardless.
     */
    public void onPlaybackBecameActive() {
        if(floatingPlayer != null) {
            if(floatingPlayer.isPlayerAttached()) {
                floatingPlayer.show();
            }
        }
        if(observer != null){
            observer.onPlaybackActivated();
        }
    }

    public void onPlaybackBecameInActive() {
        if(floatingPlayer != null) floatingPlayer.hide();
        if(observer != null){
            observer.onPlaybackDeactivated();
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onMetadataChanged(String mediaId) {

    }

    /**
     * False before any playback has been created.
     */
    public boolean isPlaying(){
        return playback != null && playback.isPlaying();
    }

    public void registerYoutubeObserver(IYouTubeObserver obs){
        observer = obs;
    }

    public void unregisterYoutubeObserver(){
        observer = null;
    }

    /**
     * Pauses only when playback exists and is playing; otherwise a screen lock changes nothing.
     */
    public void handleScreenLocked() {
        if(isPlaying()) {
            playback.pause();
        }
    }
}
