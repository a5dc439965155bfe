/*
 * Holder that keeps the data binding of its inflated row and fills its variables for the bound
 * item.
 */
package com.brilalia.autobeat.utils.Android.recycler;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import com.brilalia.autobeat.model.SettingsModel;
import com.brilalia.autobeat.themes.ColorViewModel;
import com.brilalia.autobeat.viewmodel.ListEntry;

public class ViewHolderBase extends RecyclerView.ViewHolder {


    protected final ViewDataBinding binding;

    public ViewHolderBase(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    // Binding variable ids: 12 = entry, 67 = color model, 64 = settings model
    public void bind(ListEntry entry) {
        binding.setVariable(12, entry);
        binding.setVariable(67, ColorViewModel.getInstance());
        binding.setVariable(64, SettingsModel.getInstance());
        // Applies the variables now rather than on the next frame, so a recycled row shows the new
        // item before it is drawn.
        binding.executePendingBindings();
    }

    public void bind(GenericRecyclerListAdapter.IRecyclerItem entry) {
        binding.setVariable(12, entry);
        binding.executePendingBindings();
    }

}
