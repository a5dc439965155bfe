/*
 * Adapts a replaceable list of ItemWrapper rows to a RecyclerView: each row's layout id doubles as
 * its view type, the inflated binding receives the row as its item variable, and taps go to every
 * registered listener with the row's current position.
 */
package com.brilalia.resynclib.android.RecyclerView;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.resynclib.BR;
import com.brilalia.resynclib.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows ItemWrappers, each in its preferred data binding layout, and reports row taps.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; altering that list without updateItems leaves the view stale.
     */
    private List<ItemWrapper> items;
    /**
     * A listener may remove itself while it is being called.
     */
    private final List<OnItemClickListener> listeners = new CopyOnWriteArrayList<>();

    public RecyclerAdapter(List<ItemWrapper> items) {
        this.items = items;
    }

    public void updateItems(List<ItemWrapper> items) {
        this.items = items;
        // Rebinds every row, since old and new lists are not compared.
        notifyDataSetChanged();
    }

    public ItemWrapper getItem(int position) {
        return items.get(position);
    }

    public void addOnItemClickListener(OnItemClickListener listener) {
        listeners.add(listener);
    }

    public void removeOnItemClickListener(OnItemClickListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The view type is the row's layout id, so rows with the same layout share holders.
     */
    @Override
    public int getItemViewType(int position) {
        int layoutId = getItem(position).getPreferredLayoutId();
        // Two rows returning -1 both get the default layout and share holders.
        return layoutId == -1 ? R.layout.recycler_view_item : layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id, so it can be inflated directly.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        final ViewHolder holder = new ViewHolder(binding);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because holders are reused for other rows; NO_POSITION occurs
                // while the row is being removed or a data change awaits layout.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                for (OnItemClickListener listener : listeners) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // executePendingBindings applies the item now rather than on the next frame, so a recycled
        // view does not briefly show its previous row.
        holder.binding.setVariable(BR.item, getItem(position));
        holder.binding.executePendingBindings();
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
