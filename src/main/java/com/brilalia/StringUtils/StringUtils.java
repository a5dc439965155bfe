package com.brilalia.StringUtils;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    /**
     * True for an http(s) URL, false for a file path (or null).
     */
    public static boolean isURL(String s) {
        return s != null && URL.matcher(s).matches();
    }

    /**
     * The string with its first letter upper-cased: "genre" gives "Genre". Null and empty
     * strings are returned as they are.
     */
    public static String upercaseFirst(String s) {
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
