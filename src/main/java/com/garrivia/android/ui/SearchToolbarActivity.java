/*
 * Gives search activities a toolbar search bar, inflated and set up on first use and then reused.
 * The search view is wired to this activity's searchable config, takes its hint from that config,
 * and shows suggestions under the toolbar at full width. Subclasses get searchView only after
 * getSearchBarView has been called once.
 */
package com.garrivia.android.ui;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.garrivia.android.R;

public abstract class SearchToolbarActivity extends BaseActivity {
	protected SearchView searchView;

	private View searchBarView;

	/**
	 * The first call builds and caches the view; later calls return that same instance.
	 */
	protected View getSearchBarView(){
		View searchBarView;
		if (this.searchBarView != null){
			searchBarView = this.searchBarView;
		} else{
			// No parent is given, so the caller adds the returned view to its own layout.
			searchBarView = View.inflate(this, R.layout.search_text_view, null);
			this.searchBarView = searchBarView;
			this.searchView = (SearchView) this.searchBarView.findViewById(R.id.search);
			this.searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

			SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			// The searchable config for this exact activity also supplies the hint below.
			SearchableInfo searchInfo = searchManager.getSearchableInfo(getComponentName());

			this.searchView.setSearchableInfo(searchInfo);

			// configure the actual text view of the search bar
			AutoCompleteTextView searchTextView = (AutoCompleteTextView)this.searchView.findViewById(R.id.search_src_text);
			searchTextView.setHint(getString(searchInfo.getHintId()));

			// Suggestions drop down from the toolbar rather than the text field, so they can span
			// the full width.
			searchTextView.setDropDownAnchor(R.id.toolbar);
			// Activity.getDrawable(int) exists only from Lollipop on; older devices set the
			// resource id instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				searchTextView.setDropDownBackgroundDrawable(this.getDrawable(R.drawable.search_dropdown));
			} else {
				searchTextView.setDropDownBackgroundResource(R.drawable.search_dropdown);
			}
			searchTextView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// disable full screen mode
			this.searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN);
		}

		return searchBarView;
	}
}
