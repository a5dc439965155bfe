/*
 * Row model for a context-menu option, filled through the setters either from a dialog binding
 * item or from a title, image URL and icon resource given directly.
 */
package com.brilalia.autobeat.viewmodel;

import com.brilalia.autobeat.dialogs.ContextMenuDialog;

public class DialogOptionEntry extends ListEntry {


    public DialogOptionEntry(ContextMenuDialog.BindingItem item)
    {
        setTitle(item.title);
        setImageUrl(item.image);
        setIcon(item.iconRes);
    }

    public DialogOptionEntry(String title, String image, int icon)
    {
        setTitle(title);
        setImageUrl(image);
        setIcon(icon);
    }

}
