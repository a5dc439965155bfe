/*
 * Shows one section's entries in a grid RecyclerView and switches between that list, a loading
 * placeholder and an empty-result message. The section number given to newInstance is read back in
 * onCreateView and used to ask the host activity, as IViewProvider, for the BaseView that supplies
 * column count, separator use and a stream of load states. That state stream drives show(). The
 * adapter's click and multiselect streams are observed on the main thread and passed to the host
 * as ITracklistHost or into a contextual action mode. The adapter's resume and destroy follow the
 * fragment's own lifecycle.
 */
package com.brilalia.autobeat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilalia.RxJava.BaseObserver;
import com.brilalia.autobeat.databinding.FragmentTracklistBinding;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.ui_components.FastScroller.VerticalRecyclerViewFastScroller;
import com.brilalia.autobeat.utils.Android.compat.DividerItemDecoration;
import com.brilalia.autobeat.utils.Android.compat.WrapGridLayoutManager;
import com.brilalia.autobeat.utils.Android.ez.FragmentBase;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Network;
import com.brilalia.autobeat.viewmodel.ListEntry;
import com.brilalia.autobeat.views.BaseView;
import com.brilalia.autobeat.views.ChannelView;
import com.brilalia.autobeat.views.PlaylistDetailView;
import com.brilalia.autobeat.views.SearchResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TracklistFragment extends FragmentBase {

    private static final String ARG_FRAGMENT_NAME = "fragment_name";

    /**
     * View ids for show(); only LOADING, TRACKS and NOTHING_FOUND make a view visible, and any
     * other value leaves all three hidden.
     */
    private static final int VIEW_TRACKS = 0;
    private static final int VIEW_LOADING = 1;
    private static final int VIEW_NOTHING_FOUND = 2;
    private static final int VIEW_ERROR = 3;
    private static final int VIEW_SUGGEST = 4;

    private static final String ARG_FRAGMENT_NUMBER = "fragment_number";
    private static final int TYPE_CAROUSEL_HEADER = R.layout.recycler_entry_header;
    @BindView(R.id.recyclerViewMain)
    RecyclerView recyclerView;

    @BindView(R.id.loading_placeholder)
    FrameLayout loadingPlaceholder;
    @BindView(R.id.nothing_found_placeholder)
    TextView nothingFoundPlaceholder;
    TracklistAdapter adapter;
    /**
     * Section number read from the arguments in onCreateView; getContentView() uses it, so it
     * stays 0 until that runs.
     */
    int fragmentNumber;

    /**
     * Keeps the number and title in the arguments bundle, which the framework restores when it
     * re-creates the fragment; onCreateView reads the number back.
     */
    public static TracklistFragment newInstance(int sectionNumber, String title) {
        TracklistFragment fragment = new TracklistFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_NUMBER, sectionNumber);
        args.putString(ARG_FRAGMENT_NAME, title);
        fragment.setArguments(args);
        return fragment;
    }

    BaseView getContentView() {
        return getContentView(fragmentNumber);
    }

    /**
     * Casts the host activity to IViewProvider, so a host that does not implement it fails with
     * ClassCastException; the provider may return null.
     */
    BaseView getContentView(int fragmentNumber) {
        return ((IViewProvider) getActivity()).getView(fragmentNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentTracklistBinding binding = FragmentTracklistBinding.inflate(inflater, container, false);
        binding.setSkin(ColorViewModel.getInstance());
        View rootView = binding.getRoot();
        ButterKnife.bind(this, rootView);

        final VerticalRecyclerViewFastScroller fastScroller = (VerticalRecyclerViewFastScroller) rootView.findViewById(R.id.fast_scroller);
        // Arguments must come from newInstance; with none set, getArguments() returns null and
        // this line throws.
        fragmentNumber = getArguments().getInt(ARG_FRAGMENT_NUMBER);
        final BaseView contentView = getContentView(fragmentNumber);
        if (contentView == null) {
            Log.w("fragment has no view and cannot display content");
        }
        // Registered before the adapter is built, which may report a load at once (mixed views,
        // reused loaders). show() reads the adapter's item count, but states arrive through the
        // main thread's queue, after the adapter is set.
        if (contentView != null) {
            registerStateListener(contentView);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();

        // Loaders come from the activity's support LoaderManager rather than the fragment's own,
        // so they are scoped to the activity.
        adapter = new TracklistAdapter(fragmentNumber, childFragmentManager, contentView, new CustomCursorAdapter.IHostDependencies() {
            @Override
            public LoaderManager getLoaderManager() {
                return getActivity().getSupportLoaderManager();
            }

            @Override
            public Context getHostContext() {
                return getContext();
            }
        });
        // One column when there is no content view, otherwise the view's preferred count; the span
        // lookup below reuses this value.
        int numCols = (contentView == null) ? 1 : contentView.getPrefferedNumColumns();
        final WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(getContext(), numCols);

        layoutManager.setAutoMeasureEnabled(true);
        // Null entries take the whole row. Other entries pick their own span out of numCols; with
        // 3 columns, a full-width entry returns 3 and a grid cell returns 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ListEntry item = adapter.get(position);
                return (item == null) ? numCols : item.getSpanSize(numCols);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        fastScroller.setRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        // A pool size of zero for the header type means header views are discarded instead of kept
        // for reuse.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(TYPE_CAROUSEL_HEADER, 0);

        // The fast scroller starts invisible and becomes visible only when the user drags the
        // list.
        fastScroller.setAlpha(0f);

        // Bound to the main thread's looper, since onCreateView runs there; it only delays the
        // scroller's fade.
        final Handler handler = new Handler();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    fastScroller.setAlpha(1f);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Dropping earlier pending hides means each idle state restarts the 1700 ms
                    // wait before the scroller is hidden again.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fastScroller.setAlpha(0f);
                        }
                    }, 1700);
                }
            }
        });

        // A divider is added only for views that ask for separators, drawn along the layout
        // manager's orientation.
        if (contentView != null && contentView.useSeparator()) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    layoutManager.getOrientation());
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.divider);
            dividerItemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(dividerItemDecoration);
        }

        // Clicks reach the host only if the activity implements ITracklistHost; otherwise they are
        // dropped. Each subscription is handed to registerSubscription.
        Subscription subscribe = adapter.getTracklistClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListEntry>() {
                    @Override
                    public void call(ListEntry next) {
                        if (getActivity() instanceof ITracklistHost) {
                            ((ITracklistHost) getActivity()).onEntryClicked(next);
                        }
                    }
                });
        registerSubscription(subscribe);
        // Each selection change opens a contextual action mode through activateActionMode.
        subscribe = adapter.getMultiselectChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<EntrySelector>() {
                    @Override
                    public void call(EntrySelector selector) {
                        activateActionMode(selector);
                    }
                });
        registerSubscription(subscribe);


        return rootView;
    }

    /**
     * Observed on the main thread because show() changes views. On completion the adapter's size
     * picks the view: 0 items gives VIEW_NOTHING_FOUND, 12 items give VIEW_TRACKS.
     */
    private void registerStateListener(BaseView contentView) {
        Subscription subscribe = contentView
                .getStateObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void call(Integer state) {
                        // Any state other than these two leaves the visible view unchanged.
                        switch (state) {
                            case BaseView.STATE_LOADING:
                                show(VIEW_LOADING);
                                break;
                            case BaseView.STATE_LOADING_COMPLETE:
                                show(adapter.getItemCount() > 0 ? VIEW_TRACKS : VIEW_NOTHING_FOUND);
                                break;
                            default:
                                break;
                        }
                    }
                });
        registerSubscription(subscribe);
    }

    /**
     * Hiding all three first leaves exactly one visible for the three handled ids.
     */
    private void show(int view) {
        recyclerView.setVisibility(View.GONE);
        loadingPlaceholder.setVisibility(View.GONE);
        nothingFoundPlaceholder.setVisibility(View.GONE);
        if (view == VIEW_LOADING) {
            loadingPlaceholder.setVisibility(View.VISIBLE);
        } else if (view == VIEW_TRACKS) {
            recyclerView.setVisibility(View.VISIBLE);
        } else if (view == VIEW_NOTHING_FOUND) {

            // Without internet the placeholder keeps whatever text it already had and is still
            // shown.
            if (Network.hasInternet()) {
                BaseView curentView = getContentView();
                // Search results name the channel: one message when a search term is present,
                // another inviting a search when not; both are format strings filled with the
                // channel name.
                if (curentView instanceof SearchResultView) {
                    SearchResultView contentView = (SearchResultView) curentView;
                    String currentChannel = contentView.getChannelName();
                    if (contentView.hasSearchTerm()) {
                        nothingFoundPlaceholder.setText(String.format(ez.getString(R.string.feedback_nothing_found),currentChannel));
                    } else {
                        nothingFoundPlaceholder.setText(String.format(ez.getString(R.string.feedback_search_on),currentChannel));
                    }
                } else if (curentView instanceof PlaylistDetailView) {
                    nothingFoundPlaceholder.setText(R.string.feedback_empty_playlist);
                } else if (curentView instanceof ChannelView) {
                    nothingFoundPlaceholder.setText("click here to add tracks from search");
                } else {
                    // Any other view gets the nothing-found text filled with its navigation title.
                    nothingFoundPlaceholder.setText(String.format(ez.getString(R.string.feedback_nothing_found), curentView.getNavigationTitle()));
                }
            }
            nothingFoundPlaceholder.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in onCreateView, which runs before the fragment resumes.
        adapter.onResume();
    }

    @Override
    public void onDestroy() {
        adapter.onDestroy();
        super.onDestroy();
    }

    /**
     * Opens the action mode only when the current view supports multiselect, and offers delete per
     * hasBulkDeleteSupport; the content view must be present here.
     */
    private void activateActionMode(final EntrySelector selector) {
        final BaseView currentView = getContentView();
        if (currentView.hasMultiSelectSupport()) {
            boolean hasDelete = currentView.hasBulkDeleteSupport();
            getActivity().startActionMode(new MultiSelectActionMode(selector, R.menu.tracklist_selection_mode, hasDelete) {

                @Override
                public void onActionClicked(@IdRes int itemId) {
                    switch (itemId) {
                        case R.id.action_add_to_playlist_button:

                            // The adapter maps selected positions to tracks, which are copied into
                            // a fresh list for the host.
                            List<TrackAdapter> selected = new ArrayList<TrackAdapter>();
                            selected.addAll(adapter.getTracksForPositions(selector.getSelectedPositions()));
                            onAddToPlaylist(selected);
                            break;
                        case R.id.action_bulk_delete_button:

                            // Keeps each position with its track so the host knows where each sat;
                            // positions without a track are skipped, so selecting 2 and 5 where 5
                            // has none passes only {2: track}.
                            Map<Integer, TrackAdapter> positionTrackArray = new HashMap<Integer, TrackAdapter>();
                            for (Integer selectedPosition : selector.getSelectedPositions()) {
                                TrackAdapter track = adapter.getTrackForPosition(selectedPosition);
                                if (track != null) {
                                    positionTrackArray.put(selectedPosition, track);
                                }
                            }
                            onBulkDelete(positionTrackArray);
                            break;

                    }
                }


                // Both host calls cast the activity to ITracklistHost and end the action mode
                // through finishMode once the host reports the action done.
                private void onBulkDelete(final Map<Integer, TrackAdapter> selectedTracks) {
                    ((ITracklistHost) getActivity()).onBulkDelete(selectedTracks, new IActionPerformed() {
                        @Override
                        public void onDone() {
                            finishMode();
                        }
                    });
                }

                private void onAddToPlaylist(final List<TrackAdapter> selectedTracks) {
                    ((ITracklistHost) getActivity()).onBulkAdd(selectedTracks, new IActionPerformed() {
                        @Override
                        public void onDone() {
                            finishMode();
                        }
                    });
                }

            });
        }
    }

    /**
     * Supplies the BaseView for a section number; onCreateView accepts a null result.
     */
    public interface IViewProvider {
        BaseView getView(int fragmentSectionNumber);
    }

    /**
     * Receives single-entry clicks and bulk add or delete requests, and finishes each bulk request
     * by calling onDone on the given callback.
     */
    public interface ITracklistHost extends TracklistFragment.IViewProvider {
        void onEntryClicked(ListEntry next);

        void onBulkAdd(List<TrackAdapter> selectedTracks, IActionPerformed onActionPerformed);

        void onBulkDelete(Map<Integer, TrackAdapter> selectedTracks, IActionPerformed onActionPerformed);

    }

    /**
     * Called by the host when a bulk action has completed; the fragment ends the action mode in
     * response.
     */
    public interface IActionPerformed {
        void onDone();
    }
}
