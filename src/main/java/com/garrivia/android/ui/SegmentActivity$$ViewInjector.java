/*
 * Binds SegmentActivity's recycler view field to the view with that id, failing with the field
 * name if it is absent. The activity's onDestroy calls reset, which clears the field.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

// Generated code from Butter Knife. Do not modify!
public class SegmentActivity$$ViewInjector<T extends com.garrivia.android.ui.SegmentActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mRecyclerView = null;
  }
}
