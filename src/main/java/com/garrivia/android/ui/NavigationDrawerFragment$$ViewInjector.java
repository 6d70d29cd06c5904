/*
 * Finds the platform list view in source, casts it and stores it in the drawer fragment's
 * mDrawerListView; reset sets it back to null, which onDestroyView triggers.
 */
package com.garrivia.android.ui;

import android.view.View;

public class NavigationDrawerFragment$$ViewInjector<T extends com.garrivia.android.ui.NavigationDrawerFragment> implements butterknife.ButterKnife.Injector<T> {

  @Override
  public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mDrawerListView'");
    target.mDrawerListView = finder.castView(view, android.R.id.list, "field 'mDrawerListView'");
  }

  @Override
  public void reset(T target) {
    target.mDrawerListView = null;
  }

}
