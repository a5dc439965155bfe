package com.brilalia.Filesystem;

/**
 * File name parts of a path or URL; '/' and '\' both separate folders.
 */
public class FilenameUtils {

    private static int indexOfLastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    /**
     * Index of the dot that starts the extension, or -1 when the name part has none.
     */
    private static int indexOfExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot > indexOfLastSeparator(path) ? dot : -1;
    }

    /**
     * The folder part without the leading separator, up to and including the last separator:
     * "/music/a/song.mp3" gives "music/a/". "" when there is no folder.
     */
    public static String getPath(String path) {
        if (path == null) return null;
        int start = path.startsWith("/") || path.startsWith("\\") ? 1 : 0;
        return path.substring(start, Math.max(start, indexOfLastSeparator(path) + 1));
    }

    /**
     * The name after the last separator: "/music/a/song.mp3" gives "song.mp3".
     */
    public static String getName(String path) {
        if (path == null) return null;
        return path.substring(indexOfLastSeparator(path) + 1);
    }

    /**
     * The name without folders and extension: "/music/a/song.mp3" gives "song".
     */
    public static String getBaseName(String path) {
        return removeExtension(getName(path));
    }

    /**
     * The text after the name's last dot: "cover.large.jpg" gives "jpg", "/a.b/song" gives "".
     */
    public static String getExtension(String path) {
        if (path == null) return null;
        int dot = indexOfExtension(path);
        return dot == -1 ? "" : path.substring(dot + 1);
    }

    public static boolean hasExtension(String path) {
        return path != null && !getExtension(path).isEmpty();
    }

    /**
     * The path without the name's extension: "/a/song.mp3" gives "/a/song".
     */
    public static String removeExtension(String path) {
        if (path == null) return null;
        int dot = indexOfExtension(path);
        return dot == -1 ? path : path.substring(0, dot);
    }
}
