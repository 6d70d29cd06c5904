/*
 * Sends the clicked search result's type and id to the search activity.
 */
package com.garrivia.android.ui;

import android.view.View;

class SearchItemClickListener implements View.OnClickListener{
	final SearchAdapter adapter;
	final int position;
	SearchItemClickListener(SearchAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Subtracts one for the header row at position 0.
		this.adapter.activity.sendResult(
				this.adapter.results.get(this.position - 1).getType(),
				this.adapter.results.get(this.position - 1).getId()
		);
	}
}
