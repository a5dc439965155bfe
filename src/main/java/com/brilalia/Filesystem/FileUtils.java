/*
 * Static helpers for paths and folders: extract a file name from a Unix or Windows style path,
 * test whether files exist, and create folders, optionally with a ".nomedia" marker file inside.
 */
package com.brilalia.Filesystem;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    public static String getFilename(String absolutePath)
    {
        if(absolutePath == null) {
            return null;
        }
        // Any forward slash selects Unix splitting, otherwise backslashes are used; a path with
        // neither is returned whole because lastIndexOf gives -1 and the substring starts at 0.
        // C:\music\a.mp3 gives "a.mp3".
        return absolutePath.contains("/") ? getFilenameUNIX(absolutePath) : getFilenameWindows(absolutePath);
    }

    private static String getFilenameWindows(String absolutePath)
    {
        return absolutePath.substring(absolutePath.lastIndexOf("\\")+1);
    }

    private static String getFilenameUNIX(String absolutePath)
    {
        return absolutePath.substring(absolutePath.lastIndexOf("/")+1);
    }
    public static boolean fileExists(String filepath)
    {
        return filepath != null && !filepath.isEmpty() && new File(filepath).exists();
    }

    public static boolean playlistExists(String filepath)
    {
        // Paths under this prefix count as existing even when no file is there.
        return new File(filepath).exists() || filepath.startsWith("/storage/emulated/0/Playlists");
    }

    public static boolean tryCreateFolder(File parentDir, String child,boolean hideContent)
    {
        return tryCreateFolder(new File(parentDir,child),hideContent);
    }

    public static boolean tryCreateFolder(String currentPath)
    {
        return tryCreateFolder(new File(currentPath), false);
    }
    public static boolean tryCreateFolder(File folder, boolean shouldHideContent)
    {
        // Starts true so an existing folder succeeds without mkdirs; it becomes false only when
        // mkdirs fails.
        boolean folder_exists_result = true;
        if(!folder.exists()) {
            folder_exists_result = folder.mkdirs();
        }
        if(!folder_exists_result) {
            return false;
        } else if(folder_exists_result)
        {
            if(shouldHideContent) {
                // The marker goes in folder itself. Failing to create it is printed and
                // does not change the result.
                File dontIndex = new File(folder, ".nomedia");
                try {
                    dontIndex.createNewFile();
                } catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return folder_exists_result;
    }

}
