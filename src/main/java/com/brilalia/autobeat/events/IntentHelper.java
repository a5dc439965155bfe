/*
 * Launches outgoing intents: sharing a track's permalink through the system chooser, and opening a
 * link in a browser. Each is logged through Tracker.Social before it starts.
 */
package com.brilalia.autobeat.events;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brilalia.Interfaces.OperationListener;
import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.generated.TrackAdapter;
import com.brilalia.autobeat.model.MainRepository;
import com.brilalia.autobeat.tracking.Tracker;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

public class IntentHelper {

    public static void createShareIntent(final TrackAdapter track) {

        // A null track is ignored entirely: nothing is tracked and nothing is shown.
        if (track != null) {
            // The current activity is captured before the asynchronous permalink lookup and reused
            // in the callback to start the chooser.
            final Context context = AutobeatApp.getCurrentActivity();

            Tracker.Social.shared(track);

            MainRepository.Tracks.getPermalink(track).execute(context, new OperationListener<String>() {
                @Override
                public void onSuccess(String permalink) {
                    // A null or empty permalink is routed to the failure path, so the user sees
                    // the same toast as for a lookup error.
                    if (permalink == null || permalink.isEmpty()) {
                        onFailure(new Throwable());
                        return;
                    }

                    // The shared_with_autobeat string needs one format placeholder, which receives
                    // the permalink.
                    String message = String.format(ez.getString(R.string.shared_with_autobeat), permalink);

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);

                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                    sendIntent.setType("text/plain");

                    Intent chosenIntent = Intent.createChooser(sendIntent, ez.getString(R.string.share_with));
                    context.startActivity(chosenIntent);
                }

                @Override
                public void onFailure(Throwable e) {
                    ezToast.showToast(R.string.feedback_operation_failed);
                }
            });
        }
    }

    public static void openURL(String url) {
        Tracker.Social.openedLink(url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that may not be an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AutobeatApp.getContext().startActivity(browserIntent);
    }
}
