/*
 * Observable data-binding model holding a title, a subtitle and an image URL. Each setter notifies
 * its BR id so that bound views refresh. Static binding adapters format label text and load images
 * through ImageUtils. The single-URL image adapter also feeds the extracted palette into
 * ColorViewModel's player background.
 */
package com.brilalia.autobeat.player;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilalia.StringUtils.StringUtils;
import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.ImageUtils;

public class ViewModelBase extends BaseObservable {
    public String title = "";
    public String subtitle = "";
    public String imageUrl = "";

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getSubTitle() {
        return subtitle;
    }

    /**
     * The id is BR.subTitle because it is derived from the getter name getSubTitle, not from the
     * field name subtitle.
     */
    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subTitle);
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String image) {
        this.imageUrl = image;
        notifyPropertyChanged(BR.imageUrl);
    }

    @BindingAdapter("bind:titleText")
    public static void makeTitle(TextView view, String value) {
        // The value passes through StringUtils.upercaseFirst and always gets a trailing colon.
        view.setText(StringUtils.upercaseFirst(value) + ":");
    }

    @BindingAdapter("bind:srcCompat")
    public static void setVectorDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    /**
     * Overloads the Drawable adapter above, so an int resource id and a Drawable can both target
     * an ImageView.
     */
    @BindingAdapter("bind:iconBase")
    public static void setVectorDrawable(ImageView imageView, @DrawableRes int id) {
        imageView.setImageResource(id);
    }

    /**
     * Applies only when a view sets both imageUrl and iconBase, and it always asks ImageUtils for
     * the vector icon.
     */
    @BindingAdapter({"bind:imageUrl", "bind:iconBase"})
    public static void loadImage(ImageView view, String url, int vectorIcon) {
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = url;
        config.vectorIcon = vectorIcon;
        config.requiresVectorIcon = true;
        ImageUtils.setImage(view, config);

    }


    /**
     * Placeholder icons are drawn at a 0.75 scale, and palette extraction follows the
     * player-colour setting.
     */
    @BindingAdapter("bind:image")
    public static void loadImage(ImageView view, String url) {
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.iconScaleFactor = 0.75f;
        config.imageUrl = url;
        config.vectorIcon = R.drawable.ic_music_placeholder;
        config.imageIcon = R.drawable.ic_music_placeholder_;
        config.extractPalette = SettingsHelper.extractPlayerColor();

        // A real URL is cropped to fill the view. A null or empty one shows the placeholder fitted
        // whole.
        if (url != null && !url.isEmpty()) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ImageUtils.setImage(view, config, new ImageUtils.ImageCallback() {
            @Override
            public void onSuccess(Palette palette) {
                // With a palette, the light muted swatch sets the player background, and a missing
                // swatch resets it so an earlier colour does not stay. A null palette leaves the
                // background unchanged.
                if (palette != null) {
                    Palette.Swatch muted = palette.getLightMutedSwatch();
                    ColorViewModel cvm = ColorViewModel.getInstance();
                    if (muted != null) {
                        int color = muted.getRgb();
                        cvm.setPlayerBackground(color);
                    } else {
                        cvm.resetPlayerBackground();
                    }
                }
            }

            @Override
            public void onError() {

            }
        });

    }


}
