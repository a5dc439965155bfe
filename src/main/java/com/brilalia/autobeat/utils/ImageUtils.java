/*
 * Fills an ImageView from an ImageConfig and the app settings, and falls back to a placeholder
 * icon when no usable URL is given. setImage chooses between the placeholder, a blank view and a
 * Picasso load. setIcon draws the placeholder either as a raster image with a colour filter or as
 * a vector resource with a tint. A caller that passes an ImageCallback learns of success,
 * optionally with a Palette that applyPalette turns into text and background colours.
 */
package com.brilalia.autobeat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalia.Filesystem.FileUtils;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageUtils {

    /**
     * A value of -1 in vectorIcon or imageIcon selects the default placeholder.
     */
    public static class ImageConfig {
        public String imageUrl;
        public float iconScaleFactor = 1;
        public int vectorIcon = -1;
        public int imageIcon = -1;
        public boolean extractPalette = false;
        public boolean requiresVectorIcon = false;
        public float imageScaleFactor = 1;
        public boolean ignoreThemeColor = false;
        public int iconColor;
    }

    /**
     * Any exception from the full form is logged and swallowed.
     */
    public static void setImage(ImageView imageView, ImageConfig config) {
        try {
            setImage(imageView, config, null);
        } catch (Exception e) {
            Log.e(e, "load image exception");
        }
    }

    public interface ImageCallback {
        void onSuccess(Palette palette);

        void onError();
    }

    public static void setImage(final ImageView imageView, final ImageConfig config, final ImageCallback callback) {
        final Context context = imageView.getContext().getApplicationContext();
        String url = config.imageUrl;
        final boolean extractPalette = config.extractPalette;

        // A null or empty URL, or a non-file URL while only cached images may be shown, leads
        // straight to the placeholder.
        final boolean errorLoading = url == null || url.isEmpty();
        final boolean isFile = FileUtils.fileExists(url);
        final boolean noLocalStorageAccess = !isFile && SettingsHelper.displayCachedImagesOnly();

        if (errorLoading || noLocalStorageAccess) {
            //TODO callback not handled
            setIcon(imageView, config);
            return;
        }

        // && binds tighter than ||. Tint and filter are cleared when placeholders and icon
        // colouring are both on, or when a vector icon is required, because setIcon may have left
        // them on this view.
        if (SettingsHelper.displayPlaceholders() && SettingsHelper.supportIconColoring() || config.requiresVectorIcon) {
            ez.resetTint(imageView);
            imageView.clearColorFilter();
        }

        // With entry images off, the view is only cleared and no callback is made.
        if (!SettingsHelper.displayEntryImages()) {
            imageView.setImageResource(0);
        } else {
            // If either factor differs from 1, the image factor is applied. With iconScaleFactor 2
            // and imageScaleFactor 1, the view goes back to scale 1.
            if (config.iconScaleFactor != 1 || config.imageScaleFactor != 1) {
                imageView.setScaleX(config.imageScaleFactor);
                imageView.setScaleY(config.imageScaleFactor);
            }

            try {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (isFile && !url.startsWith("file") && !url.startsWith("content")) {
                    url = "file://" + url;
                }
                imageView.setImageResource(0);
                Picasso.with(context).load(url).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            if (extractPalette) {
                                // Assumes Picasso left a BitmapDrawable in the view; the palette
                                // is built in the background and reported from its listener.
                                Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                                Palette.from(bmp).generate(new Palette.PaletteAsyncListener() {
                                    @Override
                                    public void onGenerated(Palette p) {
                                        callback.onSuccess(p);
                                    }
                                });
                            } else {
                                callback.onSuccess(null);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            } catch (Exception e) {
                Log.e(e, "load image exception");
                // A failure while starting the load shows the placeholder and reports an error.
                setIcon(imageView, config);
                if (callback != null) {
                    callback.onError();
                }
            }
        }
    }

    /**
     * Does nothing when placeholders are off.
     */
    public static void setIcon(ImageView imageView, ImageConfig config) {
        if (!SettingsHelper.displayPlaceholders())
            return;

        int image_vec = config.vectorIcon != -1 ? config.vectorIcon : R.drawable.ic_music_placeholder;
        int image = config.imageIcon != -1 ? config.imageIcon : R.drawable.ic_music_placeholder_;
        boolean requiresVectorIcon = config.requiresVectorIcon;
        boolean ignoreThemeColor = config.ignoreThemeColor;
        imageView.setImageResource(0);
        if (config.iconScaleFactor != 1) {
            imageView.setScaleX(config.iconScaleFactor);
            imageView.setScaleY(config.iconScaleFactor);
        }
        // The raster path is taken when vector placeholders are off and the config does not
        // require one.
        if (!SettingsHelper.displayVectorImagePlaceholders() && !requiresVectorIcon) {
            Context context = imageView.getContext().getApplicationContext();

            Picasso.with(context).load(image).into(imageView);
            if (!ignoreThemeColor && SettingsHelper.supportIconColoring())
                imageView.setColorFilter(ColorViewModel.getInstance().iconColor);
        } else {
            imageView.setImageResource(image_vec);

            // requiresVectorIcon forces the theme tint even without icon colouring support, unless
            // ignoreThemeColor is set.
            if (!ignoreThemeColor && (SettingsHelper.supportIconColoring() || requiresVectorIcon)) {
                ez.setTint(imageView, ColorViewModel.getInstance().iconColor);
            }

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /**
     * Uses the vibrant swatch, or else the muted one. If neither exists, nothing changes and it
     * returns false; null views are skipped.
     */
    public static boolean applyPalette(Palette palette, View targetView, TextView titleText) {
        Palette.Swatch swatch = palette.getVibrantSwatch();
        if (swatch == null) {
            swatch = palette.getMutedSwatch();
        }
        if (swatch == null)
            return false;

        if (titleText != null) {
            titleText.setTextColor(swatch.getTitleTextColor());
        }

        if (targetView != null) {
            targetView.setBackgroundColor(swatch.getRgb());
        }

        return true;
    }
}
