/*
 * Adapter over a list of items that each choose their own layout. getItemViewType returns the
 * item's layout id, onCreateViewHolder inflates that id as the view type through data binding, and
 * onBindViewHolder passes the item to the holder's bind method. add, addAll and select each call
 * notifyDataSetChanged, so the whole list is rebound after each of them.
 */
package com.brilalia.autobeat.utils.Android.recycler;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.utils.Android.ez.Log;
import com.brilalia.autobeat.viewmodel.ListEntry;

import java.util.ArrayList;
import java.util.List;

public class GenericRecyclerListAdapter extends RecyclerView.Adapter<ViewHolderBase> {

    List<IRecyclerItem> items = new ArrayList<>();

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id of the item, inflate it with data binding.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        final ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
        // Return a new holder instance.
        return new ViewHolderBase(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // ListEntry items take the bind overload that also sets the shared color and settings
        // models; a null item is only logged, and the holder's binding is left unchanged.
        IRecyclerItem entry = get(holder.getAdapterPosition());
        if(entry==null)
            Log.e("entry is null for position %d", holder.getAdapterPosition());
        else if(entry instanceof ListEntry)
            holder.bind((ListEntry)entry);
        else
            holder.bind(entry);
    }

    public interface IRecyclerItem {
        public int getSpanSize(int numCols);
        public @LayoutRes int getLayoutId();
        public void setSelectionState(int selection);
    }


    public void add(IRecyclerItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<IRecyclerItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<IRecyclerItem> getItems() {
        return items;
    }

    public IRecyclerItem get(int position) {
        return items.get(position);
    }

    /**
     * Resets every item to state 0 and then sets the chosen one to 1, so one item ends up
     * selected; position must be a valid index, or ArrayList.get throws.
     */
    public void select(int position) {
        for(IRecyclerItem item : items)
            item.setSelectionState(0);
        get(position).setSelectionState(1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        IRecyclerItem entry = get(position);
        int layoutId = entry.getLayoutId();
        // -1 means the item uses the default entry layout
        if(layoutId == -1)
            layoutId = R.layout.recycler_entry;
        return layoutId;
    }
}
