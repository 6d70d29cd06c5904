/*
 * Looks up the container and recycler views in source by id, casts them and stores them in the
 * activity's mContainer and mRecyclerView; reset clears both so the activity drops its view
 * references.
 */
package com.garrivia.android.ui;

import android.view.View;

import com.garrivia.android.R;

public class MySegmentsActivity$$ViewInjector<T extends com.garrivia.android.ui.MySegmentsActivity> implements butterknife.ButterKnife.Injector<T> {

  @Override
  public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void reset(T target) {
    target.mContainer = null;
    target.mRecyclerView = null;
  }

}
