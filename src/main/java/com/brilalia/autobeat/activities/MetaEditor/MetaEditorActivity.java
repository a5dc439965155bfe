/*
 * Shows a read-only detail screen for one track. show() packs the track into an Intent as a
 * Parcelable extra, and onCreate unpacks it and builds a MetaEditorViewModel. That view model is
 * bound to the layout together with the shared ColorViewModel skin. It fills most fields at once
 * from the track, its source module and, for local tracks, the file's own metadata. It then starts
 * two repository queries whose callbacks later push the artist cover, date added and play count
 * through bindable setters. The save button starts hidden and disabled, and showFab is what scales
 * it back in.
 */
package com.brilalia.autobeat.activities.MetaEditor;

import android.app.Activity;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.animation.OvershootInterpolator;

import com.brilalia.DateTime.DateTimeUtils;
import com.brilalia.DateTime.TimeSpan;
import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.databinding.ActivityMetaEditorBinding;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.generated.AutobeatMetaInfoAdapter;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.ModuleManager;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.player.ViewModelBase;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.MetadataUtils;
import com.brilalia.sqlight.Mapper.TypedCursor;

public class MetaEditorActivity extends ActivityBase {

    FloatingActionButton fab;
    /**
     * Key under which show() stores the track and onCreate reads it back; both sides must use the
     * same key or onCreate gets no track.
     */
    private static final String EXTRA_PARCEL = "com.brilalia.autobeat.extra_parcel";
    private MetaEditorViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityMetaEditorBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_meta_editor);
        binding.setSkin(ColorViewModel.getInstance());

        // The save button starts at zero size and disabled, so it can be neither seen nor tapped
        // until showFab animates it in.
        fab = (FloatingActionButton)binding.getRoot().findViewById(R.id.save_content_fab);
        fab.setScaleX(0);
        fab.setScaleY(0);
        fab.setEnabled(false);

        // The view model reads from this track straight away, so the activity must be started with
        // the extra present, as show() does.
        final TrackAdapter track = getIntent().getParcelableExtra(EXTRA_PARCEL);
        viewModel = new MetaEditorViewModel(track);
        binding.setModel(viewModel);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // back chevron button
        getSupportActionBar().setTitle(null);
    }

    public class MetaEditorViewModel extends ViewModelBase {

        public int artistIcon = R.drawable.ic_user;
        public int albumIcon = R.drawable.ic_album;

        public MetaEditorViewModel(TrackAdapter track) {
            name = track.getTitle();
            titleRaw = track.getTitleRaw();

            artist = track.getArtist();

            album = track.getAlbum();

            duration = TimeSpan.fromMilliseconds(track.getDurationMs()).toString(true);

            // The track's tag selects its source module, which supplies the service name and icon
            // shown on screen.
            IAutobeatModule module = MainRepository.Modules.get(track.getTag());
            service = module.getName();
            serviceIcon = ModuleManager.getImageIcon(module);

            identifier = track.getSource();

            mbid = track.getMbid();

            coverUrl = track.getCoverUrl();

            // Runs after the constructor returns, so the artist cover appears only once
            // setArtistCover notifies the binding. An empty result is routed to onFailure, which
            // does nothing and leaves the cover unset.
            MainRepository.Artists.get(track)
                    .execute(MetaEditorActivity.this, new OperationListener<TypedCursor<ArtistAdapter>>() {
                        @Override
                        public void onSuccess(final TypedCursor<ArtistAdapter> cursor) {
                            final ArtistAdapter artist = cursor.getFirstEntity();

                            if (artist == null) {
                                onFailure(new IllegalArgumentException("artist unknown"));
                            } else {
                                setArtistCover(artist.getCoverUrl());
                            }
                        }

                        @Override
                        public void onFailure(final Throwable error) {

                        }
                    });

            // Also asynchronous. Date added stays null and play count stays 0 until this succeeds;
            // a null result or a failure leaves them that way.
            MainRepository.Tracks.getAutobeatMetadata(track)
            .execute(MetaEditorActivity.this, new OperationListener<AutobeatMetaInfoAdapter>() {
                @Override
                public void onSuccess(final AutobeatMetaInfoAdapter metadata) {

                    if (metadata == null)
                    {
                        onFailure(new IllegalArgumentException("unknown track"));
                    }
                    else {
                        setDateAdded(metadata.getDateAdded());
                        setPlaycount(metadata.getPlayCount());
                    }
                }

                @Override
                public void onFailure(final Throwable error) {

                }
            });

            // File details are read only for local tracks. If the retriever throws, the exception
            // is logged and any field not yet assigned keeps its NOT_SET default, which is already
            // in place because instance initializers run before this constructor body.
            if (MainRepository.Tracks.isLocalTrack(track)) {
                try {
                    MetadataUtils.AudioMetadata meta = MetadataUtils.getMetadataFull(track.getSource(), false);

                    size = getFileSizeString(meta.size);
                    bitrate = meta.bitrate + " bits/sec";
                    hasEmbeddedCover = meta.hasEmbeddedCover + "";
                    mime = meta.mime;
                    // An absent or empty genre keeps the current value, which is NOT_SET at this
                    // point.
                    genre = (meta.genre != null && !meta.genre.isEmpty()) ? meta.genre : genre;
                }
                catch (Exception ignored) {
                    Log.e("exception in metadata retriever");
                }
            }
            else {
                // Non-local tracks are reported as having an embedded cover without any
                // inspection, replacing the field's "false" default.
                hasEmbeddedCover = "true";
            }
        }

        public String albumCover;
        public String artistCover;

        @Bindable
        public String getArtistCover() {
            return artistCover;
        }

        public void setArtistCover(final String artistCover) {

            this.artistCover = artistCover;
            notifyPropertyChanged(BR.artistCover);
        }

        private String dateAdded;

        @Bindable
        public String getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(final String date) {

            dateAdded = date;
            notifyPropertyChanged(BR.dateAdded);
        }

        /**
         * Turns the long value into display text with DateTimeUtils.getDate, then stores and
         * notifies through the String overload.
         */
        public void setDateAdded(final long date) {

            setDateAdded(DateTimeUtils.getDate(date));
        }

        /**
         * Must stay above the fields initialized from it. Initializers run in text order, so
         * moving it below bitrate, samplerate, mime, genre or size would give those fields null.
         */
        private String NOT_SET = ez.getString(R.string.not_set);

        public String name;
        public String titleRaw;
        public String artist;
        public String album;
        public String duration;
        public String service;
        public String identifier;
        public String mbid;
        public String coverUrl;
        public String hasEmbeddedCover = "false";
        public int serviceIcon;
        public String bitrate = NOT_SET;
        public String samplerate = NOT_SET;
        public String mime = NOT_SET;
        private int playcount = 0;
        public String genre = NOT_SET;

        @Bindable
        public String getPlaycount() {
            // Converted to text for display, e.g. a count of 12 becomes "12".
            return playcount + "";
        }

        public void setPlaycount(final int playcount) {
            this.playcount = playcount;
            notifyPropertyChanged(BR.playcount);
        }

        public String size = NOT_SET;
    }

    /**
     * Grows the save button from scale 0 to 1 over 500 ms with an overshoot bounce. It is enabled
     * immediately, not when the animation ends.
     */
    private void showFab() {
        fab.animate()
                .setDuration(500)
                .setInterpolator(new OvershootInterpolator())
                .scaleX(1).scaleY(1).start();
        fab.setEnabled(true);
    }

    /**
     * Divides the byte count by 1024 twice, e.g. 5242880 bytes gives 5120 KB and then "5.00 MB".
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    private static String getFileSizeString(long size) {
        // Get the size in megabytes
        final float sizeKb = 1024.0f;

        float fileSizeInKB = size / sizeKb;
        float fileSizeInMB = fileSizeInKB / sizeKb;

        return String.format("%.2f MB", fileSizeInMB);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        boolean result;

        // The toolbar's up chevron arrives as android.R.id.home and is handled like the back key;
        // any other item goes to the base class.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            result = true;
        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Starts the screen from whichever activity AutobeatApp reports as current. The track must
     * implement Parcelable for this cast, and onCreate reads it back under EXTRA_PARCEL.
     */
    public static void show(final TrackAdapter track) {

        Activity oldContext = AutobeatApp.getCurrentActivity();
        Intent intent = new Intent(oldContext, MetaEditorActivity.class);
        intent.putExtra(EXTRA_PARCEL, (Parcelable) track);
        ActivityCompat.startActivity(oldContext, intent, null);
    }
}
