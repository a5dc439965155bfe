/*
 * Track row for search results, using the large layout and the search-result context menu. It
 * shows the track duration as the detail and, for search-result tracks, a compact play count as
 * the subdetail. When the action button is shown, the entry checks the library asynchronously to
 * set its added state, and the button then adds or removes the track.
 */
package com.brilalia.autobeat.viewmodel;

import android.view.View;

import com.brilalia.DateTime.TimeSpan;
import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.utils.Android.ez.ez;

import java.math.BigInteger;

public class SearchResultEntry extends TrackEntry {



    public SearchResultEntry(final TrackAdapter track, boolean displayActionButton) {
        super(track);
        // When TrackEntry's constructor left no image URL, the placeholder is drawn at 40% scale.
        if (imageUrl == null || imageUrl.isEmpty())
            imageScaleFactor = 0.4f;

        // Assigned directly, without the change notification that setHasActionButton sends.
        this.hasActionButton = displayActionButton;
        if (hasActionButton) {
            // A non-null result means the track is already in the library. A failure leaves the
            // added state unchanged.
            MainRepository.Tracks.isInLibrary(track).execute(AutobeatApp.getCurrentActivity(), new OperationListener<TrackAdapter>() {
                @Override
                public void onSuccess(TrackAdapter item) {
                    setIsAdded((item != null));
                }

                @Override
                public void onFailure(Throwable exception) {

                }
            });
        }

        detail = TimeSpan.fromMilliseconds(track.getDurationMs()).toString(false);
        // Play counts exist only on Schema_v1.SearchResultTrack instances; other tracks keep the
        // empty default subDetail.
        if (track._getInstance() instanceof Schema_v1.SearchResultTrack) {
            Schema_v1.SearchResultTrack searchTrack = (Schema_v1.SearchResultTrack) track._getInstance();
            subDetail = getFormattedPlayCount(searchTrack.service_play_count);
        }


    }

    /**
     * Truncates to the largest unit that is at least one. For example, 2,500,000 gives b=0 and
     * m=2, so "2M"; 1,999 gives "1K"; 999 stays "999". Null and zero both give "0". The result is
     * put into the num_views format string.
     */
    private String getFormattedPlayCount(BigInteger bi) {
        String result;
        if (bi == null || bi.equals(BigInteger.ZERO))
            result = String.format(ez.getString(R.string.num_views),"0");
        else {
            long b = (bi.divide(BigInteger.valueOf(1000000000))).longValue(),
                    m = (bi.divide(BigInteger.valueOf(1000000))).longValue(),
                    k = (bi.divide(BigInteger.valueOf(1000))).longValue();
            String s = "";
            if (b >= 1) {
                s = b + "B";
            } else if (m >= 1) {
                s = m + "M";
            } else if (k >= 1) {
                s = k + "K";
            } else
                s = bi.toString();
            result = String.format(ez.getString(R.string.num_views),s);
        }
        return result;
    }

    @Override
    public void onActionClicked(View v) {
        // Flips the flag only when the library change succeeds. Removing runs asynchronously.
        // Adding runs here, because Tracks.insert needs a thread with a Looper, and a track that
        // cannot be added is left out.
        final boolean added = !isAdded;
        // added holds the target state, the negation of isAdded at click time. The listener
        // applies it only after the removal succeeds.
        OperationListener listener = new OperationListener() {
            @Override
            public void onSuccess(Object item) {
                setIsAdded(added);
            }

            @Override
            public void onFailure(Throwable exception) {

            }
        };
        if (!isAdded) {
            // When canBeAdded is false, nothing happens and the state stays not added.
            if (MainRepository.Tracks.canBeAdded(getTrack())) {
                MainRepository.Tracks.addToLibrary(getTrack()).executeBlocking(AutobeatApp.getCurrentActivity());
                setIsAdded(added);
            }
        } else
            MainRepository.Tracks.removeFromLibrary(getTrack()).execute(AutobeatApp.getCurrentActivity(), listener);
    }

    @Override
    protected int getMenuId() {
        return R.menu.context_menu_track_search_result;
    }

    @Override
    public int getPreferredLayoutId() {
        return R.layout.recycler_entry_large;
    }
}
