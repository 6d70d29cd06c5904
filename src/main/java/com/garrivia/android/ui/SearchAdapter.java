/*
 * Shows search results under a header at position 0 that shows how many results there are. Trail
 * rows read results at position minus one, and a click sends that result's type and id to the
 * activity. The list starts empty, which leaves just the header.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrivia.android.R;
import com.garrivia.android.ui.model.Result;

import java.util.ArrayList;
import java.util.List;

class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final SearchActivity activity;
	List<Result> results = new ArrayList<>();

	SearchAdapter(SearchActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public int getItemCount() {
		// The header is counted as well, so an empty result list still shows one row.
		return this.results.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header and type 1 a result row.
		return position == 0 ? 0 : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		RecyclerView.ViewHolder viewHolder;
		if (i == 1) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abc_search_dropdown_item_icons_2line, viewGroup, false);
			viewHolder = new SearchActivity.VHItem(view);
		} else if (i == 0) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_search_result,
					viewGroup, false);
			viewHolder = new SearchActivity.VHHeader(this.activity, view);
		} else {
			// Any other view type is a programming error and fails loudly.
			throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// Position 1 binds result 0; the header is refreshed with the current result count on
		// every bind.
		if (viewHolder instanceof SearchActivity.VHItem){
			((SearchActivity.VHItem) viewHolder).bind(results.get(i - 1));
			((SearchActivity.VHItem) viewHolder).itemView.setOnClickListener(new SearchItemClickListener(this, i));
		} else if (viewHolder instanceof SearchActivity.VHHeader){
			((SearchActivity.VHHeader) viewHolder).setCount(this.results.size());
		}
	}

	public void setResults(List<Result> results) {
		// Replaces the list without notifying the adapter; header count and rows update only once
		// the caller notifies it.
		this.results = results;
	}
}
