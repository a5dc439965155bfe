package com.brilalia.autobeat.activities;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilalia.autobeat.generated.LightDB;
import com.brilalia.autobeat.generated.MessageAdapter;
import com.brilalia.autobeat.utils.Android.ez.ActivityBase;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.sqlight.Queries.Query;

import java.util.List;

/**
 * Opened from the new-message notification: lists the stored messages, newest first, one
 * "sender: message" line each.
 */
public class DisplayMessageActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView messageView = new TextView(this);
        int padding = (int) ez.pxFromDp(16);
        messageView.setPadding(padding, padding, padding, padding);

        // Read oldest first; each line goes in front of the ones before it.
        List<MessageAdapter> messages = LightDB.Messages.getAll(Query.newOrder("timestamp", Query.ORDER_ASC))
                .executeBlocking(this)
                .toListAndClose();
        StringBuilder text = new StringBuilder();
        for (MessageAdapter message : messages) {
            text.insert(0, message.getSenderName() + ": " + message.getMessage() + "\n");
        }
        messageView.setText(messages.isEmpty() ? "No messages" : text.toString().trim());

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(messageView);
        setContentView(scrollView);
    }
}
