/*
 * Declares one method that supplies an Android view for a context.
 */
package com.brilalia.autobeat.modules.YouTube;

import android.content.Context;
import android.view.View;

public interface IViewProvider {
    public View getView(Context context, boolean createNew) ;
}
