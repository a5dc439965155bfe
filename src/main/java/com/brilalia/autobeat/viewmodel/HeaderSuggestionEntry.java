/*
 * Suggestion header that fills an observable list of artist entries, either from given artists or
 * by loading recommendations for a search term. The marker term first picks a seed artist: a
 * favourite, else a random artist, else the configured default. It then renames the header to the
 * seed and loads recommendations for it. A click maps the view's integer tag to a suggestion, and
 * refresh reloads with the original term.
 */
package com.brilalia.autobeat.viewmodel;

import android.databinding.ObservableArrayList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.Config;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.sqlight.Mapper.TypedCursor;

import java.util.ArrayList;

public class HeaderSuggestionEntry extends HeaderEntry {

    /**
     * Marker term that means "pick a seed artist first"; it is also the default caption.
     */
    private static final String TOP_ARTIST = "_top_";
    /**
     * True only when built with the marker, so that refresh goes through seed selection again.
     */
    private boolean isRandom =false;

    public ObservableArrayList<ArtistEntry> suggestions = new ObservableArrayList<>();

    /**
     * The term given at construction; loadSuggestions leaves it unchanged, so refresh reuses it.
     */
    public String searchTerm;

    public HeaderSuggestionEntry(){
        this(TOP_ARTIST);
    }

    public HeaderSuggestionEntry(String caption){
        this(caption, 0);

    }

    public HeaderSuggestionEntry(String caption, int offset)
    {
        super(caption, TYPE_SUGGESTION);
        icon = R.drawable.ic_user;
        imageIcon = R.drawable.ic_person_;

        this.searchTerm = caption;

        if (searchTerm.equals(TOP_ARTIST))
            isRandom = true;

        loadSuggestions(this.searchTerm);
    }

    /**
     * Builds from a ready list of artists without loading anything; a later refresh loads
     * recommendations for caption.
     */
    public HeaderSuggestionEntry(String caption, ArrayList<ArtistAdapter> _items, int offset)
    {
        super(caption, TYPE_SUGGESTION);
        this.searchTerm = caption;

        for (ArtistAdapter artist : _items)
        {
            items.add(artist);
            suggestions.add(new ArtistEntry(artist));
        }
    }

    public void loadSuggestions(String searchTerm)
    {
        // A null term leaves the current suggestions as they are.
        if (searchTerm !=  null)
        {
            // Cleared before the request, so the list is empty until results arrive. items is
            // cleared as well, and results are appended to it.
            suggestions.clear();
            items.clear();

            if (searchTerm.equals(TOP_ARTIST))
            {
                // A one-element array lets the listener overwrite the seed name; it starts as the
                // configured default.
                final String [] topArtist = {Config.RECOMMENDATION_DEFAULT_ARTIST};

                MainRepository.Artists.getFavorite().execute(AutobeatApp.getCurrentActivity(), new OperationListener<TypedCursor<ArtistAdapter>>() {
                    @Override
                    public void onSuccess(TypedCursor<ArtistAdapter> topArtists) {

                        // With no favourites, it falls back to a random artist fetched with a
                        // blocking call inside the callback.
                        if (topArtists == null || topArtists.getCount() == 0)
                        {
                            if (topArtists != null)
                                topArtists.close();
                            topArtists = MainRepository.Artists.getRandom().executeBlocking(AutobeatApp.getCurrentActivity());
                        }

                        // If there is still no artist, the default name stays as the seed.
                        if (topArtists != null && topArtists.getCount() > 0)
                        {
                            ArtistAdapter _topArtist = topArtists.getFirstEntity();
                            topArtist[0] = _topArtist.getName();
                        }

                        if (topArtists != null)
                            topArtists.close();

                        // The header shows the seed's name, and the recursive call takes the
                        // recommendation branch whenever the name differs from the marker.
                        setTitle(topArtist[0]);

                        loadSuggestions(topArtist[0]);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure it falls back to the default seed in the same way.
                        setTitle(topArtist[0]);

                        loadSuggestions(topArtist[0]);
                    }
                });

            }
            else
            {
                MainRepository.Artists.getRecommendedArtists(searchTerm).execute(AutobeatApp.getCurrentActivity(), new OperationListener<TypedCursor<ArtistAdapter>>() {
                    @Override
                    public void onSuccess(TypedCursor<ArtistAdapter> artists) {

                        int i=0;
                        int limit = 10;

                        // i++ < limit is checked only after moveToNext succeeds, so at most ten
                        // rows are added. With 15 results, rows 1 to 10 are added, and the check
                        // fails when i reaches 10.
                        while (artists.moveToNext() && i++ < limit)
                        {
                            ArtistAdapter artist = artists.getEntity();
                            items.add(artist);

                            suggestions.add(new ArtistEntry(artist));
                        }

                        artists.close();
                    }

                    // Failures leave both lists empty after the earlier clear.
                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
            }


        }
    }

    @Override
    public void onEntryClicked(View v)
    {
        // The view's tag must be an Integer; a view with no tag does nothing.
        Integer tag = (Integer) v.getTag();

        if (tag != null)
        {
            // The image is found by the same tag under the view's first child, so v has to be a
            // ViewGroup.
            ImageView iv = (ImageView) ((ViewGroup)v).getChildAt(0).findViewWithTag(tag);

            int idx = tag;
            // Indices outside the loaded suggestions are ignored; the ArtistEntry gets the image
            // view directly, which its click handler accepts.
            if (idx >= 0 && suggestions.size() > idx)
            {
                ArtistEntry artist = suggestions.get(idx);
                artist.onEntryClicked(iv);
            }
        }
    }

    public void onRefreshClicked(View v)
    {
        loadSuggestions(isRandom ? TOP_ARTIST : this.searchTerm);
    }

}
