/*
 * Walks a folder tree on subscription and emits each regular file it finds through an RxJava
 * Observable, recording device name, scan time and counts in a ScanStatistics object.
 * getProcessDirectoryTask replaces that object and must be called before subscribing; the
 * Observable reads the scanner's current stats field when it runs, so a later call redirects an
 * earlier Observable's numbers. Files deeper than the first level are emitted as their folders are
 * scanned, before the files of root and its direct subfolders.
 */
package com.brilalia.Filesystem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import rx.Observable;
import rx.Subscriber;

/**
 * Responsible for scanning a storage device.
 */
public class xMediaScanner {
    private ScanStatistics stats;
    public ScanStatistics getStats()
    {
        return stats;
    }
    /**
     * Each subscription repeats the whole scan, since Observable.create runs the callback once per
     * subscriber.
     */
    public Observable<File> getProcessDirectoryTask(final File root)
    {
        stats = new ScanStatistics();
        return scanForTracks(root);
    }

    private Observable<File> scanForTracks(final File root)
    {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                stats.deviceName = root.getName();
                ArrayList<File> files = new ArrayList<>();
                Queue<File> dirs = new LinkedList<>();
                // scan the lower level too, as to not lose root static directories
                IO.scanDir(root, dirs, files);
                Queue<File> sub_dirs_discovered = new LinkedList<>();
                try {
                    File d;
                    // For each first-level folder, its own files join the deferred list while its
                    // subfolders feed a breadth-first drain whose files are emitted at once.
                    while ((d = dirs.poll()) != null) {
                        long scanTimeStart = System.currentTimeMillis();

                        IO.scanDir(d, sub_dirs_discovered, files);
                        File sub;
                        while ((sub = sub_dirs_discovered.poll()) != null) {
                            ArrayList<File> discovered_files = new ArrayList<>();
                            IO.scanDir(sub, sub_dirs_discovered, discovered_files);
                            for (File file : discovered_files) {
                                subscriber.onNext(file);
                            }
                        }

                        long scanTimeEnd = System.currentTimeMillis();
                        // Time is summed per first-level folder and covers its whole subtree.
                        stats.scanTime += (scanTimeEnd-scanTimeStart);
                        String msg = "scanDir: " + d.getAbsolutePath() + " took " + (scanTimeEnd-scanTimeStart);
                    }
                    for (File file : files) {
                        subscriber.onNext(file);
                    }
                } catch (Exception e)
                {
                    // Exceptions from scanning or from the subscriber's onNext end the stream
                    // here, leaving the statistics partly filled.
                    subscriber.onError(e);
                    return;
                }

                // Only reached after a full scan, when both queues are empty, so this is 0.
                stats.folderCount = dirs.size()+sub_dirs_discovered.size();
                // Counts only files collected at root and first level, not the deeper emitted ones.
                stats.fileCount = files.size();
                subscriber.onCompleted();
            }
        });
    }
    public static class ScanStatistics {
        public String deviceName;
        public long scanTime;
        public long processingTime;
        public String profilingInfo;
        public int folderCount;
        public int fileCount;
        public int playlistCount;
        public ScanStatistics()
        {
            deviceName = "No Name";
            profilingInfo = "";
            scanTime = 0;
            processingTime = 0;
            folderCount = 0;
            fileCount = 0;
            playlistCount = 0;
        }

        /**
         * Times are printed in milliseconds with two decimals, one field per line.
         */
        @Override
        public String toString()
        {
            return "Name: " + deviceName + "\n" +
                    String.format("Scan time %.2f ms\n",(float)scanTime) +
                    String.format("Processing time %.2f ms\n",(float)processingTime)+
                    "Profiling: " + profilingInfo + "\n" +
                    String.format("Folders scanned: %d\n",folderCount) +
                    String.format("Files found: %d\n",fileCount) +
                    String.format("Playlists found: %d \n",playlistCount);
        }
    }
}
