/*
 * Playlist row variant that clears the base entry's image URL and subtitle, so it shows a vector
 * icon without an image background, and it offers no context menu.
 */
package com.brilalia.autobeat.viewmodel;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.PlaylistAdapter;

public class SpecialPlaylistEntry extends PlaylistEntry
{
    public SpecialPlaylistEntry(PlaylistAdapter playlist)
    {
        super(playlist);
        setImageUrl(null);
        setSubTitle(null);
        serviceIcon = -1;
        requiresVectorIcon = true;

        hasImageBackground = false;
    }

    @Override
    public boolean hasContextMenu()
    {
        return false;
    }

    @Override
    public int getPreferredLayoutId()
    {
        return R.layout.recycler_entry_playlist_special;
    }
}
