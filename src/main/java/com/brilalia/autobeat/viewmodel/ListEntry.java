/*
 * Base view model for one row of a recycler list. It exposes title, subtitle, detail, image and
 * icon values to data binding and handles clicks and context menus for the row. Each setter stores
 * its value and then calls notifyPropertyChanged with the matching BR id, so bound views refresh.
 * Subclasses choose a layout through getPreferredLayoutId and a menu through getMenuId, and react
 * to clicks by overriding the callback methods; getPopupMenu builds and wires the menu from these
 * hooks. The static binding adapters fill ImageViews by packing layout attributes into an
 * ImageUtils.ImageConfig and handing it to ImageUtils.
 */
package com.brilalia.autobeat.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.support.annotation.AnyRes;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.SettingsHelper;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.Android.ez.ez;
import com.brilalia.autobeat.utils.Android.recycler.GenericRecyclerListAdapter;
import com.brilalia.autobeat.utils.ImageUtils;

/**
 * Implementing IRecyclerItem lets the generic adapter ask each entry for its layout, span size and
 * selection state. Because the entry is also its own PopupMenu listener, it receives the clicks of
 * the menu built in getPopupMenu.
 */
public abstract class ListEntry extends BaseObservable implements PopupMenu.OnMenuItemClickListener, GenericRecyclerListAdapter.IRecyclerItem {

    /**
     * Selection code set by the adapter. A value of 1 marks the entry as selected, which drives
     * isSelected and the accent text color. A value of 2 marks its view as activated through the
     * isActivated binding adapter. Any other value means neither.
     */
    private int selectionState;

    protected CharSequence title = "";
    protected CharSequence actionButtonText = "";
    protected String subtitle = "";

    protected boolean hasActionButton = false;
    protected boolean hasImageBackground = true;

    public String imageUrl = "";
    public float imageScaleFactor = 1f;
    public float imageScaleFactorX = 1f;
    public float imageScaleFactorY = 1f;
    @AnyRes
    public int icon = -1;
    public int imageIcon = -1;
    public boolean requiresVectorIcon = false;
    public int iconColor = -1;
    public String detail = "";

    public String subDetail = "";


    /**
     * Unlike the other setters, this one sends no change notification.
     */
    public void setHasImageBackground(boolean hasBackground) {
        this.hasImageBackground = hasBackground;
    }

    /**
     * override to return false
     */
    public boolean hasSubTitle() {
        // Null and empty both count as no subtitle; hasDetail and hasSubDetail apply the same test
        // to their own fields.
        return subtitle != null && !subtitle.isEmpty();
    }

    public boolean hasDetail() {
        return detail != null && !detail.isEmpty();
    }

    public boolean hasSubDetail() {
        return subDetail != null && !subDetail.isEmpty();
    }

    /**
     * Base entries report no context menu; PlaylistEntry overrides this to return true.
     */
    public boolean hasContextMenu() {
        return false;
    }

    /**
     * @deprecated Use getter instead.
     */
    @Deprecated
    public boolean hasActionButton() {
        return hasActionButton;
    }

    /**
     * Read by data binding. setHasActionButton notifies BR.hasActionButton, so bound views call
     * this getter again.
     */
    @Bindable
    public boolean getHasActionButton() {
        return hasActionButton;
    }

    public void setHasActionButton(boolean hasActionButton) {
        this.hasActionButton = hasActionButton;
        notifyPropertyChanged(BR.hasActionButton);
    }

    public boolean hasImageBackground() {
        // True only when the background flag is set and there is no image URL, so any non-empty
        // imageUrl turns it off. A null URL and an empty URL both count as missing.
        return hasImageBackground && (imageUrl == null || imageUrl.isEmpty());
    }

    @Bindable
    public CharSequence getTitle() {
        return title;
    }

