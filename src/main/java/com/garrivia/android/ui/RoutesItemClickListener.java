/*
 * Returns the clicked route's id with segment type 0 as the activity's result, then closes the
 * activity.
 */
package com.garrivia.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RoutesItemClickListener implements View.OnClickListener {
	final RoutesAdapter adapter;
	final int position;

	RoutesItemClickListener(RoutesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// No header in this list, so the position is the result index as it is.
		intent.putExtra("SEGMENT_ID", this.adapter.results.get(this.position).getId());
		intent.putExtra("SEGMENT_TYPE", 0);
		this.adapter.activity.setResult(Activity.RESULT_OK, intent);
		this.adapter.activity.finish();
	}
}
