/*
 * A dialog fragment showing a fixed vertical list of seven track actions, each with an icon and a
 * title. BindingAdapter builds its BindingItem list in its constructor. onCreateViewHolder
 * inflates dialog_simple_entry for every row, and BindingViewHolder keeps that row's data binding
 * and fills it with a DialogOptionEntry made from the item. onCreateView wires the adapter into
 * the RecyclerView from fragment_dialog_recycler_view.
 */
package com.brilalia.autobeat.dialogs;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilalia.autobeat.R;
import com.brilalia.autobeat.databinding.DialogSimpleEntryBinding;
import com.brilalia.autobeat.viewmodel.DialogOptionEntry;

import java.util.ArrayList;
import java.util.List;

public class ContextMenuDialog extends DialogFragment {
	private RecyclerView mRecyclerView;

	public ContextMenuDialog() {
		// Required empty public constructor
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v= inflater.inflate(R.layout.fragment_dialog_recycler_view, container, false);
		// The layout must contain a RecyclerView with the id fragment_recycler, or the cast and
		// setLayoutManager fail.
		mRecyclerView= (RecyclerView) v.findViewById(R.id.fragment_recycler);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		BindingAdapter adapter= new BindingAdapter();
		mRecyclerView.setAdapter(adapter);
		return v;
	}

	public static void showListDialog(ArrayList<Parcelable> items) {

	}

	class BindingViewHolder extends RecyclerView.ViewHolder {
		private final ViewDataBinding binding;

		public BindingViewHolder(View itemView) {
			super(itemView);

			// The binding is created once per row view and reused each time the holder is rebound
			// to a different item.
			binding= DataBindingUtil.bind(itemView);
		}

		public void bindItem(BindingItem item) {

			// The cast holds because onCreateViewHolder always inflates dialog_simple_entry, whose
			// generated binding is DialogSimpleEntryBinding.
			DialogSimpleEntryBinding bind= (DialogSimpleEntryBinding)binding;

			bind.setEntry(new DialogOptionEntry(item));
			// Applying the binding at once puts the new values in the row before the RecyclerView
			// measures it, instead of on a later frame.
			binding.executePendingBindings();
		}
	}

	public class BindingAdapter extends RecyclerView.Adapter<BindingViewHolder> {
		List<BindingItem> items= new ArrayList<>();
		/**
		 * Insertion order is display order, so position 0 is the add-to-playlist entry and
		 * position 6 is delete.
		 */
		public BindingAdapter() {
			items.add(new BindingItem(R.drawable.ic_playlist_plus, "add to playlist"));
			items.add(new BindingItem(R.drawable.ic_playlist_play, "add up next"));
			items.add(new BindingItem(R.drawable.ic_user, "go to artist"));
			items.add(new BindingItem(R.drawable.ic_album, "go to album"));
			items.add(new BindingItem(R.drawable.ic_information_outline, "details"));
			items.add(new BindingItem(R.drawable.ic_share, "share"));
			items.add(new BindingItem(R.drawable.ic_delete ,"delete track"));
		}



		@Override
		public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_simple_entry, parent, false);
			BindingViewHolder v= new BindingViewHolder(view);
			return v;
		}

		@Override
		public void onBindViewHolder(BindingViewHolder holder, int position) {
			holder.bindItem(items.get(position));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}

	/**
	 * Only title and iconRes are set by the constructor; image stays null unless assigned
	 * directly.
	 */
	public static class BindingItem {
		public BindingItem(@DrawableRes int iconRes, String title) {
			this.title= title;
			this.iconRes= iconRes;
		}

		public String title;
		public String image;
		public int iconRes;
	}



}
