/*
 * Shows route results as plain rows with no header and one view type, so a position is the result
 * index as it is. Clicking a row hands that result back to the activity as its result.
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

class RoutesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final RoutesActivity activity;
	/**
	 * Starts empty, so the count is zero until setResults runs.
	 */
	List<Result> results = new ArrayList<>();

	RoutesAdapter(RoutesActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public int getItemCount() {
		return this.results.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		RecyclerView.ViewHolder viewHolder;
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abc_search_dropdown_item_icons_2line, viewGroup, false);
		// Only one layout is used, so the view type argument is ignored.
		viewHolder = new RoutesActivity.VHItem(view);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		((RoutesActivity.VHItem) viewHolder).bind(results.get(i));
		((RoutesActivity.VHItem) viewHolder).itemView.setOnClickListener(new RoutesItemClickListener(this, i));
	}

	public void setResults(List<Result> results) {
		// Replaces the list but does not notify the adapter; the caller must do that for rows to
		// redraw.
		this.results = results;
	}
}
