package com.brilalia.autobeat.modules.SDK.Constants;

/**
 * Contains common values for tags that are missing or unknown
 */
public class BadValues {
    /**
     * Uses the same "ID:" plus three-letter form as the module identifiers, so it can sit in the
     * same fields as a real service id.
     */
    public static final String UNKNOWN_SERVICE = "ID:UKN";
    public static final String UNKNOWN_TITLE = "<unknown title>";
    public static final String UNKNOWN_ARTIST = "<unknown artist>";
    public static final String UNKNOWN_ALBUM = "<unknown album>";
}
