/*
 * List row for a theme, showing its name with a paint-roller icon and a purchase option. Whether
 * the theme can still be bought is read from PurchaseHelper by the theme's SKU at construction.
 * onPurchaseClicked starts the unlock flow; on success it clears the bindable flag so bound views
 * update, and a toast reports either outcome.
 */
package com.brilalia.autobeat.viewmodel;

import android.databinding.Bindable;
import android.view.View;

import com.brilalia.autobeat.BR;
import com.brilalia.autobeat.R;
import com.brilalia.autobeat.purchases.PurchaseHelper;
import com.brilalia.autobeat.themes.ThemeBase;
import com.brilalia.autobeat.utils.Android.ez.ezToast;

public class ThemeEntry extends ListEntry
{
    public final ThemeBase theme;

    public boolean showColorPreview = false;

    public String purchasePrice = "$0.99";

    private boolean isPurchasable;

    public ThemeEntry(ThemeBase theme)
    {
        this.title = theme.name;
        this.icon = R.drawable.ic_paint_roller;
        this.requiresVectorIcon = true;
        this.imageScaleFactor = 0.5f;

        this.theme = theme;
        // Computed once here; after that, only a successful purchase through this entry changes
        // it.
        this.isPurchasable = PurchaseHelper.isPurchasable(theme.getSKU());
    }

    @Override
    public void onEntryClicked(View v)
    {
    }

    @Bindable
    public boolean getIsPurchasable()
    {
        return isPurchasable;
    }

    public void setIsPurchasable(boolean purchasable)
    {
        isPurchasable = purchasable;
        // Notifies data binding so the layout refreshes after an unlock.
        notifyPropertyChanged(BR.isPurchasable);
    }

    public void onPurchaseClicked(View v)
    {
        PurchaseHelper.unlockFeature(theme.getSKU(), new PurchaseHelper.IPurchaseListener()
        {
            @Override
            public void onSuccess()
            {
                setIsPurchasable(false);
                ezToast.showToast("theme unlocked");
            }

            @Override
            public void onFailed()
            {
                ezToast.showToast("purchase failed");
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.recycler_entry_theme;
    }
}
