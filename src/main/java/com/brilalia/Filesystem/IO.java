/*
 * Lists one directory level: regular files go to results and subdirectories to the queue, so
 * callers can walk a tree breadth-first by feeding queued folders back in.
 */
package com.brilalia.Filesystem;

import java.io.File;
import java.util.ArrayList;
import java.util.Queue;

public class IO {

    public static void scanDir(File root, Queue<File> queue_folders, ArrayList<File> results)
    {
        File[] list_files = root.listFiles();
        // listFiles returns null when root is not a directory or cannot be read; then nothing is
        // added.
        if(list_files == null)
        {
            String message = "could not retrieve file list for " + root.getAbsolutePath();
            return;
        }
        long time_sys_start = System.currentTimeMillis();
        long time_sys_after_list = System.currentTimeMillis();

        for(File file : list_files)
        {
            if(file.isFile()) {
                results.add(file);
            }
            if(file.isDirectory()) {
                queue_folders.add(file);
            }
        }
        long time_sys_end = System.currentTimeMillis();
    }
}
