/*
 * Placeholder strings used for missing metadata, such as an unknown title, artist or album, or an
 * unset value.
 */
package com.brilalia.autobeat.constants;

public class BadValues {

    // metadata stuff:
    public static final String UNKNOWN_TITLE = "<unknown title>";
    public static final String UNKNOWN_ARTIST = "<unknown artist>";
    public static final String UNKNOWN_ALBUM = "<unknown album>";
    public static final String UNKNOWN = "<unknown>";

    public static final String NOT_SET = "<not set>";
}
