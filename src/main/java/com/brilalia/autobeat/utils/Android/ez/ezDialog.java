/*
 * Static builders for AlertDialogs on the current activity supplied through ez: message dialogs,
 * yes/no confirmations, a text-input dialog and a filterable list picker. Most showDialog
 * overloads convert their arguments and pass them to a few overloads that build the dialog.
 * Buttons that only need to close the dialog get empty listeners, since AlertDialog dismisses
 * itself after a button click. The list picker keeps two parallel lists, one with the displayed
 * texts and one with entries that record each text's index in the caller's list. Selections and
 * enabled checks are therefore reported by original index even after the filter checkbox changes
 * which rows are shown.
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilalia.autobeat.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class ezDialog {

    /**
     * Receives the text box contents when the input dialog is confirmed, either by the positive
     * button or by the keyboard's Done action.
     */
    public interface OnInputListener {
        void onInput(String input);
    }

    protected static Activity getActivityContext() {
        return ez.getActivityContext();
    }

    protected static Context getContext() {
        return ez.getContext();
    }

    protected static Activity getCurrentActivity() {
        return ez.getCurrentActivity();
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showDialog(CharSequence title, int msg) {
        // The OK listener is empty because AlertDialog closes itself after a button click; no
        // callback is reported.
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showDialog(ezDialogConfig conf, DialogInterface.OnClickListener yesClicked) {
        showDialog(conf.getTitle(), conf.getMessage(), yesClicked);
    }

    public static void showDialog(int title, int msg, DialogInterface.OnClickListener yesClicked) {
        // The negative "no" button only closes the dialog; yesClicked is the only callback
        // reached.
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, yesClicked)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    public static void showDialog(CharSequence title, CharSequence msg, DialogInterface.OnClickListener yesClicked) {
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, yesClicked)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    public static void showDialog(int title, CharSequence msg, DialogInterface.OnClickListener yesClicked) {
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, yesClicked)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showDialog(int title,
                                  int msg) {
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
    }

    public static void showDialog(CharSequence title, String msg) {
        // Converting the title to String selects the String, String overload, so the message gets
        // clickable links.
        showDialog(title.toString(), msg);
    }

    public static void showDialog(int title, String msg) {
        // Resolves the title through the activity's resources, then uses the same linkifying
        // overload.
        showDialog(getActivityContext().getString(title), msg);
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showDialog(String title, TextView msg) {
        // Shows the caller's TextView as the dialog content instead of a plain message, so the
        // caller controls its formatting and links.
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setView(msg)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showDialog(String title, String msg) {
        final SpannableString s = new SpannableString(msg);
        // Linkify.ALL marks web addresses, e-mail addresses, phone numbers and map addresses as
        // link spans. The message view only reacts to taps on them once LinkMovementMethod is set,
        // and that view exists only after show(), so it is looked up on the shown dialog.
        Linkify.addLinks(s, Linkify.ALL);
        ((TextView) new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(s)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show().findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static Dialog createDialog(int title, View customView, DialogInterface.OnClickListener yesClicked, int butonCaption) {
        // Returns a dialog that has not been shown yet, so the caller decides when to show it; the
        // positive caption comes from butonCaption and the negative button dismisses it.
        return new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setView(customView)
                .setPositiveButton(butonCaption, yesClicked)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    public static void showDialog(String title, String msg, DialogInterface.OnClickListener yesClicked) {
        // Defaults the confirm caption to the platform "yes" string and, through the next
        // overload, the icon to the alert icon.
        showDialog(title, msg, android.R.string.yes, yesClicked);
    }

    public static void showDialog(String title, String msg, @StringRes int btnOkCaption, DialogInterface.OnClickListener yesClicked) {
        final int icon = android.R.drawable.ic_dialog_alert;
        showDialog(icon, title, msg, btnOkCaption, yesClicked);
    }

    public static void showPermissionDialog(String title, String msg, @StringRes int btnOkCaption, DialogInterface.OnClickListener yesClicked, DialogInterface.OnClickListener noCLicked) {
        // Same layout as the other icon dialogs, but with the app's settings icon and a
        // caller-supplied listener for the negative button.
        final int icon = R.drawable.ic_settings_;
        showDialog(icon, title, msg, btnOkCaption, yesClicked, noCLicked);
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showDialog(@DrawableRes int icon, String title, String msg, @StringRes final int btnOkCaption, DialogInterface.OnClickListener yesClicked) {
        // Supplies an empty negative listener, so "no" only closes the dialog.
        showDialog(icon, title, msg, btnOkCaption, yesClicked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showDialog(@DrawableRes int icon, String title, String msg, @StringRes final int btnOkCaption, DialogInterface.OnClickListener yesClicked, DialogInterface.OnClickListener noClicked) {
        // The overload the icon-based variants end in; it builds and shows the dialog in one step.
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(btnOkCaption, yesClicked)
                .setNegativeButton(android.R.string.no, noClicked)
                .setIcon(icon)
                .show();
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showOkCancelDialog(ezDialogConfig config,  final IDecisionListener listener) {
        // The config's title and message are turned into plain Strings, so any spans they carry
        // are dropped.
        showOkCancelDialog(config.getTitle().toString(), config.getMessage().toString(), listener);
    }

    @SuppressWarnings("Convert2Lambda")
    public static void showOkCancelDialog(String title, String msg, final IDecisionListener listener) {
        // Maps the two buttons onto yesClicked and noClicked; closing the dialog with the back key
        // or a tap outside calls neither.
        new AlertDialog.Builder(getActivityContext()).setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.yesClicked();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.noClicked();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public static void showInputDialog(
            final int title,
            final OnInputListener inputListener) {
        // Starts with an empty text box and no hint.
        showInputDialog(title, "", null, inputListener);
    }

    @SuppressWarnings({"Convert2Lambda", "ConstantConditions", "UnusedAssignment"})
    public static void showInputDialog(
            final int title,
            final String placeholder,
            final String hint,
            final OnInputListener inputListener) {
        // The density converts dp paddings to pixels; at density 2.0 the text box gets 20 px
        // padding and the frame 60 px.
        float density = getContext().getResources().getDisplayMetrics().density;

        final EditText textBox = new EditText(getActivityContext());
        textBox.setSingleLine();
        textBox.setImeOptions(EditorInfo.IME_ACTION_DONE); // Tell the Enter button to close the special keyboard, like an Okay button.
        // TextView.setTextSize with one argument uses sp, so the text scales with the user's font
        // setting.
        textBox.setTextSize(18);
        final int paddingDp = 10;
        final int padding = (int) (paddingDp * density);
        textBox.setPadding(padding, padding, padding, padding);
        if (hint != null) {
            textBox.setHint(hint);
        }

        // To add some margins we need to wrap the EditText in another View as the AlertDialog does not respect any margin settings.
        final FrameLayout fl = new FrameLayout(getActivityContext());
        final int paddingFl = (int) (30 * density);
        fl.setPadding(paddingFl, paddingFl, paddingFl, paddingFl);
        fl.addView(textBox);
        // placeholder must not be null, since isEmpty is called on it; a non-empty placeholder is
        // fully selected, so typing replaces it.
        if (placeholder.isEmpty()) {
            // do not set placeholder.
        } else {
            textBox.setText(placeholder);
            textBox.setSelection(0, placeholder.length());
        }
        // The dialog is created and not shown yet, so the Done-key listener can refer to it and
        // the soft-input mode can be set before it appears.
        final AlertDialog dialog = new AlertDialog.Builder(getActivityContext())
                .setTitle(title)
                .setView(fl)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Reports the text as typed, including an empty string.
                                String input = textBox.getText().toString();
                                inputListener.onInput(input);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }
                ).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setIcon(android.R.drawable.ic_menu_edit).create();
        // The keyboard's Done action repeats the positive button's behavior; other editor actions
        // return false so the text view handles them as usual.
        textBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    final String input = textBox.getText().toString();
                    inputListener.onInput(input);
                    if (dialog != null) {
                        dialog.dismiss();
                        handled = true;
                    }
                }
                return handled;
            }
        });
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open as soon as the dialog window gets
        // focus, so the user can type at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }


    /**
     * Callback pair for showOkCancelDialog: one method for each button.
     */
    public static interface IDecisionListener {
        void yesClicked();
        void noClicked();
    }

    /**
     * Pairs a displayed text with its index in the caller's items list; filteredList holds these
     * entries in the same order as the adapter rows.
     */
    private static class ListEntry {
        CharSequence entry;
        public int pos;

        public ListEntry(CharSequence e, int pos) {
            this.entry = e;
            this.pos = pos;
        }
    }

    /**
     * Asked with an index into the caller's items list, not with a row position.
     */
    public static interface isEnabledCallback {
        boolean isEnabled(int pos);
    }

    public static interface OnSelectListener {
        void onSelect(int pos);
    }

    // OnFilterSelected.filter(item, index) should return true if an item should be added to the list,
    // or false otherwise.
    public static interface OnFilterSelected<T> {
        /**
         * Consulted only while the filter checkbox is checked; when unchecked, every item is
         * listed.
         */
        boolean filter(T item, int index);
    }

    @SuppressWarnings("Convert2Lambda")
    public static Dialog createSelectItemDialog(int dialog_title,
                                                final List<CharSequence> items,
                                                final ezDialog.isEnabledCallback isEnabledCallback,
                                                final ezDialog.OnSelectListener onSelectListener,
                                                final DialogInterface.OnClickListener createListener,
                                                @StringRes int filterName,
                                                final OnFilterSelected filter) {
        // With a null parent, layout parameters on the inflated root are ignored; the dialog
        // supplies the container.
        View v = LayoutInflater.from(ez.getActivityContext()).inflate( R.layout.dialog_list_view, null);

        // initiate empty list view.
        final ListView lv = (ListView) v.findViewById(R.id.dialog_list_view);
        final CheckBox listFilterCheckbox = (CheckBox) v.findViewById(R.id.list_filter_checkbox);
        final List<ListEntry> filteredList = new ArrayList<>();
        final List<CharSequence> filteredEntries = new ArrayList<>();

        // Fetch initially filtered elements.
        boolean useFilter = listFilterCheckbox.isChecked();
        // The first fill follows the checkbox's state as set in the layout. For items [a, b, c]
        // where the filter accepts b and c, the adapter shows [b, c], filteredList holds [(b,1),
        // (c,2)], and tapping row 0 reports index 1.
        for (int i = 0; i < items.size(); i++) {
            CharSequence item = items.get(i);
            if (useFilter) {
                if (filter.filter(item, i)) {
                    filteredList.add(new ListEntry(item, i));
                    filteredEntries.add(item);
                }
            } else {
                filteredList.add(new ListEntry(item, i));
                filteredEntries.add(item);
            }
        }
        // The wrapper runs createListener first and then dismisses the dialog.
        final Dialog _dialog = createDialog(dialog_title, v, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createListener.onClick(dialog, which);
                dialog.dismiss();
            }
        }, R.string.list_dialog_new_button);

        // Caches enabled flags by original index, so isEnabledCallback is asked at most once per
        // item for the dialog's lifetime, even across filter changes.
        final Map<Integer, Boolean> enabled = new HashMap<Integer, Boolean>();
        final ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getActivityContext(), android.R.layout.simple_list_item_1,  filteredEntries) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent)
                {
                    // Enabled rows get the accent color and disabled rows grey; ListView also
                    // ignores clicks on rows whose isEnabled returns false.
                    View v = super.getView(position,convertView,parent);
                    if (v != null) {
                        if (isEnabled(position)) {
                            ((TextView) v).setTextColor(ez.getColor(R.color.colorAccent));
                        } else {
                            ((TextView) v).setTextColor(ez.getColor(R.color.grey));
                        }
                    }
                    return v;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Turns the row position into the item's index in items before consulting the
                    // cache or the callback.
                    int pos = filteredList.get(position).pos;
                    boolean isEnabled;
                    if (enabled.containsKey(pos)) {
                        isEnabled = enabled.get(pos);
                    } else {
                        isEnabled = isEnabledCallback.isEnabled(pos);
                        enabled.put(pos, isEnabled);
                    }
                    return isEnabled;
                }
            };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the original index, not the row position, then closes the picker.
                int pos = filteredList.get(position).pos;
                onSelectListener.onSelect(pos);
                _dialog.dismiss();
            }
        });
        listFilterCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The ArrayAdapter was built on filteredEntries, so clear() empties that list;
                // filteredList is cleared separately to keep both in step. Items are then appended
                // straight to filteredEntries instead of through adapter.add, so the
                // notifyDataSetChanged at the end refreshes the rows.
                adapter.clear();
                filteredList.clear();
                boolean useFilter = isChecked;
                for (int i = 0; i < items.size(); i++) {
                    CharSequence item = items.get(i);
                    if (useFilter) {
                        if (filter.filter(item, i)) {
                            filteredList.add(new ListEntry(item, i));
                            filteredEntries.add(item);
                        }
                    } else {
                        filteredList.add(new ListEntry(item, i));
                        filteredEntries.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        return _dialog;
    }

}
