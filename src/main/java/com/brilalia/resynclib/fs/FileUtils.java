/*
 * Splits a path on backslashes when it contains one, and on forward slashes otherwise. isMacPath
 * is simply the opposite of isWindowsPath.
 */
package com.brilalia.resynclib.fs;

import java.util.ArrayList;

public class FileUtils {



    public static String[] splitPath(String path) {
        if (isWindowsPath(path)) {
            ArrayList<String> parts = new ArrayList<>();
            int last = 0;
            int index = 0;
            for (char c : path.toCharArray()) {
                if (c == '\\') {
                    parts.add(path.substring(last, index));
                    last = index + 1;
                }
                index++;
            }
            // The tail after the last backslash is always added, so "C:\a\" gives "C:", "a" and a
            // final empty string.
            parts.add(path.substring(last));
            return parts.toArray(new String[parts.size()]);
        } else {
            // String.split drops trailing empty strings, so "/a/b/" gives "", "a" and "b", unlike
            // the backslash branch.
            return path.split("/");
        }
    }

    public static boolean isWindowsPath(String path) {
        return path.contains("\\");
    }

    public static boolean isMacPath(String path) {
        return !isWindowsPath(path);
    }


}
