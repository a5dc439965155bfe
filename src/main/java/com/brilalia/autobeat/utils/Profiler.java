/*
 * Collects wall-clock timings per name in a process-wide singleton. start records a start time,
 * and stop computes the elapsed milliseconds and appends them to that name's list. printResults
 * logs each name's count, total, minimum and maximum. Every method returns immediately while
 * profilerOn is false.
 */
package com.brilalia.autobeat.utils;

import com.brilalia.DateTime.TimeSpan;
import com.brilalia.autobeat.utils.Android.ez.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Profiler {
    HashMap<String, Long> callStarts;
    HashMap<String, List<Long>> results;
    private static boolean profilerOn = false;

    private static final Profiler profilerInstance = new Profiler();
    public static Profiler getInstance() {
        return profilerInstance;
    }

    private Profiler() {
        this.callStarts = new HashMap<>();
        this.results = new HashMap<>();
    }

    public static void start(String funcName) {
        if (!profilerOn) return;
        Profiler profiler = getInstance();

        // Only the first start counts until stop, so a nested start with the same name measures
        // from the outer call.
        if (!profiler.callStarts.containsKey(funcName)) {
            profiler.callStarts.put(funcName, System.currentTimeMillis());
        }
    }

    public static void stop(String funcName) {
        if (!profilerOn) return;
        Profiler profiler = getInstance();
        // Needs a prior start for funcName; without one, get returns null and unboxing throws
        // NullPointerException.
        long result = System.currentTimeMillis() - profiler.callStarts.get(funcName);
        profiler.callStarts.remove(funcName);
        if (!profiler.results.containsKey(funcName)) {
            profiler.results.put(funcName, new ArrayList<Long>());
        }
        profiler.results.get(funcName).add(result);
    }

    public static void printResults() {
        if (!profilerOn) return;
        Profiler profiler = getInstance();
        long min; long max; long sum;

        for (Map.Entry<String, List<Long>> entry : profiler.results.entrySet()) {
            List<Long> measurements = entry.getValue();
            // Measurements 5, 12 and 3 give sum 20, min 3 and max 12.
            sum = 0; min = Long.MAX_VALUE; max = Long.MIN_VALUE;
            for (Long measurement : measurements) {
                sum += measurement;
                if (measurement < min)
                    min = measurement;
                if (measurement > max)
                    max = measurement;
            }

            Log.e("profiling: %s had %d calls took %s min: %d ms, max: %d ms", entry.getKey(), measurements.size(), TimeSpan.fromMilliseconds(sum).toString(true), min, max);
        }
    }

}
