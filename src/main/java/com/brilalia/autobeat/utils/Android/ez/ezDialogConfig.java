/*
 * Holds the title, message and error text for a delete confirmation. The texts are read from
 * string resources named by a prefix plus fixed suffixes and formatted with an item name.
 * Instances come only from the static factories, and the setters return this so calls chain. Any
 * field whose resource is missing keeps the default "unknown".
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.support.annotation.StringRes;
import android.text.Html;
import android.text.TextUtils;

import timber.log.Timber;

public class ezDialogConfig {
    private CharSequence title = "unknown";
    private CharSequence message = "unknown";
    private CharSequence errorMessage = "unknown";

    private ezDialogConfig() {
    }

    public CharSequence getMessage() {
        return message;
    }

    public CharSequence getTitle() {
        return title;
    }

    public ezDialogConfig setBulkDeleteTitle(CharSequence str) {
        title = str;
        return this;
    }

    public ezDialogConfig setDeleteTitle(CharSequence str) {
        this.title = str;
        return this;
    }

    public ezDialogConfig setDeleteMessage(CharSequence str) {
        message = str;
        return this;
    }

    public ezDialogConfig setDeleteError(CharSequence str) {
        errorMessage = str;
        return this;
    }

    @Deprecated // prefix and numItems are unused
    public static ezDialogConfig fromResourcePrefix(String prefix, int numItems) {
        return new ezDialogConfig();
    }

    public static ezDialogConfig fromResourcePrefix(String prefix,
                                                    String itemName) {
        // Five suffixes are looked up, but the switch stores only indices 0 to 2; the two download
        // strings are resolved and formatted, then discarded.
        final String[] postfix = new String[] {
                "_delete_entry_dialog_title",
                "_delete_entry_dialog_message",
                "_delete_entry_dialog_error",
                "_download_entry_dialog_title",
                "_download_entry_dialog_msg" };
        ezDialogConfig obj = new ezDialogConfig();
        for (int i = 0; i < postfix.length ; i++) {
            // A missing resource logs a warning and is skipped, so that field keeps its previous
            // value.
            @StringRes int id = ez.getStringIdentifierByName(prefix + postfix[i]);
            if (id == 0) {
                Timber.w("resource not found for prefix %s and field %s", prefix, postfix[i]);
                continue;
            }
            CharSequence str = getFormattedString(id, itemName);
            switch (i) {
                case 0:
                    obj.setDeleteTitle(str);
                    break;
                case 1:
                    obj.setDeleteMessage(str);
                    break;
                case 2:
                    obj.setDeleteError(str);
                    break;
            }
        }
        return obj;
    }

    protected static CharSequence getFormattedString(@StringRes int resource, CharSequence par) {
        // Converts to String and uses the String overload, so spans on the argument are dropped.
        return getFormattedString(resource, par.toString());
    }

    /**
     * Without an argument, the raw string is returned with no formatting or HTML parsing.
     * Otherwise the argument is inserted and the result parsed as HTML; for example, a resource
     * "Delete <b>%s</b>?" with "Song" displays "Delete Song?" with Song in bold.
     */
    protected static CharSequence getFormattedString(@StringRes int resource, String par) {
        String str = ez.getString(resource);
        CharSequence text = str;
        if (par != null) {
            // The argument is HTML-escaped before it is inserted, so only the resource's own
            // markup is rendered: "A&B" becomes "A&amp;B" and displays as "A&B".
            par = TextUtils.htmlEncode(par);
            str = String.format(str, par);
            text = Html.fromHtml(str);
        }
        return text;
    }

}
