package com.brilalia.autobeat.utils;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    private static final Pattern URL_IN_TEXT = Pattern.compile("https?://\\S+", Pattern.CASE_INSENSITIVE);

    /**
     * The first http(s) URL in a shared text, up to the next whitespace, or null if there is none.
     * "Listen: https://youtu.be/abc now" gives "https://youtu.be/abc".
     */
    public static String extractUrlFromText(String text) {
        if (text == null) return null;
        Matcher matcher = URL_IN_TEXT.matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * The host without a leading "www.", which is what the modules' "module:domains" prefixes
     * are matched against: "https://www.youtube.com/watch?v=x" gives "youtube.com". Null when the
     * url has no host.
     */
    public static String getDomain(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) return null;
        host = host.toLowerCase();
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /**
     * The path without its leading "/" (and without query or fragment): "https://youtu.be/abc?t=3"
     * gives "abc".
     */
    public static String getPath(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) return null;
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /**
     * The decoded value of a query parameter, or null if the url does not have it.
     */
    public static String getParameterFromUrl(String url, String name) {
        return Uri.parse(url).getQueryParameter(name);
    }

    /**
     * Replaces the value of every occurrence of the query parameter; the rest of the url is kept
     * as it is.
     */
    public static String replaceParameter(String url, String name, String value) {
        Pattern parameter = Pattern.compile("([?&]" + Pattern.quote(name) + "=)[^&#]*");
        return parameter.matcher(url).replaceAll("$1" + Matcher.quoteReplacement(Uri.encode(value)));
    }
}
