/*
 * Binds the activity's RecyclerView field to the required recycler_view view when inject runs, and
 * sets the field back to null when reset runs.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

public class RoutesActivity$$ViewInjector<T extends RoutesActivity> implements Injector<T> {

	@Override public void inject(final Finder finder, final T target, final Object source) {
		target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
	}

	@Override public void reset(final T target) {
		target.mRecyclerView = null;
	}

}
