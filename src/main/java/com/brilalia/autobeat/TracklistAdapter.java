package com.brilalia.autobeat;

import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.RxJava.BaseObserver;
import com.brilalia.autobeat.databinding.RecyclerEntryHeaderBinding;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.playback.QueueManager;
import com.brilalia.autobeat.playback.TrackQueue;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.recycler.ViewHolderBase;
import com.brilalia.autobeat.viewmodel.HeaderEntry;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.viewmodel.TrackEntry;
import com.brilalia.autobeat.views.BaseView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Rows of one TracklistFragment: the view's static entries, then one entry per cursor row. Each
 * row is inflated from its entry's layout with data binding. A tap is reported to the fragment,
 * to the view and to the entry itself; a long-press on a track starts multi-select where the view
 * supports it, and taps then toggle tracks in and out of the selection.
 */
public class TracklistAdapter extends CustomCursorAdapter<ViewHolderBase> {

    /**
     * Selected rows carry this state; the row layouts show it through bind:isActivated.
     */
    private static final int STATE_MULTI_SELECTED = 2;

    private final PublishSubject<ListEntry> tracklistClicks = PublishSubject.create();
    private final PublishSubject<EntrySelector> multiselectChanges = PublishSubject.create();
    private final EntrySelector selector = new EntrySelector();
    private final Subscription changeSubscription;

    private final EntrySelector.ISelectionListener selectionListener = new EntrySelector.ISelectionListener() {
        @Override
        public void onSelectionChanged() {
        }

        @Override
        public void onMultiSelectCancelled(Set<Integer> selected) {
            // The action mode has ended, so every highlighted row is drawn plain again.
            notifyDataSetChanged();
        }
    };

    /**
     * QueueManager holds its listeners weakly, so the list keeps this one; the list itself only
     * feeds the queue, on its first load and when a track is played from it.
     */
    private final TrackQueue.QueueListener queueListener = new TrackQueue.QueueListener() {
        @Override
        public void onQueueUpdated() {
        }

        @Override
        public void onQueueInitialized(TrackAdapter selected) {
        }

        @Override
        public void onActiveTrackChanged(TrackAdapter selected, int position) {
        }
    };

    /**
     * The fragment manager is not used: the header carousels page through plain views
     * (HeaderPagerAdapter), so no row needs fragments.
     */
    public TracklistAdapter(int num, FragmentManager fm, BaseView view, IHostDependencies host) {
        super(num, view, host);
        // activateMultiSelect is ignored by the selector for views without multi-select.
        selector.setMultiSelectEnabled(view.hasMultiSelectSupport());
        selector.addListener(selectionListener);
        // Mixed views rebuild their entries in place and announce it here.
        changeSubscription = view.getChangeObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseView>() {
                    @Override
                    public void call(BaseView item) {
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id of the entry.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        final ViewHolderBase holder = new ViewHolderBase(binding);
        if (binding instanceof RecyclerEntryHeaderBinding) {
            // The carousel gets its pages once the header entry is bound. Its pages bind the
            // header's click handler themselves, so the row takes no clicks.
            RecyclerEntryHeaderBinding headerBinding = (RecyclerEntryHeaderBinding) binding;
            headerBinding.pager.setAdapter(new HeaderPagerAdapter());
            headerBinding.tabDots.setupWithViewPager(headerBinding.pager);
            return holder;
        }
        // Layouts that bind the entry's click handler to their root replace this listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClicked(holder);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onItemLongClicked(holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        ListEntry entry = get(position);
        if (entry == null) {
            Log.e("entry is null for position %d", position);
            return;
        }
        boolean selected = selector.isMultiSelectActive() && selector.isSelected(position);
        entry.setSelectionState(selected ? STATE_MULTI_SELECTED : 0);
        holder.bind(entry);
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding instanceof RecyclerEntryHeaderBinding && entry instanceof HeaderEntry) {
            RecyclerEntryHeaderBinding headerBinding = (RecyclerEntryHeaderBinding) binding;
            ((HeaderPagerAdapter) headerBinding.pager.getAdapter()).bind((HeaderEntry) entry);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ListEntry entry = get(position);
        int layoutId = entry == null ? -1 : entry.getLayoutId();
        // -1 means the entry uses the default entry layout
        return layoutId == -1 ? R.layout.recycler_entry : layoutId;
    }

    /**
     * The base counts cursor rows only; the view's static rows come before them.
     */
    @Override
    public int getItemCount() {
        return getView().getStaticItemCount() + super.getItemCount();
    }

    @Override
    public void onNewCursorAvailable(Cursor c) {
        // The row count changes with the cursor, so every row is laid out again.
        notifyDataSetChanged();
        // The first tracks list that loads fills the queue, so the player has a track to play.
        QueueManager.getInstance(queueListener).onLoadFinished(c, getView());
    }

    private void onItemClicked(ViewHolderBase holder) {
        int position = holder.getAdapterPosition();
        ListEntry entry = position == RecyclerView.NO_POSITION ? null : get(position);
        if (entry == null) {
            return;
        }
        if (selector.isMultiSelectActive()) {
            if (entry instanceof TrackEntry) {
                selector.toggleSelection(position);
                notifyItemChanged(position);
            }
            return;
        }
        if (entry instanceof TrackEntry) {
            // The list the track is played from becomes the queue, before the player is asked.
            QueueManager.getInstance(queueListener).onEntryClicked((TrackEntry) entry, position, mCursor, getView());
        }
        tracklistClicks.onNext(entry);
        getView().onEntryClicked(entry, position);
        entry.onEntryClicked(holder.itemView);
    }

    private boolean onItemLongClicked(ViewHolderBase holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || selector.isMultiSelectActive()
                || !(get(position) instanceof TrackEntry)) {
            return false;
        }
        selector.activateMultiSelect();
        if (!selector.isMultiSelectActive()) {
            return false;
        }
        // The pressed track is the first one selected.
        selector.toggleSelection(position);
        notifyItemChanged(position);
        multiselectChanges.onNext(selector);
        return true;
    }

    public Observable<ListEntry> getTracklistClicks() {
        return tracklistClicks.asObservable();
    }

    public Observable<EntrySelector> getMultiselectChanges() {
        return multiselectChanges.asObservable();
    }

    /**
     * Tracks at the given positions, in list order. Positions that hold no track are skipped.
     */
    public Collection<TrackAdapter> getTracksForPositions(Set<Integer> positions) {
        List<TrackAdapter> tracks = new ArrayList<>();
        for (Integer position : new TreeSet<>(positions)) {
            TrackAdapter track = getTrackForPosition(position);
            if (track != null) {
                tracks.add(track);
            }
        }
        return tracks;
    }

    /**
     * Null when the row at this position is not a track.
     */
    public TrackAdapter getTrackForPosition(int position) {
        ListEntry entry = get(position);
        return entry instanceof TrackEntry ? ((TrackEntry) entry).getTrack() : null;
    }

    public void onResume() {
        // Entries are built from the view on every bind, so changes made in other screens show.
        notifyDataSetChanged();
    }

    public void onDestroy() {
        changeSubscription.unsubscribe();
        selector.removeListener(selectionListener);
    }
}
