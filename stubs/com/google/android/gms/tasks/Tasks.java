// Stand-in for Play services' com.google.android.gms.tasks.Tasks (play-services-tasks), which no
// registry here serves.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(e);
    }
}
