/*
 * A dialog fragment listing ItemWrapper rows through a RecyclerAdapter inside an alert dialog with
 * a Cancel button. newInstance stores only the provider's title in the arguments; the items reach
 * the adapter separately through setOptionsProvider. Clicking any row dismisses the dialog.
 */
package com.brilalia.autobeat.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.brilalia.autobeat.R;
import com.brilalia.resynclib.android.RecyclerView.ItemWrapper;
import com.brilalia.resynclib.android.RecyclerView.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GenericListDialog extends DialogFragment {
	/**
	 * The adapter is created with the fragment, so setOptionsProvider can fill it before
	 * onCreateDialog runs. Its items live only in this field, not in the arguments, so a fragment
	 * recreated by the system keeps its title but starts with an empty list.
	 */
	RecyclerAdapter adapter= new RecyclerAdapter(new ArrayList<ItemWrapper>());
	public GenericListDialog() {
		// Required empty public constructor
	}

	public static GenericListDialog newInstance(DialogOptionsProvider provider) {
		GenericListDialog frag = new GenericListDialog();
		Bundle args = new Bundle();
		args.putString("title", provider.getTitle());
		frag.setArguments(args);
		return frag;
	}


	public void setOptionsProvider(DialogOptionsProvider provider) {
		List<ItemWrapper> items= provider.getItems();
		adapter.updateItems(items);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// This requires the fragment to be built by newInstance, because the default constructor
		// leaves the arguments null.
		builder.setTitle(getArguments().getString("title"));

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialoglayout = inflater.inflate(R.layout.dialog_generic_list, null);
		RecyclerView recyclerView = (RecyclerView) dialoglayout.findViewById(R.id.list_view);

		builder.setView(dialoglayout);
		List<String> list = new ArrayList<>();

		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
		// The click listener only dismisses the dialog; the clicked position is not reported to
		// the caller.
		adapter.addOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				dismiss();
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		final AlertDialog dialog = builder.create();

		return dialog;

	}

	public void loadItems() {

	}

	public interface DialogOptionsProvider {
		String getTitle();

		List<ItemWrapper> getItems();
	}

}
