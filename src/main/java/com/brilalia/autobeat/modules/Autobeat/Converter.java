/*
 * Maps playlist records from the JSON API into database playlist entities, turning the API's
 * origin name into a module tag.
 */
package com.brilalia.autobeat.modules.Autobeat;

import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.Autobeat.API.Adapter.Playlist;

public class Converter {
    /**
     * Only "youtube" gets its own tag; null and every other origin fall back to the same default
     * tag.
     */
    public static String toServiceTag(String autoService) {
        if(autoService == null) {
            return "ID:UFD";
        }
        switch(autoService) {
            case "youtube":
                return "ID:YTB";

            default:
                return "ID:UFD";
        }
    }

    public static Schema_v1.Playlist toPlaylist(Playlist apiPlaylist) {
        Schema_v1.Playlist dbPlaylist = new Schema_v1.Playlist();
        dbPlaylist.service_id = apiPlaylist.id;
        dbPlaylist.tag = Converter.toServiceTag(apiPlaylist.service_tag);
        dbPlaylist.cover_url = apiPlaylist.cover_url;
        dbPlaylist.name = apiPlaylist.name;
        return dbPlaylist;
    }
}
