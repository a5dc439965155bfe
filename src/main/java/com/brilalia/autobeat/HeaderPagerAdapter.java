/*
 * Pages through a single HeaderEntry inside a ViewPager, inflating a cover or suggestion
 * data-binding layout for each page. Until bind receives a header, getCount reports zero pages;
 * after that it reports three. instantiateItem builds a page's view, adds it to the container and
 * returns the view itself as the page key, which is why isViewFromObject compares by identity and
 * destroyItem can remove it directly.
 */
package com.brilalia.autobeat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.databinding.RecyclerEntryHeaderCoverEntryBinding;
import com.brilalia.autobeat.databinding.RecyclerEntryHeaderSuggestionEntryBinding;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.HeaderCoverEntry;
import com.brilalia.autobeat.viewmodel.HeaderEntry;
import com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry;

public class HeaderPagerAdapter extends PagerAdapter {

    private HeaderEntry header;

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The inflater comes from the current activity, not from the collection's context.
        Context context = AutobeatApp.getCurrentActivity();
        LayoutInflater inflater = LayoutInflater.from(context);
        // inflate desired view depending on header type
        View layout = null;
        // header.type must be TYPE_COVER or TYPE_SUGGESTION. Any other value leaves layout null
        // and the addView below fails.
        if (header.type == HeaderEntry.TYPE_COVER) {
            RecyclerEntryHeaderCoverEntryBinding binding = RecyclerEntryHeaderCoverEntryBinding.inflate(
                    inflater,
                    collection,
                    false);
            // A cover page gets its position as the offset, so page 1 has offset 1.
            binding.setOffset(position);
            binding.setEntry((HeaderCoverEntry) header);
            binding.setSkin(ColorViewModel.getInstance());
            layout = binding.getRoot();
        }

        if (header.type == HeaderEntry.TYPE_SUGGESTION) {
            RecyclerEntryHeaderSuggestionEntryBinding binding = RecyclerEntryHeaderSuggestionEntryBinding.inflate(
                    inflater,
                    collection,
                    false);
            // A suggestion page's offset is three times its position, so page 2 gets offset 6.
            binding.setOffset(position * 3);
            binding.setEntry((HeaderSuggestionEntry) header);
            binding.setSkin(ColorViewModel.getInstance());
            layout = binding.getRoot();
        }

        // The shared header keeps the offset of whichever page was instantiated last, not the page
        // on screen.
        header.setOffset(position);
        // The position tag lets callers find a page view by its index.
        layout.setTag(position);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public int getCount() {
        // The count is fixed at three once a header exists, whatever the entry holds.
        return header != null ? 3 : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return "";
    }

    /* ## DATA MANIP ######################################################################### */
    public void bind(HeaderEntry header) {
        // Only the first non-null header is accepted; later calls leave the bound header
        // unchanged.
        if(this.header == null && header != null) {
            this.header = header;
            this.notifyDataSetChanged();
        }
    }
}
