/*
 * A bare holder for a section header row; SegmentAdapter sets its colour and title by looking up
 * views in itemView.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SegmentSectionHeaderHolder extends RecyclerView.ViewHolder {
	final SegmentActivity activity;
	public SegmentSectionHeaderHolder(SegmentActivity activity, View view) {
		super(view);
		this.activity = activity;
	}
}
