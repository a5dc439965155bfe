/*
 * Common base for the browsing views: it holds the title, publishes loading state and content
 * changes through RxJava PublishSubjects, and maps list positions onto either static entries or
 * cursor rows. Positions below getStaticItemCount go to getEntry(int); the rest are shifted down
 * by that count, the cursor is moved there and _getEntry builds the entry. onLoaderAvailable runs
 * only once setLoaderManager is called. getTracks walks a whole cursor to collect track entries
 * and leaves the cursor where it was.
 */
package com.brilalia.autobeat.views;

import android.database.Cursor;
import android.support.v4.app.LoaderManager;

import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BaseView {
    private String name = "unknown";

    /**
     * State codes sent on the state observable; in this class only STATE_LOADING_COMPLETE is
     * emitted.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_LOADING_COMPLETE = 1;
    public static final int STATE_ERROR = 2;

    public String getTrackingTag(){
        String classNameFull = this.getClass().getName();
        // "com.brilalia.autobeat.views.AlbumsView" becomes "AlbumsView". With no dot, lastIndexOf
        // gives -1 and the whole name is kept.
        String tag = classNameFull.substring(classNameFull.lastIndexOf('.') + 1);
        return tag;
    }

    public interface IViewListener {
        void onDatasetChanged();
    }

    private IViewListener listener = new IViewListener() {
        @Override
        public void onDatasetChanged() {

        }
    };
    /**
     * A PublishSubject delivers only values emitted after subscription, so an observer that
     * subscribes after onLoadComplete misses that state.
     */
    protected final PublishSubject<Integer> onStateChangedSubject = PublishSubject.create();
    private final PublishSubject<BaseView> onChangeSubject = PublishSubject.create();

    public BaseView(String name) {
        this.name = name;
    }

    public void onLoadComplete(Cursor c) {
        onStateChangedSubject.onNext(STATE_LOADING_COMPLETE);
    }

    public List<TrackAdapter> getTracks(Cursor cursor) {
        // A limit of -1 means no limit, since the loop stops early only for a positive limit.
        return getTracks(cursor, -1);
    }

    public List<TrackAdapter> getTracks(Cursor cursor, int limit) {
        ArrayList<TrackAdapter> tracks = new ArrayList<>();
        if (cursor == null || cursor.isClosed()) {
            return tracks;
        }
        // The caller's cursor position is saved here and restored at the end, so other readers of
        // the same cursor find it where they left it.
        int pos = cursor.getPosition();
        cursor.moveToPosition(-1);
        int count = cursor.getCount();
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            // Uses row index i directly, not shifted by getStaticItemCount, so static entries
            // never reach the result.
            ListEntry entry = _getEntry(cursor, i);
            if (entry instanceof TrackEntry) {
                tracks.add(((TrackEntry) entry).getTrack());
            }
            // Example: a limit of 3 stops after the third track entry, however many non-track rows
            // came before it.
            if (limit > 0 && tracks.size() >= limit) {
                break;
            }
        }
        cursor.moveToPosition(pos);
        return tracks;
    }

    public final String getNavigationTitle() {
        return name;
    }

    public String getName() {
        return name;
    }

    public int getPrefferedNumColumns() {
        return 1;
    }

    public ListEntry getEntry(int position) {
        return null; //overwrite if presentation is not list-like
    }

    public boolean useSeparator(){
        return true;
    }

    public int getStaticItemCount(){
        return 0;
    }

    public void onEntryClicked(ListEntry entry, int position) {
    }

    public Observable<Integer> getStateObservable() {
        return onStateChangedSubject.asObservable();
    }

    public final Observable<BaseView> getChangeObservable() {
        return onChangeSubject.asObservable();
    }

    protected final void notifyChanged() {
        onChangeSubject.onNext(this);
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean provideCursor() {
        return true;
    }

    /**
     * Stores the manager and then calls the hook at once, so subclasses such as BaseMixedView
     * start their work from here.
     */
    public void setLoaderManager(LoaderManager lm) {
        loaderManager = lm;
        onLoaderAvailable(loaderManager);
    }

    private LoaderManager loaderManager;

    protected void onLoaderAvailable(LoaderManager lm) {
    }

    public final ListEntry getEntry(final Cursor mCursor, final int position) {
        ListEntry entry;

        // Example: with 1 static item, position 0 comes from getEntry(0) and position 5 reads
        // cursor row 4.
        if (position < getStaticItemCount()) {
            entry = getEntry(position);
        } else {
            // A missing or closed cursor gives null for every non-static position.
            if (mCursor == null || mCursor.isClosed()){
                entry = null;
            } else {
                int _position = position;
                if (position >= getStaticItemCount()) {
                    _position = position - getStaticItemCount();
                    mCursor.moveToPosition(_position);
                }
                entry = _getEntry(mCursor, _position);
            }
        }
        return entry;
    }

    public ListEntry _getEntry(final Cursor mCursor, final int position) {
        return null;
    }

    public boolean hasMultiSelectSupport(){
        return false;
    }

    public boolean hasBulkDeleteSupport(){
        return false;
    }

    /**
     * By default the offset is the number of static items that come before the cursor rows.
     */
    public int getOffset() {
        return getStaticItemCount();
    }
}
