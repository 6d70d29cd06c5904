/*
 * Returns the clicked trail's id with segment type 1 as the activity's result, then closes the
 * activity.
 */
package com.garrivia.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RegionItemClickListener implements View.OnClickListener{
	final RegionAdapter adapter;
	final int position;
	RegionItemClickListener(RegionAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Subtracts one for the header row: position 1 is trail 0.
		intent.putExtra("SEGMENT_ID", this.adapter.trails.get(this.position - 1).getId());
		// Type 1 marks the id as a trail, not a route.
		intent.putExtra("SEGMENT_TYPE", 1);
		this.adapter.activity.setResult(Activity.RESULT_OK, intent);
		this.adapter.activity.finish();
	}
}
