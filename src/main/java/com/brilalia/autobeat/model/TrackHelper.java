/*
 * Builds and splits a combined track id made of a tag and a service id joined by " , ". For
 * example, tag yt and service id abc give "yt , abc", and getTagAndId turns that back into its two
 * parts.
 */
package com.brilalia.autobeat.model;

import android.text.TextUtils;

import com.brilalia.autobeat.generated.TrackAdapter;

public class TrackHelper {


    public static class IdParts {
        public String tag;
        public String serviceId;
    }
    private static final String sep = " , ";

    public static String getSingleId(Schema_v1.Track t){
        // A null track gives an empty id, which getTagAndId cannot split back.
        if (t==null)
            return "";
        else return t.tag + sep + t.service_id;
    }
    public static String getSingleId(TrackAdapter t){
        if (t==null)
            return "";
        else
            return t.getTag() + sep + t.getServiceId();
    }

    public static IdParts getTagAndId(String s){
        // Expects a string built by getSingleId. With no separator, or an empty string, p has
        // fewer than two entries and the indexing below throws. A tag that itself contains the
        // separator would split in the wrong place.
        String[] p = TextUtils.split(s, sep);
        IdParts id = new IdParts();
        id.tag = p[0];
        id.serviceId = p[1];
        return id;
    }
}
