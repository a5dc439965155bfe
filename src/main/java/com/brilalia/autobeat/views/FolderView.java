/*
 * Browses track folders as a tree: init fetches all track paths, createFs builds a FilesystemModel
 * from their folder strings, and gotoPath opens a directory. A directory's list is a tab-style
 * breadcrumb row, then its subdirectories, then the tracks for that path, which arrive from an
 * asynchronous query. Folder clicks, breadcrumb tab selection and back navigation all end in
 * gotoPath, which sets the current directory and calls notifyChanged. ChannelView also drives an
 * instance directly through createFs and gotoPath.
 */
package com.brilalia.autobeat.views;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import com.brilalia.Filesystem.FilesystemModel;
import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.utils.Android.SimpleOnTabSelectedListener;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.viewmodel.ButtonEntry;
import com.brilalia.autobeat.viewmodel.FolderEntry;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TabNavEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FolderView extends BaseMixedView {
    /**
     * Holds only the track entries of the current directory; breadcrumb and folder rows are built
     * on demand in getEntry.
     */
    List<ListEntry> entries = new ArrayList<>();

    private static final String DELIMITER = "/";

    public FolderView() {
        super(ez.getString(R.string.view_folders));
    }

    private boolean isRoot(FilesystemModel.TreeNode node) {
        // A node without a parent is the root.
        return node.getTop() == null;
    }

    @Override
    public void init() {
        MainRepository.Tracks.getPaths().execute(AutobeatApp.getCurrentActivity(), new OperationListener<TypedCursor<TrackAdapter>>() {
            @Override
            public void onSuccess(TypedCursor<TrackAdapter> pathCursor) {

                // The tree is built first and the root opened next, so getEntry stops returning
                // the loading placeholder.
                createFs(pathCursor);
                gotoPath(DELIMITER);
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(e, "path query failed");
            }
        });
    }


    /**
     * Each row's folder string is added as a path without a file name; rows are read from the
     * cursor's current position to the end, and the cursor is then closed.
     */
    protected void createFs(TypedCursor<TrackAdapter> tracks) {
        fs = new FilesystemModel();
        if (tracks == null){
            Log.e("test -> tracks cursor is null");
        }else {
            Log.e("test -> try to create fs from cursor: %d", tracks.getCount());
            while(tracks.moveToNext()){
                final boolean includesFilename = false;
                String path = tracks.getEntity().getFolder();
                Log.e("test -> add path %s", path);
                fs.addFilePath(path, "", includesFilename);
            }
            tracks.close();
        }

    }

    protected void gotoPath(String path){
        Log.e("go to path: "+path);
        // The old track entries are cleared and the new query started before currentDir points at
        // the new directory.
        displayTracks(path);
        currentDir = fs.find(path);
        notifyChanged();
    }

    private void displayTracks(final String path) {
        entries.clear();
        // trackQueryPath remembers the newest requested path; onSuccess closes and drops results
        // for any older path, so quick navigation does not mix tracks from two folders.
        trackQueryPath = path;

        // The query path is "storage" followed by the directory path, so "/" becomes "storage/".
        MainRepository.Tracks.getTracksForPath("storage" + path).execute(AutobeatApp.getCurrentActivity(), new OperationListener<TypedCursor<TrackAdapter>>() {
            @Override
            public void onSuccess(TypedCursor<TrackAdapter> tracks) {
                if (tracks != null){
                    if (!path.equals(trackQueryPath)) {
                        tracks.close();
                        return;
                    }
                    while(tracks.moveToNext()){
                        TrackAdapter track = tracks.getEntity();
                        entries.add(new TrackEntry(track));
                    }
                    tracks.close();
                    notifyChanged();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(e, "track query failed for %s", path);
            }
        });
    }

    FilesystemModel fs;
    private FilesystemModel.TreeNode currentDir;
    private String trackQueryPath;

    @Override
    public ListEntry getEntry(int position) {
        ListEntry entry;
        // Before any directory is opened, the same loading button is returned for every position.
        if (currentDir == null) {
            entry = new ButtonEntry("loading", R.drawable.ic_folder);
        } else {
            List<FilesystemModel.TreeNode> dirs = new ArrayList<>(currentDir.getDirectories());
            // Position 0 is the breadcrumb, positions 1 up to the folder count are subdirectories,
            // and the rest index into the track entries. Example: with 2 subfolders, position 3 is
            // track 0.
            if (position == 0) {
                final String path = currentDir.getPath();
                entry = new TabNavEntry(path, new SimpleOnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        Log.e("listener #2");
                        // Example: for a path "/music/rock" the parts are "", "music" and "rock";
                        // selecting the tab "music" gives idx 1, and joining the first two parts
                        // gives "/music".
                        String[] parts = TextUtils.split(path, DELIMITER);
                        // The first matching part wins, so a folder name repeated along the path
                        // jumps to its first occurrence.
                        int idx = indexOf(parts, tab.getText().toString());
                        if (idx == -1) {
                            Log.e("selected tab not found");
                            return;
                        }

                        String path = join(parts, idx + 1);
                        gotoPath(path);

                        Log.e(new Throwable(), "path is %s", path);
                    }
                });
            } else {
                position -= 1;
                if (position < dirs.size()) {
                    entry = new FolderEntry(dirs.get(position));
                } else {
                    position -= dirs.size();

                    entry = entries.get(position);
                }
            }
        }
        return entry;
    }

    /**
     * Joins the first len parts with "/", keeping a leading empty part as the leading slash.
     */
    private String join(String[] parts, int len) {
        return TextUtils.join(DELIMITER, Arrays.copyOfRange(parts, 0, len));
    }

    private int indexOf(String[] parts, String query) {
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals(query)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onEntryClicked(final ListEntry entry, final int position) {
        // handle the click after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (entry instanceof FolderEntry) {
                    FolderView.this.onEntryClicked((FolderEntry) entry, position);
                }
                if (entry instanceof TrackEntry) {
                    FolderView.this.onEntryClicked((TrackEntry) entry, position);
                }
            }
        }, 100);

    }

    public void onEntryClicked(final FolderEntry entry, final int position) {
        String path = entry.getPath();
        gotoPath(path);
    }

    public void onEntryClicked(final TrackEntry entry, final int position) {

    }

    @Override
    public boolean onBackPressed() {
        // Back is handled only below the root, where it opens the parent and returns true; with no
        // tree yet or at the root it returns false so the caller can act.
        if (currentDir == null || isRoot(currentDir)) {
            return false;
        }
        gotoPath(currentDir.getTop().getPath());
        return true;
    }

    @Override
    public int getStaticItemCount(){
        // One breadcrumb row plus the subdirectories plus the loaded tracks, and zero until a
        // directory is open. Example: 3 folders and 5 tracks give 9.
        return currentDir != null ? 1 + currentDir.getDirectories().size() + entries.size() : 0;
    }
}
