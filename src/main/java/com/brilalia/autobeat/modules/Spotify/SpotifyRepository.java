/*
 * Runs Spotify track searches synchronously through the Retrofit service. The results of one
 * response page are wrapped in a cursor that turns each Spotify track into a TrackAdapter via
 * Converter.toTrack.
 */
package com.brilalia.autobeat.modules.Spotify;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.SDK.Constants.URI;
import com.brilalia.autobeat.modules.SDK.IModuleHost;
import com.brilalia.autobeat.modules.Spotify.API.Adapter.Track;
import com.brilalia.autobeat.modules.Spotify.API.Adapter.TracksPager;
import com.brilalia.autobeat.modules.Spotify.API.SpotifyService;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.ListCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class SpotifyRepository {

    private final IModuleHost host;
    private final SpotifyService service;

    public SpotifyRepository(final IModuleHost host, final SpotifyService service) {
        this.host = host;
        this.service = service;
    }

    // Returns null when the request fails or is not successful
    public TypedCursor<TrackAdapter> searchTracksBlocking(String query) {
        Call<TracksPager> call = service.searchTracks(query);
        Response<TracksPager> response = null;
        try {
            // Blocks until the HTTP exchange ends. On an IOException the stack trace is printed
            // and response stays null, which leads to the null return below.
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // isSuccessful is true only for 2xx codes, so 4xx or 5xx replies also end in null.
        if (response != null && response.isSuccessful()) {
            TracksPager pager = response.body();
            // Only the items in this single response page are exposed, and no further pages are
            // requested.
            EntityCursor<Track> entityCursor = new ListCursor<>(pager.tracks.items, Track.class);
            // Ties the cursor to the search URI, so that notifications on that URI reach observers
            // through the content resolver.
            entityCursor.setNotificationUri(AutobeatApp.getContext().getContentResolver(), URI.SEARCH_URI);
            // The anonymous subclass supplies the per-row mapping, and the converter itself is
            // returned as the cursor.
            EntityCursorConverter<Track, TrackAdapter> converter = new EntityCursorConverter<Track, TrackAdapter>(entityCursor) {
                @Override
                public TrackAdapter convert(Track spotifyTrack) {
                    Schema_v1.Track track = Converter.toTrack(spotifyTrack);
                    return new TrackAdapter(track);
                }
            };
            return converter;
        }
        return null;
    }
}
