// Stand-in for Play services' com.google.android.gms.tasks.OnCompleteListener (play-services-tasks),
// which no registry here serves.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
