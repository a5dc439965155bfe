/*
 * Lists the tracks of one album through a loader whose cursor provider queries that album's tracks
 * and converts each row into a TrackAdapter. The title handed to the parent view is "Disc 1".
 */
package com.brilalia.autobeat.views;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;
import android.support.v4.os.CancellationSignal;

import com.brilalia.autobeat.generated.AlbumAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.Android.AndroidModule;
import com.brilalia.sqlight.Loaders.LightCursorLoader;
import com.brilalia.sqlight.Mapper.EntityCursorConverter;
import com.brilalia.sqlight.Mapper.TypedCursor;

public class AlbumDetailView extends TracksView {
    /**
     * The album whose tracks are listed; its underlying instance, from _getInstance, is the
     * argument of the track query.
     */
    private final AlbumAdapter album;

    public AlbumDetailView(AlbumAdapter album) {
        super("Disc 1");
        this.album = album;
    }

    @Override
    public Loader<TypedCursor<TrackAdapter>> getDataLoader(final Context ctx){
        // Each time the loader asks the provider for a cursor, the query runs with
        // executeBlocking, so getCursor waits for the result on the thread that calls it.
        return new LightCursorLoader(ctx, new LightCursorLoader.ICursorProvider() {
            @Override
            public Cursor getCursor(CancellationSignal cancellationSignal) {
                TypedCursor<Schema_v1.Track> cursor = AndroidModule.Albums.Tracks.getAll(album._getInstance()).executeBlocking(ctx);
                // The converter wraps the typed cursor and maps every Schema_v1.Track row through
                // convert, so readers of the returned cursor get TrackAdapter entities.
                return new EntityCursorConverter<Schema_v1.Track, TrackAdapter>(cursor) {
                    @Override
                    public TrackAdapter convert(Schema_v1.Track track) {
                        return new TrackAdapter(track);
                    }
                };
            }
        });
    }


}