    /**
     * Each setter stores the value before notifying, so the getter that binding calls in response
     * already returns the new value.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getSubTitle() {
        return subtitle;
    }

    public void setSubTitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(BR.subTitle);
    }

    @Bindable
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
        notifyPropertyChanged(BR.detail);
    }

    @Bindable
    public String getSubDetail() {
        return subDetail;
    }

    public void setSubDetail(String detail) {
        this.subDetail = detail;
        notifyPropertyChanged(BR.subDetail);
    }

    @Bindable
    public CharSequence getActionButtonText() {
        return actionButtonText;
    }

    public void setActionButtonText(CharSequence actionButtonText) {
        this.actionButtonText = actionButtonText;
        notifyPropertyChanged(BR.actionButtonText);
    }

    @Bindable
    public int getSelectionState() {
        return selectionState;
    }

    @Override
    public void setSelectionState(int selectionState) {
        // Called by the recycler adapter through IRecyclerItem. Notifying BR.selectionState lets
        // bound views re-read the selection for their activated state and text color.
        this.selectionState = selectionState;
        notifyPropertyChanged(BR.selectionState);
    }

    public boolean isSelected() {
        // Only state 1 counts as selected; state 2 is handled separately as activated by
        // setActivated.
        return (selectionState == 1);
    }

    // <editor-fold defaultstate="collapsed" desc="ContextMenu / ActionButton Callbacks">
    public void onEntryClicked(View view) {
        Log.d("entry base clicked");
    }

    public void onImageClicked(View view) {
        Log.d("entry base image clicked");
    }

    public void onShowContextClicked(View view) {
        // Builds a menu anchored to the tapped view and shows it. When the entry has no menu id,
        // getPopupMenu returns null and nothing happens.
        PopupMenu menu = getPopupMenu(view.getContext(), view);
        if (menu != null)
            menu.show();
    }

    public PopupMenu getPopupMenu(Context context, View anchorView) {
        // Returns null when getMenuId gives View.NO_ID (-1), which is what the base class returns.
        // Otherwise the menu is inflated and passed to onPrepareMenu for per-entry changes, and
        // then any add_track item is disabled and hidden. Because that step runs after
        // onPrepareMenu, a subclass cannot make that item visible there. Item clicks come back to
        // this entry's onMenuItemClick.
        PopupMenu menu = null;
        int menuId = getMenuId();
        if (menuId != View.NO_ID) {
            menu = new PopupMenu(context, anchorView);
            menu.inflate(menuId);
            Menu menuObject = menu.getMenu();
            onPrepareMenu(menuObject);
            MenuItem addTrackMenuItem = menuObject.findItem(R.id.add_track);
            if (addTrackMenuItem != null)
                addTrackMenuItem.setEnabled(false).setVisible(false);
            menu.setOnMenuItemClickListener(this);
        }
        return menu;
    }

    protected int getMenuId() {
        // -1 equals View.NO_ID, so getPopupMenu builds no menu unless a subclass returns a menu
        // resource.
        return -1;
    }

    protected void onPrepareMenu(Menu menu) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the click as not consumed; subclasses such as PlaylistEntry
        // switch on the item id.
        return false;
    }

    public void onActionClicked(View view) {

    }

    /**
     * The base version ignores the small image and stores the large one as imageUrl.
     */
    public void setImageUrls(String smallImage, String largeImage) {
        // implement in subclasses
        setImageUrl(largeImage);
    }

    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String image) {
        // A non-empty URL also makes hasImageBackground return false from then on.
        imageUrl = image;
        // signal change in observable
        notifyPropertyChanged(BR.imageUrl);
    }

    public boolean hasImage() {
        // TODO: bool field or override in derived classes
        return false;
    }

    @Bindable
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
        // signal change in observable
        notifyPropertyChanged(BR.icon);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Binding Adapters">
    @BindingAdapter(value = "bind:progressColor")
    public static void setProgressColor(ProgressBar view, @ColorInt int color) {
        // Tints the progress bar with the bound color int through the ez helper.
        ez.setProgressBarColor(view, color);
    }

    @BindingAdapter(value = "bind:imageUrl")
    public static void loadImage(ImageView imageView, String imageUrl) {
        // The adapters share one pattern. Each call creates a fresh ImageConfig and fills only the
        // attributes that its overload binds, so the other config fields keep ImageConfig's
        // defaults. Data binding chooses the overload whose attribute set matches the attributes
        // the layout declares.
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = imageUrl;
        ImageUtils.setImage(imageView, config);
    }

    @BindingAdapter(value = {"bind:imageUrl", "bind:icon"})
    public static void loadImage(ImageView imageView, String imageUrl, int icon) {
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = imageUrl;
        config.vectorIcon = icon;
        ImageUtils.setImage(imageView, config);
    }

    @BindingAdapter(value = {"bind:imageUrl", "bind:icon", "app:iconTint"})
    public static void loadImage(ImageView imageView, String imageUrl, int icon, int iconTint) {
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = imageUrl;
        config.vectorIcon = icon;
        config.iconColor = iconTint;
        ImageUtils.setImage(imageView, config);
    }

    @BindingAdapter(value = {"bind:imageUrl", "bind:icon", "bind:imageIcon", "app:iconTint"})
    public static void loadImage(ImageView imageView, String imageUrl, int icon, int imageIcon, int iconTint) {
        // Delegates with a scale factor of 1f, the same value the imageScaleFactor field starts
        // with.
        loadImage(imageView, imageUrl, icon, imageIcon, iconTint, 1f);
    }


    @BindingAdapter(value = {"bind:imageUrl", "bind:icon", "bind:imageIcon", "app:iconTint", "app:scaleImage"})
    public static void loadImage(ImageView imageView, String imageUrl, int icon, int imageIcon, int iconTint, float imageScaleFactor) {
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = imageUrl;
        config.vectorIcon = icon;
        config.iconColor = iconTint;
        config.imageIcon = imageIcon;
        config.imageScaleFactor = imageScaleFactor;
        ImageUtils.setImage(imageView, config);
    }

    @BindingAdapter(value = {"bind:imageUrl", "bind:icon", "app:iconTint", "app:requiresVectorIcon"})
    public static void loadImage(ImageView imageView, String imageUrl, int icon, int iconTint, boolean requiresVectorIcon) {
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = imageUrl;
        config.vectorIcon = icon;
        config.iconColor = iconTint;
        config.requiresVectorIcon = requiresVectorIcon;
        ImageUtils.setImage(imageView, config);
    }

    @BindingAdapter(value = {"bind:imageUrl", "bind:scaleIcon"})
    public static void loadImage(ImageView view, String imageUrl, float iconScaleFactor) {
        // Shows a loading spinner while the image loads, but only when the parent is a FrameLayout
        // whose first child is a ProgressBar. The image view is made INVISIBLE rather than GONE,
        // so it keeps its place in the layout, and both callbacks make it visible again.
        ProgressBar pb = null;
        if (view.getParent() instanceof FrameLayout && ((FrameLayout) view.getParent()).getChildAt(0) instanceof ProgressBar)
            pb = (ProgressBar) ((FrameLayout) view.getParent()).getChildAt(0);
        // pb is assigned conditionally, so it is copied to a final local that the anonymous
        // callback can capture.
        final ProgressBar finalPb = pb;
        if (finalPb != null)
            finalPb.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
        final ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = imageUrl;
        config.iconScaleFactor = iconScaleFactor;

        ImageUtils.setImage(view, config, new ImageUtils.ImageCallback() {
            @Override
            public void onSuccess(Palette palette) {
                view.setVisibility(View.VISIBLE);
                if (finalPb != null)
                    finalPb.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError() {
                // On error the spinner is hidden and the image view is shown.
                view.setVisibility(View.VISIBLE);
                if (finalPb != null)
                    finalPb.setVisibility(View.INVISIBLE);
            }
        });
    }

    @BindingAdapter(value = {"bind:imageUrl", "bind:icon", "bind:imageIcon", "bind:iconTint", "bind:setColorOn", "bind:setTitleColorOn"})
    public static void loadImageUseColor(ImageView view, String imageUrl, int icon, int imageIcon, int iconTint, View colorPanel, final TextView titleView) {
        // The theme's entry text and background colors are applied first, and then the image
        // loads. If loading succeeds and returns a palette, ImageUtils.applyPalette recolors the
        // panel and the title; with no palette, or on error, the theme colors stay. A palette is
        // requested only when SettingsHelper.extractArtistColor() is on.
        final ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.imageUrl = imageUrl;
        config.vectorIcon = icon;
        config.imageIcon = imageIcon;
        config.iconColor = iconTint;
        config.extractPalette = SettingsHelper.extractArtistColor();
        // Either view may be null, and each is skipped independently here and in applyPalette's
        // call.
        if (titleView != null)
            titleView.setTextColor(ColorViewModel.getInstance().entryTextColor);
        if (colorPanel != null)
            colorPanel.setBackgroundColor(ColorViewModel.getInstance().getEntryBackground());

        ImageUtils.setImage(view, config, new ImageUtils.ImageCallback() {
            @Override
            public void onSuccess(Palette palette) {
                if (palette != null)
                    ImageUtils.applyPalette(palette, colorPanel, titleView);
            }

            @Override
            public void onError() {

            }
        });
    }

    public int getTextColor() {
        ColorViewModel skin = ColorViewModel.getInstance();
        // When theme support is on, the skin's entry text color is used; otherwise the skin's
        // default text color is used.
        return SettingsHelper.isThemeSupportActivated() ? skin.entryTextColor : skin.getDefaultTextColor();
    }

    public int getActiveTextColor() {
        ColorViewModel skin = ColorViewModel.getInstance();
        // Same as getTextColor, except that with theme support on, a selected entry (state 1) uses
        // the accent color. When theme support is off, selection has no effect on the color.
        return SettingsHelper.isThemeSupportActivated() ? (isSelected() ? skin.accent : skin.entryTextColor) : skin.getDefaultTextColor();
    }

    @BindingAdapter(value = "bind:icon")
    public static void loadIcon(ImageView imageView, int iconRes) {
        // Icon-only adapter. It sets no URL, forces requiresVectorIcon to true and calls
        // ImageUtils.setIcon instead of setImage.
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.vectorIcon = iconRes;
        config.requiresVectorIcon = true;
        ImageUtils.setIcon(imageView, config);
    }

    @BindingAdapter(value = {"bind:icon", "bind:iconTint", "app:requiresVectorIcon"})
    public static void loadIcon(ImageView imageView, int icon, int iconTint, boolean requiresVectorIcon) {
        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.vectorIcon = icon;
        config.iconColor = iconTint;
        config.requiresVectorIcon = requiresVectorIcon;
        ImageUtils.setImage(imageView, config);
    }

    @BindingAdapter("bind:isActivated")
    public static void setActivated(View view, int selectionState) {
        // Activated only for state 2; state 1 (selected) leaves the view not activated.
        view.setActivated(selectionState == 2);
    }
    //</editor-fold>

    @Override
    public int getSpanSize(int SPAN_COUNT) {
        // Returning the full span count makes the entry fill a whole row of a grid.
        return SPAN_COUNT;
    }

    public String getTrackId() {
        // Returns the fixed string "undefined" unless a subclass overrides it.
        return "undefined";
    }

    /**
     * View.NO_ID by default. Subclasses such as PlaylistEntry return their row layout here, and
     * getLayoutId passes that value on to the adapter.
     */
    @LayoutRes
    public int getPreferredLayoutId() {
        return View.NO_ID;
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return getPreferredLayoutId();
    }
}
