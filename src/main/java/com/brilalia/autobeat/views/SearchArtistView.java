/*
 * Searches the module's tracks for an artist's name, taken once at construction, as an exact
 * non-fuzzy term under the artist result type.
 */
package com.brilalia.autobeat.views;

import com.brilalia.autobeat.generated.ArtistAdapter;
import com.brilalia.autobeat.modules.SDK.IAutobeatModule;

public class SearchArtistView extends SearchResultView {

    public SearchArtistView(String name, IAutobeatModule module, ArtistAdapter artist) {
        super(name, module);
        searchTerm = artist.getName();
        type = TYPE_ARTIST;
        useFuzzySearch = false;
    }
}
