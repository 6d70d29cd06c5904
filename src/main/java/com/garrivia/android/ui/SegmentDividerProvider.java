/*
 * Decides which segment list rows get a divider and where it starts, from the adapter's view
 * types: trail rows are indented 72 dp, while section-end rows use the start given by the caller.
 */
package com.garrivia.android.ui;

import android.util.TypedValue;

class SegmentDividerProvider implements DividerProvider{
	int sectionDividerStart, trailDividerStart;
	final SegmentActivity activity;
	SegmentDividerProvider(SegmentActivity activity, int sectionDividerStart){
		this.activity = activity;
		this.sectionDividerStart = sectionDividerStart;
		// Converts 72 dp to pixels for this display; at density 2.0 that is 144 px.
		this.trailDividerStart = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 72,
				activity.getResources().getDisplayMetrics()
		);
	}

	@Override
	public boolean shouldDrawDivider(int position) {
		int type = this.activity.mRecyclerView.getAdapter().getItemViewType(position);
		// Only trail rows get dividers, whether ordinary (1) or section end (3); the overview and
		// headers get none.
		return type == 1 || type == 3;
	}

	@Override
	public int getDividerStart(int position) {
		// A section's last row takes the section divider start, which differs from the one under
		// the trails inside it.
		return this.activity.mRecyclerView.getAdapter().getItemViewType(position) == 1 ? trailDividerStart : this.sectionDividerStart;
	}
}
