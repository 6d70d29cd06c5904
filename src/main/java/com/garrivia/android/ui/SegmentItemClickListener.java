/*
 * Returns the clicked trail's id with segment type 1 as the activity's result, then closes the
 * activity.
 */
package com.garrivia.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SegmentItemClickListener implements View.OnClickListener{
	final SegmentAdapter adapter;
	final int position;
	SegmentItemClickListener(SegmentAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Subtracting one drops the overview row, matching getTrailAt's counting.
		intent.putExtra("SEGMENT_ID", this.adapter.getTrailAt(this.position - 1).getId());
		intent.putExtra("SEGMENT_TYPE", 1);
		this.adapter.activity.setResult(Activity.RESULT_OK, intent);
		this.adapter.activity.finish();
	}
}
