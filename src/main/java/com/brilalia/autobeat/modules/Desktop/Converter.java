/*
 * Converts a track record received from the desktop app into a database track entity. toTrack
 * picks a tag from the track's type and device, fills missing text fields with placeholder labels,
 * and derives the playable source from the tag. isFieldSet is the shared emptiness test.
 */
package com.brilalia.autobeat.modules.Desktop;

import com.brilalia.autobeat.model.Schema_v1;
import com.brilalia.autobeat.modules.Desktop.API.Adapter.Track;

public class Converter {
    /**
     * type must be non-null; device is read only when type is "file", and anything unmatched gets
     * the fallback tag.
     */
    private static String convertType(String type, String device) {
        if(type.equals("youtube")) {
            return "ID:YTB";
        } else if(type.equals("soundcloud")) {
            return "ID:SCD";
        } else if(type.equals("file") && device.equals("computer")) {
            return "ID:ABD";
        }
        return "ID:UKN";
    }
    public static Schema_v1.Track toTrack(Track desktopTrack) {
        Schema_v1.Track entity = new Schema_v1.Track();
        entity.service_id = desktopTrack.id;
        entity.tag = convertType(desktopTrack.type, desktopTrack.device);
        entity.title_raw = desktopTrack.titleRaw;
        entity.title = isFieldSet(desktopTrack.title) ? desktopTrack.title : "<unknown title>";
        entity.artist = isFieldSet(desktopTrack.artist) ? desktopTrack.artist : "<unknown artist>";
        entity.album = isFieldSet(desktopTrack.album) ? desktopTrack.album : "<unknown album>";
        entity.cover_url = desktopTrack.cover == null || desktopTrack.cover.startsWith(".") ? null : desktopTrack.cover;
        entity.duration_ms = desktopTrack.durMillis == null ? 0L : desktopTrack.durMillis.longValue();

        // Tracks with the fallback tag keep no source; the soundcloud branch cuts exactly 11
        // trailing characters, the length of "?client_id=", so src must be at least that long.
        if(entity.tag.equals("ID:ABD")) {
            entity.source = entity.service_id;
        } else if(entity.tag.equals("ID:YTB")) {
            entity.source = entity.service_id;
        } else if(entity.tag.equals("ID:SCD")) {
            // remove client_id from our soundcloud url
            entity.source = desktopTrack.src.substring(0, desktopTrack.src.length() - "?client_id=".length());
        }

        // metadata quality flags for tracks received from the desktop app
        entity.meta_quality = 18;
        entity.meta_tag = "ID:ABD";

        return entity;
    }

    public static boolean isFieldSet(String f) {
        return f != null && !f.isEmpty();
    }
}
