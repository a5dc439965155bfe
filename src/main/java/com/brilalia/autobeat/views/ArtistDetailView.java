/*
 * Shows a single header entry carrying the artist's name, rebuilt each time init runs, with
 * separators turned off.
 */
package com.brilalia.autobeat.views;

import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.viewmodel.HeaderSuggestionEntry;

public class ArtistDetailView extends BaseMixedView {
    private final ArtistAdapter artist;

    public ArtistDetailView(String name, ArtistAdapter artist) {
        super(name);
        this.artist = artist;
    }

    @Override
    public void init() {
        // Clearing first keeps repeated init calls from stacking duplicate headers.
        entries.clear();

        entries.add(new HeaderSuggestionEntry(this.artist.getName()));
    }

    @Override
    public boolean useSeparator(){
        return false;
    }

}
