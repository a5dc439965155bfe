/*
 * Shows the list of service modules and, once one is tapped, that service's tracks, working as a
 * two-level browser whose back action returns to the service list. displayServices fills the list
 * with one ServiceEntry per module except the Autobeat one; a click on a logged-in service loads
 * its tracks asynchronously, and displayServiceTracks replaces the list with the service as header
 * followed by its tracks. For the Android service, when folder display is on in settings, a nested
 * FolderView builds the entries and its change events are mirrored into this list. Each change is
 * announced through notifyChanged.
 */
package com.brilalia.autobeat.views;

import android.database.Cursor;
import android.os.Handler;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.RxJava.BaseObserver;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.modules.Desktop.DesktopModule;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.NothingFoundEntry;
import com.brilalia.autobeat.viewmodel.RemoteTrackEntry;
import com.brilalia.autobeat.viewmodel.ServiceEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ChannelView extends BaseMixedView {

    /**
     * The module list is read once, when the view is created.
     */
    List<IAutobeatModule> modules = MainRepository.getModules();
    /**
     * This list, not the inherited one, backs getEntry, getStaticItemCount and getTracks here;
     * displayServices swaps in a new list.
     */
    List<ListEntry> entries = new ArrayList<>();

    public ChannelView() {
        super(ez.getString(R.string.view_channels));
    }

    @Override
    public void init() {
        displayServices();
    }

    @Override
    public List<TrackAdapter> getTracks(Cursor cursor, int limit) {
        ArrayList<TrackAdapter> tracks = new ArrayList<>();
        int i = 0;
        for (ListEntry entry : entries) {
            if (!(entry instanceof TrackEntry)) {
                continue;
            }
            tracks.add(((TrackEntry) entry).getTrack());
            if (limit > 0 && ++i >= limit) {
                break;
            }
        }
        return tracks;
    }

    /**
     * tracksDisplayed is true while a service's track list is shown; androidDisplayed is true
     * while that list is built by the nested FolderView.
     */
    boolean tracksDisplayed = false;
    boolean androidDisplayed = false;

    private void setTracksDisplayed(boolean displayed) {
        tracksDisplayed = displayed;
    }

    private void displayServiceTracks(final ServiceEntry channel, final TypedCursor<TrackAdapter> trackCursor) {
        entries.clear();
        // The tapped service entry becomes the first row, with a back-arrow icon, as the header
        // that leads back to the service list.
        channel.icon = R.drawable.ic_arrow_left;
        channel.setHasImageBackground(false);
        entries.add(channel);

        // The folder layout is used only when the setting is on and the service tag is "ID:AND".
        if (SettingsHelper.showFoldersInAndroidChannel() && channel.getTag().equals("ID:AND")) {
            //display folder view
            androidDisplayed = true;
            displayAndroidTracks(channel, trackCursor);
        } else {
            androidDisplayed = false;
            // Desktop tracks become RemoteTrackEntry rows and all others plain TrackEntry rows.
            while (trackCursor.moveToNext()) {
                TrackAdapter track = trackCursor.getEntity();
                if (MainRepository.Modules.isDesktop(channel.module)) {
                    entries.add(new RemoteTrackEntry(track));
                } else {
                    entries.add(new TrackEntry(track));
                }
            }
            // The desktop channel keeps its cursor open: a change notified on its uri reloads it.
            if (!MainRepository.Modules.isDesktop(channel.module)) {
                trackCursor.close();
            }
        }
        // Only the header is present, so a NothingFoundEntry for this service is added after it.
        if (entries.size() == 1) {
            entries.add(new NothingFoundEntry(channel.getTag()));
        }
        channel.setTracksDisplayed(true);
        setTracksDisplayed(true);
        notifyChanged();
    }

    Subscription folderSubscription;
    FolderView fv;
    /**
     * Builds the list from a fresh FolderView opened at "/"; the previous folder subscription is
     * dropped first so only the newest FolderView's changes reach this list.
     */
    private void displayAndroidTracks(final ServiceEntry channel, final TypedCursor<TrackAdapter> trackCursor) {
        fv = new FolderView();
        if (folderSubscription != null) {
            folderSubscription.unsubscribe();
        }
        folderSubscription = fv.getChangeObservable().subscribe(new BaseObserver<BaseView>() {
            @Override
            public void call(BaseView item) {
                // Each FolderView change rebuilds the list as the service header followed by the
                // folder view's current static items.
                entries.clear();
                channel.icon = R.drawable.ic_arrow_left;
                entries.add(channel);
                for (int i=0;i<fv.getStaticItemCount();i++) {
                    ListEntry entry = fv.getEntry(i);
                    entries.add(entry);
                }
                notifyChanged();
            }
        });
        // createFs reads the track cursor to its end and closes it.
        fv.createFs(trackCursor);
        fv.gotoPath("/");
        for (int i=0;i<fv.getStaticItemCount();i++) {
            ListEntry entry = fv.getEntry(i);
            entries.add(entry);
        }

    }

    private void displayServices() {
        entries = new ArrayList<>();
        for (IAutobeatModule module : modules) {
            // The Autobeat module itself is left out of the channel list.
            if (MainRepository.Modules.isAutobeat(module)){
                continue;
            }
            entries.add(new ServiceEntry(module));
        }
        // Resetting the flag makes the next service click load tracks instead of going back to
        // this list.
        setTracksDisplayed(false);
        notifyChanged();
    }

    @Override
    public ListEntry getEntry(int position) {
        return entries.get(position);
    }

    @Override
    public void onEntryClicked(final ListEntry entry, final int position) {
        // While the Android folder list is shown, clicks are forwarded to the nested FolderView so
        // folder entries navigate there.
        if (androidDisplayed) {
            fv.onEntryClicked(entry, position);
        }

        // handle the service click after a short delay
        if (entry instanceof ServiceEntry) {
            // The ServiceEntry overload runs 100 ms later on the thread that created this Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChannelView.this.onEntryClicked((ServiceEntry) entry, position);
                }
            }, 100);
        }
    }

    public void onEntryClicked(final ServiceEntry entry, final int position) {
        // Any service click while tracks are shown, including one on the header row, goes back to
        // the service list; otherwise only a logged-in service loads its tracks.
        if (tracksDisplayed) {
            displayServices();
        } else {
            if (entry.isLoggedIn()) {
                final String serviceTag = entry.getTag();
                loadServiceTracks(serviceTag, entry);
            }
        }
    }

    private ServiceEntry currentService;
    private void loadServiceTracks(final String serviceTag, final ServiceEntry entry) {
        // currentService records the most recently tapped service, and the success callback shows
        // the result under that entry.
        currentService = entry;
        // The "ID:ABD" tag selects the DesktopModule's own track query; any other tag uses the
        // repository's service track query.
        boolean isDesktop = serviceTag.equals("ID:ABD");

        (isDesktop ? ((DesktopModule) entry.module).getTracks() : MainRepository.Tracks.getServiceTracks(serviceTag)).execute(AutobeatApp.getCurrentActivity(), new OperationListener<TypedCursor<TrackAdapter>>() {
            @Override
            public void onSuccess(TypedCursor<TrackAdapter> tracks) {
                // On failure the list stays as it is.
                if (currentService != null) {
                    displayServiceTracks(currentService, tracks);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back returns true only when it leaves a track list for the service list; otherwise the
        // caller handles it.
        if (tracksDisplayed) {
            displayServices();
            return true;
        }
        return false;
    }

    @Override
    public int getStaticItemCount(){
        return entries.size();
    }


    @Override
    public int getOffset() {
        // While tracks are shown the offset is 1, counting just the service header row.
        return tracksDisplayed ? 1 : super.getOffset();
    }
}
