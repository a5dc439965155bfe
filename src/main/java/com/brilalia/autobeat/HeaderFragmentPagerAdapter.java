package com.brilalia.autobeat;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.databinding.RecyclerEntryHeaderCoverEntryBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryHeaderSuggestionEntryBinding;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.viewmodel.HeaderCoverEntry;
import com.brilalia.autobeat.viewmodel.HeaderEntry;
import com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry;

import java.util.ArrayList;

/**
 * Pager that creates one HeaderFragment per page of the bound header. The page count comes from
 * header.getPageCount().
 */
@Deprecated
public class HeaderFragmentPagerAdapter extends FragmentPagerAdapter {

    /* ## DATA ############################################################################### */
    private HeaderEntry header;

    /**
     * header may be null here. The pager then shows no pages until a header is supplied.
     */
    public HeaderFragmentPagerAdapter(FragmentManager fm, HeaderEntry header) {
        super(fm);
        this.header = header;
    }

    /* ## PAGER ############################################################################## */
    @Override
    public Fragment getItem(int position) {
        Log.e("!!!!!!!!!!! create new fragment instance");
        // make a new fragment instance for the given position
        return HeaderFragment.newInstance(position, this.header);
    }

    @Override
    public int getCount() {
        // A null header means zero pages, so getItem is never asked for a fragment and newInstance
        // never receives null.
        return this.header != null ? header.getPageCount() : 0;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return "";
    }

    /* ## DATA MANIP ######################################################################### */
    public void bind(HeaderEntry header) {
        // Only the first non-null header is taken. Later calls are ignored while one is set. The
        // pager is told that its pages changed.
        if(this.header == null && header != null) {
            Log.e("!!!!! bind called for fragment header entry");
            this.header = header;
            notifyDataSetChanged();
        }
    }

    /**
     * Page fragment that rebuilds its header entry from its arguments bundle, not from the
     * adapter.
     */
    public static class HeaderFragment extends Fragment {

        /**
         * Argument keys. newInstance writes them and onCreate and onCreateView read them back.
         */
        private static final String PAGE_IDX = "_page_idx";
        private static final String HEADER_TYPE = "_header_type";
        private static final String HEADER_SEARCH_TERM = "_header_search";
        private static final String HEADER_ITEMS = "_header_item";

        private int type;
        private int page;
        private String searchTerm;
        private HeaderEntry header;

        /* ## DATA EVENTS #################################################################### */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // retrieve fragment specific data objects
            type = getArguments().getInt(HEADER_TYPE);
            page = getArguments().getInt(PAGE_IDX);
            // Null for cover headers, because newInstance stores a search term only for suggestion
            // entries.
            searchTerm = getArguments().getString(HEADER_SEARCH_TERM);

            Log.e("oncreate() in fragment called");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Log.e("onCreateView() in fragment called");
            View v = null;
            // get the header data object & populate view with items
            if(header == null) {
                if(type == HeaderEntry.TYPE_SUGGESTION) {
                    (new Handler()).postDelayed(new Runnable() {
                        // The suggestion entry is assigned 5000 ms after posting, by which time
                        // onCreateView has already returned, so it is handed to the page's binding
                        // here.
                        @Override
                        public void run() {
                            ArrayList<ArtistAdapter> items = getArguments().getParcelableArrayList(HEADER_ITEMS);
                            // Each page starts three items further on, e.g. page 2 starts at item
                            // 6.
                            header = new HeaderSuggestionEntry(searchTerm, items, page * 3);
                            if (getView() != null) {
                                DataBindingUtil.<RecyclerEntryHeaderSuggestionEntryBinding>getBinding(getView()).setEntry((HeaderSuggestionEntry) header);
                            }

                            Log.e("fragment items %d = %s", items.size(), items);
                        }
                    }, 5000l);
                } else if(type == HeaderEntry.TYPE_COVER) {
                    // Cover headers get a fixed title. The items stored in the arguments are not
                    // read for TYPE_COVER.
                    header = new HeaderCoverEntry("testus estus");
                }
            }
            // inflate desired view depending existing
            if(type == HeaderEntry.TYPE_SUGGESTION) {
                // TYPE_SUGGESTION gets the suggestion layout. Every other type falls through to the
                // cover layout.
                RecyclerEntryHeaderSuggestionEntryBinding binding = RecyclerEntryHeaderSuggestionEntryBinding.inflate(
                        inflater,
                        container,
                        false);

                // header must be a HeaderSuggestionEntry or null here, or the cast throws.
                binding.setEntry((HeaderSuggestionEntry) header);
                binding.setSkin(ColorViewModel.getInstance());
                v = binding.getRoot();
            } else {
                RecyclerEntryHeaderCoverEntryBinding binding = RecyclerEntryHeaderCoverEntryBinding.inflate(
                        inflater,
                        container,
                        false);

                binding.setEntry((HeaderCoverEntry) header);
                binding.setSkin(ColorViewModel.getInstance());
                v = binding.getRoot();
            }

            return v;
        }

        /* ## FRAGMENT ####################################################################### */
        public static HeaderFragment newInstance(int page, HeaderEntry header) {
            HeaderFragment f = new HeaderFragment();
            // make sure data is accessible by storing it in argument & attach them to fragment
            Bundle args = new Bundle();
            args.putInt(PAGE_IDX, page);
            // header must be non-null, since its type is read directly.
            args.putInt(HEADER_TYPE, header.type);
            // put choose certain data type to convey
            if(header instanceof HeaderSuggestionEntry) {
                // Only suggestion entries carry a search term.
                args.putString(HEADER_SEARCH_TERM, ((HeaderSuggestionEntry)header).searchTerm);
            }
            // The items travel as a parcelable list, so they must be Parcelable to survive in the
            // bundle.
            args.putParcelableArrayList(HEADER_ITEMS, header.getItems());
            // Arguments are kept when the system re-creates the fragment, unlike the fields set
            // here.
            f.setArguments(args);

            return f;
        }
    }
}
