/*
 * Static, stateless helpers for version differences and routine view work. They cover resource
 * lookup, menu action-view colors and clicks, showing and hiding the keyboard, layout listener
 * removal, RelativeLayout rules, and finding the toolbar logo and title views. Each method stands
 * alone. The menu helpers act on an item's action view only when it is a TextView. The toolbar
 * helpers search the toolbar's children or the views that match a content description.
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ActionProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class CompatUtils {

    @SuppressWarnings("deprecation")
    protected static int getColor(Context context, @ColorRes int id) {
        int version = Build.VERSION.SDK_INT;
        // From API 23 the theme-aware ContextCompat call is used; older versions fall back to the
        // deprecated Resources lookup.
        return version >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, id) : context.getResources().getColor(id);
    }

    protected static Drawable getDrawable(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * color is a color resource id resolved through getColor; any exception is printed and
     * swallowed, so styling a menu item cannot crash the caller.
     */
    protected static void setMenuItemTextColor(Context context, MenuItem item, int color) {
        try {
            if (MenuItemCompat.getActionView(item) instanceof TextView) {
                TextView av = (TextView) MenuItemCompat.getActionView(item);
                av.setTextColor(CompatUtils.getColor(context, color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static int getMenuItemTextColor(MenuItem item) {
        // Stays 0 when the item has no TextView action view or the lookup throws.
        int i = 0;
        try {
            if (MenuItemCompat.getActionView(item) instanceof TextView) {
                TextView av = (TextView) MenuItemCompat.getActionView(item);
                i = av.getCurrentTextColor();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static boolean isVolumeFix(AudioManager mgr) {
        // isVolumeFixed exists only from API 21, so older devices always report false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mgr.isVolumeFixed();
    }

    protected static String getExternalStorageState(File mount) {
        // Below API 21 the per-mount query is unavailable, so the literal "checking" is returned
        // instead of a real state.
        String storageState = "checking";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            storageState = Environment.getExternalStorageState(mount);
        }
        return storageState;
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // The removal method was renamed in API 16; older versions use the old spelling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    protected static void showSoftKeyboard(View view, Activity context) {
        InputMethodManager inputMethodManager = (InputMethodManager)  context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    protected static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view in the activity has focus, because that view's
        // window token is needed.
        if (imm!=null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    protected static void requestFocusWithKeyboard(EditText textView, Activity activity) {
        boolean hasFocus = textView.requestFocus();
        // The keyboard is shown only if the view actually took focus.
        if (hasFocus)
            showSoftKeyboard(textView, activity);
    }

    @Deprecated
    public static MenuItem[] initIconMenu(final Menu menu) {
        int size = menu.size();
        MenuItem[] menuItems = new MenuItem[size];
        for (int i = 0; i < size; i++) {
            final MenuItem it = menu.getItem(i);
            View av = MenuItemCompat.getActionView(it);
            ActionProvider actionProvider = MenuItemCompat.getActionProvider(it);
            // An action view without an action provider would otherwise swallow the click. Each
            // such view forwards its click to the menu as a selection of its item.
            if (av != null && actionProvider == null) {
                av.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        menu.performIdentifierAction(it.getItemId(), 0);
                    }
                });
            }
            menuItems[i]=it;
        }
        // All items are passed, including those without action views.
        Typefaces.assignIconTypeface(menuItems);
        return menuItems;
    }

    @Deprecated
    public static View getToolbarLogoIcon(Toolbar toolbar){
        // hadContentDescription is true when the logo description is empty. In that case a
        // temporary description is set so the logo view can be found by content description, and
        // it is cleared again afterwards.
        boolean hadContentDescription = android.text.TextUtils.isEmpty(toolbar.getLogoDescription());
        String contentDescription = String.valueOf(!hadContentDescription ? toolbar.getLogoDescription() : "logoContentDescription");
        toolbar.setLogoDescription(contentDescription);
        ArrayList<View> potentialViews = new ArrayList<View>();
        toolbar.findViewsWithText(potentialViews,contentDescription, TextView.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View logoIcon = null;
        // Returns the first match, or null when the toolbar has no logo view with that
        // description.
        if(potentialViews.size() > 0){
            logoIcon = potentialViews.get(0);
        }
        if(hadContentDescription) {
            toolbar.setLogoDescription(null);
        }
        return logoIcon;
    }

    protected static void modifyLayout(View view, int direction) {
        // Throws ClassCastException unless the view's layout params are RelativeLayout params.
        // direction is a RelativeLayout verb such as ALIGN_PARENT_TOP and is added without an
        // anchor view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(direction);

        view.setLayoutParams(params);
    }

    /**
     * try to find the toolbar title view among the toolbar's children:
     * a TextView without id whose text equals the title
     */
    public static TextView getToolbarTitleView(AppCompatActivity activity, Toolbar toolbar) {
        ActionBar actionBar = activity.getSupportActionBar();
        CharSequence actionbarTitle = null;

        if (actionBar != null) {
            actionbarTitle = actionBar.getTitle();
        }

        // Prefers the action bar title and falls back to the toolbar's own title when there is no
        // action bar or its title is empty.
        if (TextUtils.isEmpty(actionbarTitle)) {
            actionbarTitle = toolbar.getTitle();
        }

        if (!TextUtils.isEmpty(actionbarTitle)) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View v = toolbar.getChildAt(i);

                if (v != null && v instanceof TextView) {
                    TextView textViewTitle = (TextView) v;

                    CharSequence title = textViewTitle.getText();
                    if (!TextUtils.isEmpty(title) && actionbarTitle.equals(title)) {
                        int id = textViewTitle.getId();
                        // Only a child with no id (-1) qualifies, so a TextView showing the same
                        // text but carrying an id is skipped.
                        if (id == -1) {
                            return textViewTitle;
                        }
                    }
                }
            }
        }

        // Null when no title is set or no child TextView matches.
        return null;
    }

}
