/*
 * Backs one data-bound list entry that unlocks a feature either by watching a rewarded video ad or
 * by purchase. The constructor asks the shared AdManager whether an ad is loaded, and either shows
 * the watch-ad button at once or subscribes to ad callbacks that toggle hasWatchAdButton. Each
 * toggle notifies the binding so the item layout redraws.
 */
package com.brilalia.autobeat.dialogs.ViewModel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.purchases.AdManager;
import com.brilalia.autobeat.purchases.AdUnits.AdBase;
import com.brilalia.autobeat.purchases.PurchaseHelper;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.utils.ImageUtils;
import com.brilalia.resynclib.android.RecyclerView.ItemWrapper;

public class FeatureEntry
        extends BaseObservable
        implements ItemWrapper, AdManager.AdListener {

    private final String caption;
    private final String description;
    private final int icon;
    /**
     * Starts false so the watch-ad button stays hidden until an ad is known to be loaded.
     */
    private boolean hasWatchAdButton = false;
    private final AdBase videoAd;

    public FeatureEntry(String caption, int icon, AdBase videoAd) {
        this.caption = caption;
        this.description = "Relax and control playback on your computer from your phone\n(Autobeat Desktop required)";
        this.icon = icon;

        // When an ad is already loaded, the button is shown immediately and no listener is added;
        // otherwise the entry waits for onRewardedVideoAdLoaded.
        AdManager adManager = AdManager.getInstance();
        if (adManager.isLoaded()) {
            setHasWatchAdButton(true);
        } else {
            adManager.addListener(this);
        }

        this.videoAd = videoAd;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        AdManager.getInstance();
        setHasWatchAdButton(true);
    }

    @Override
    public void onRewardedVideoAdConsumed() {
        setHasWatchAdButton(false);
    }

    @Bindable
    public boolean getHasWatchAdButton() {
        return hasWatchAdButton;
    }

    public void setHasWatchAdButton(boolean hasWatchAdButton) {
        this.hasWatchAdButton = hasWatchAdButton;
        // generated binding id of hasWatchAdButton
        notifyPropertyChanged(BR.hasWatchAdButton);
    }

    @Override
    public String getTitle() {
        return caption;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public int getPreferredLayoutId() {
        return R.layout.dialog_entry_premium_item;
    }

    public void onShowVideoAdClicked(View v) {
        Log.d("show video clicked");
        AdManager adManager = AdManager.getInstance();
        // Loading is checked again at click time because the ad may have been consumed after the
        // button appeared; if none is loaded, the click only logs.
        if (adManager.isLoaded()) {
            adManager.show(videoAd);
        }
    }

    public void onBuyFeatureClicked(View v) {
        PurchaseHelper.unlockFeature("bla", new PurchaseHelper.IPurchaseListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Handles a vectorIcon layout attribute holding an int resource, asking ImageUtils for a
     * vector drawable that ignores the theme color.
     */
    @BindingAdapter("bind:vectorIcon")
    public static void loadIcon(ImageView view, int preset) {

        ImageUtils.ImageConfig config = new ImageUtils.ImageConfig();
        config.vectorIcon = preset;
        config.requiresVectorIcon = true;
        config.ignoreThemeColor = true;

        ImageUtils.setIcon(view, config);
    }
}
