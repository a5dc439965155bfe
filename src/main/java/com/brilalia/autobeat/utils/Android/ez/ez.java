/*
 * Static helpers that read resources, convert between pixel units, and restyle windows and views.
 * They work through the application context or the current activity that AutobeatApp reports.
 * Name-based lookups use Resources.getIdentifier against the app's own package and give 0 for a
 * missing name, and getString turns that 0 into an empty string. The tinting methods use the
 * platform tint-list calls on Lollipop and newer and fall back to DrawableCompat wrapping on older
 * releases. Nothing is cached, so each call reads the context or activity again.
 */
package com.brilalia.autobeat.utils.Android.ez;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.AnyRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilalia.autobeat.AutobeatApp;
import com.brilalia.autobeat.R;

import java.util.ArrayList;

/* Provides convenience methods for common Android functionality. */
@SuppressWarnings("ALL")
public class ez {

    /**
     * Asks AutobeatApp for the current activity; a null result is logged but still returned, so
     * callers can receive null.
     */
    protected static Activity getActivityContext() {
        Activity activity = AutobeatApp.getCurrentActivity();
        if (activity == null) {
            Log.e("fatal error: activity context could not be determined");
        }
        return activity;
    }

    protected static Context getContext() {
        return AutobeatApp.getContext();
    }

    /**
     * Same result as getActivityContext, including the logged error when no activity is current.
     */
    protected static Activity getCurrentActivity() {
        return getActivityContext();
    }

