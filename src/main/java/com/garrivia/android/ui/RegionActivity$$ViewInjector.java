/*
 * Binds the activity's RecyclerView field to the required recycler_view view when inject runs, and
 * sets that field back to null when reset runs.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

public class RegionActivity$$ViewInjector<T extends RegionActivity> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, final Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(final T target) {
    target.mRecyclerView = null;
  }

}
