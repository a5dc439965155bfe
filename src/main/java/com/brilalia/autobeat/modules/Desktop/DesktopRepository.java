/*
 * Exposes desktop-device tracks either as a deferred cursor query or as plain lists, all fetched
 * through one RemoteAPI. getTracks() returns an operation whose executeBlocking fetches the local
 * tracks over the network each time it runs. It wraps the list in a cursor tied to CONTENT_URI and
 * maps each row to a TrackAdapter. The other methods pass straight through to RemoteAPI and block
 * the caller.
 */
package com.brilalia.autobeat.modules.Desktop;

import android.content.Context;
import android.net.Uri;
import android.support.v4.os.CancellationSignal;

import com.brilalia.autobeat.QueryOperationBase;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.Desktop.API.RemoteAPI;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.sqlight.Mapper.EntityCursor;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.ListCursor;
import com.brilalia.sqlight.Mapper.TypedCursor;
import com.brilalia.sqlight.QueryOperation;

import java.util.List;
import java.util.Set;

public class DesktopRepository {
    private static String TABLE_NAME = "desktop_tracks";
    /**
     * Serves as the notification key for the cursors built in getTracks(), so a change notified on
     * this URI reaches observers of those cursors.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.brilalia.autobeat.provider/" + TABLE_NAME);

    RemoteAPI remoteAPI;

    public DesktopRepository(RemoteAPI api) {
        this.remoteAPI = api;
    }

    public QueryOperation<TypedCursor<TrackAdapter>> getTracks() {
        return new QueryOperationBase<TrackAdapter>() {
            @Override
            public TypedCursor<TrackAdapter> executeBlocking(Context ctx, CancellationSignal cs) {
                Log.w("performance intensive: re-evaluate desktop track cursor to refresh channel view");
                // Each execution downloads the full local track list again, and nothing is cached
                // between runs.
                List<Schema_v1.Track> tracks = remoteAPI.getLocalTracks();
                EntityCursor<Schema_v1.Track> cursor = new ListCursor<>(tracks, Schema_v1.Track.class);
                cursor.setNotificationUri(ctx.getContentResolver(), CONTENT_URI);

                // Each Schema_v1.Track entity is wrapped in a new TrackAdapter through convert.
                return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
                    @Override
                    public TrackAdapter convert(Schema_v1.Track entity) {
                        return new TrackAdapter(entity);
                    }
                };
            }
        };
    }

    public Schema_v1.Track getTrack(String trackId) {
        return remoteAPI.getTrack(trackId);
    }

    /**
     * The raw Set is forwarded unchecked, so its elements must be String ids or the loop in
     * RemoteAPI fails with a ClassCastException.
     */
    public List<Schema_v1.Track> getTracks(Set trackIds) {
        return remoteAPI.getTracks(trackIds);
    }

    public List<Schema_v1.Track> getCloudTracks() {
        // Both cloud types travel together in one comma-separated type value.
        return remoteAPI.getTracks("soundcloud,youtube");
    }
}