    /**
     * Builds an android.resource URI from the numeric id, so it only resolves against resources of
     * the com.brilalia.autobeat package.
     */
    public static Uri getUriFromResource(@AnyRes final int resourceId) {
        // Return a Uri representation of this resource.
        final Uri path = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + "com.brilalia.autobeat/" + resourceId);
        return path;
    }

    /**
     * Passes the bare placeholder pattern "%1$s" with the id to Typefaces.insertIcon, so the
     * result is whatever that method builds from a template holding nothing but the icon.
     */
    public static CharSequence getIcon(@StringRes final int iconId) {
        return Typefaces.insertIcon("%1$s", iconId);
    }

    public static String getString(@StringRes final int res) {
        // Id 0 is what getIdentifier returns for an unknown name, so getStringByName("missing")
        // yields "" instead of passing 0 to Context.getString.
        if (res == 0) {
            return "";
        } else {
            return getContext().getString(res);
        }
    }

    public static String getResourceName(@AnyRes final int res) {
        return getContext().getResources().getResourceEntryName(res);
    }

    @StringRes
    public static int getStringIdentifierByName(final String name, int defaultId) {
        // Falls back to defaultId only when no string of that name exists; for example, an unknown
        // name with defaultId R.string.x returns R.string.x.
        int identifier = getStringIdentifierByName(name);
        if (identifier == 0) {
            identifier = defaultId;
        }
        return identifier;
    }

    @StringRes
    public static int getStringIdentifierByName(final String name) {
        // Searches only the app's own package, so names of framework strings resolve to 0 here.
        final int identifier = getContext().getResources().getIdentifier(name, "string",
                getContext().getApplicationInfo().packageName);
        return identifier;
    }

    public static String getStringByName(final String name) {
        return getString(ez.getStringIdentifierByName(name));
    }

    @DrawableRes
    public static int getDrawableIdentifierByName(final String name) {
        final int identifier = getContext().getResources().getIdentifier(name, "drawable",
                getContext().getApplicationInfo().packageName);
        return identifier;
    }

    /**
     * Same lookup as for drawables but in the mipmap type, so launcher icons stored as mipmaps
     * resolve here and not through getDrawableIdentifierByName.
     */
    public static int getMipmapIdentifierByName(final String name) {
        final int identifier = getContext().getResources().getIdentifier(name, "mipmap",
                getContext().getApplicationInfo().packageName);
        return identifier;
    }

    public static Drawable getDrawable(@DrawableRes final int id) {
        return CompatUtils.getDrawable(getContext(), id);
    }

    @ColorInt
    public static int getColor(@ColorRes final int id) {
        return CompatUtils.getColor(getContext(), id);
    }

    public static float dpFromPx(float px) {
        final Context context = getContext();
        // Divides by the screen density factor; at density 2.0, 48 px becomes 24 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxFromDp(final float dp) {
        final Context context = getContext();
        // Multiplies by the density factor; at density 3.0, 24 dp becomes 72 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float spFromPx(final float px) {
        final Context context = getContext();
        // scaledDensity includes the user's font-size setting, so these sp conversions differ from
        // the dp ones whenever that setting is not the default.
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public static float pxFromSp(final float sp) {
        final Context context = getContext();
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return sp * scaledDensity;
    }

    public static int getStatusBarHeight() {
        final Context context = getContext();
        int result = 0;
        // Reads the platform's own status_bar_height dimension; if the platform has no such
        // resource, the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void setTextAppearance(final TextView text, final int resId) {
        final Context context = getContext();
        // The Context-taking overload is the only one before API 23; M added the overload that
        // uses the view's own context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            text.setTextAppearance(context, resId);
        } else {
            text.setTextAppearance(resId);
        }
    }

    public static float getPixel(@DimenRes final int dimension_resource) {
        // getDimensionPixelSize rounds to a whole pixel before the value is widened to float, so
        // fractional sizes are lost.
        return getContext().getResources().getDimensionPixelSize(dimension_resource);
    }

    public static void requestFocusWithKeyboard(final EditText textView, final Activity activity) {
        CompatUtils.requestFocusWithKeyboard(textView, activity);
    }

    public static void hideSoftKeyboard(final Activity activity) {
        CompatUtils.hideSoftKeyboard(activity);
    }

    /**
     * Sets a color filter to the overflow menu button of a specific activity.
     */
    public static void setOverflowButtonColor(final Activity activity, final int color) {

        // The overflow button carries the appcompat overflow content description, so the button is
        // found by searching views for that text.
        final String overflowDescription = activity.getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // The listener runs after every layout pass until the button exists, because the action
        // bar may not be built yet; once it finds the button it tints it and unregisters itself,
        // and if no button ever appears it stays registered.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription,
                        View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (outViews.isEmpty()) {
                    return;
                }
                // Only the first match is tinted, and it is cast to AppCompatImageView.
                final AppCompatImageView overflow = (AppCompatImageView) outViews.get(0);
                overflow.setColorFilter(color);
                CompatUtils.removeOnGlobalLayoutListener(decorView, this);
            }
        });

    }

    public static void setStatusBarColor(int new_status_color) {
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // color; any exception, such as from a null current activity, is printed and swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                getCurrentActivity().getWindow().setStatusBarColor(new_status_color);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns defaultColor below Lollipop and also when reading the window's color throws.
     */
    public static int getStatusBarColor(int defaultColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                return getCurrentActivity().getWindow().getStatusBarColor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultColor;
    }

    public static void resetTint(final ImageView view) {

        if (view != null) {
            // On Lollipop and newer, a null tint list removes the image tint; older releases clear
            // the tint on a DrawableCompat wrapper of the current drawable and log any exception.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                view.setImageTintList(null);
            } else
                try {
                    Drawable drawable = view.getDrawable();
                    if (drawable != null) {
                        DrawableCompat.setTintList(DrawableCompat.wrap(drawable), null);
                    }
                } catch (Exception ignored) {
                    Log.e(ignored, "exception while resetting tint");
                }
        }
    }

    @SuppressWarnings("deprecation")
    public static void setTint(final ImageView view, @ColorInt final int color) {
        if (view != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                view.setImageTintList(ColorStateList.valueOf(color));
            } else {
                Drawable drawable = view.getDrawable();
                DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundTint(final View view, @ColorInt final int color) {
        // Same split as setTint but for the background drawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        } else {
            Drawable drawable = view.getBackground();
            DrawableCompat.setTint(DrawableCompat.wrap(drawable), color);
        }
    }

    public static void setProgressBarColor(final ProgressBar progressBar, @ColorInt int color) {
        // Before Lollipop, the indeterminate drawable is wrapped, tinted, unwrapped and set back;
        // from Lollipop on, an SRC_IN filter paints the drawable's shape in the given color while
        // keeping its alpha.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable indeterminateDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(indeterminateDrawable, color);
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(indeterminateDrawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

}
