/*
 * Puts a query into the activity's search view without submitting it, then clears the view's
 * focus.
 */
package com.garrivia.android.ui;

class SearchQueryAction implements Runnable{
	final SearchActivity activity;
	final String query;

	SearchQueryAction(SearchActivity activity, String query){
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void run() {
		// Passing false fills in the text without starting a search.
		this.activity.searchView.setQuery(query, false);
		this.activity.searchView.clearFocus();
	}
}
