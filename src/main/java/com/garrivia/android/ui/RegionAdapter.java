/*
 * Lists one region: a header at position 0 followed by one row per trail. Because of the header, a
 * trail's list index is always its position minus one. Each trail row gets a click listener
 * holding its position, which sends the trail back as the activity's result.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrivia.android.R;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.Region;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final RegionActivity activity;
	final List<BasicTrail> trails;
	private final Region region;

	/**
	 * The raw List is stored as List<BasicTrail>, so its elements must be BasicTrail.
	 */
	public RegionAdapter(RegionActivity activity, Region region, List trails) {
		super();
		this.activity = activity;
		this.region = region;
		this.trails = trails;
	}

	@Override
	public int getItemCount() {
		// One more than the trail count, for the header; no trails still leaves the header.
		return this.trails.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the header and type 1 a trail row.
		return position == 0 ? 0 : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		RecyclerView.ViewHolder viewHolder;
		if (i == 1) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.abc_search_dropdown_item_icons_2line, viewGroup, false);
			viewHolder = new RegionActivity.VHItem(this.activity, view);
		} else if (i == 0) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.region,
					viewGroup, false);
			viewHolder = new RegionActivity.VHHeader(this.activity, view);
		} else {
			// Any other type is a programming error and fails loudly.
			throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
		}

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// A new listener is set on each bind, so a recycled row always reports the position it now
		// shows; position 3 binds trail 2.
		if (viewHolder instanceof RegionActivity.VHItem){
			((RegionActivity.VHItem) viewHolder).bind(this.trails.get(i - 1));
			((RegionActivity.VHItem) viewHolder).itemView.setOnClickListener(new RegionItemClickListener(this, i));
		} else if (viewHolder instanceof RegionActivity.VHHeader){
			((RegionActivity.VHHeader) viewHolder).bind(this.region, this.trails);
		}
	}
}
