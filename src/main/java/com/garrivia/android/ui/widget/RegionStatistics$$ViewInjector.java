/*
 * Binds the six TextView fields of RegionStatistics to the views with the matching ids, and clears
 * them again. inject looks up each required id under source, casts the view and stores it in the
 * target field. It throws with the quoted field name if a view is missing or of the wrong type.
 * reset sets every field back to null.
 */
package com.garrivia.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garrivia.android.R;

public class RegionStatistics$$ViewInjector<T extends com.garrivia.android.ui.widget.RegionStatistics> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trail_count, "field 'trailCount'");
    target.trailCount = finder.castView(view, R.id.trail_count, "field 'trailCount'");
    view = finder.findRequiredView(source, R.id.total_distance, "field 'totalDistance'");
    target.totalDistance = finder.castView(view, R.id.total_distance, "field 'totalDistance'");
    view = finder.findRequiredView(source, R.id.total_descent_distance, "field 'totalDescentDistance'");
    target.totalDescentDistance = finder.castView(view, R.id.total_descent_distance, "field 'totalDescentDistance'");
    view = finder.findRequiredView(source, R.id.total_descent, "field 'totalDescent'");
    target.totalDescent = finder.castView(view, R.id.total_descent, "field 'totalDescent'");
    view = finder.findRequiredView(source, R.id.highest_trailhead, "field 'highestTrailhead'");
    target.highestTrailhead = finder.castView(view, R.id.highest_trailhead, "field 'highestTrailhead'");
    view = finder.findRequiredView(source, R.id.total_vertical, "field 'totalVertical'");
    target.totalVertical = finder.castView(view, R.id.total_vertical, "field 'totalVertical'");
  }

  /**
   * After reset, setRegion would fail with a NullPointerException on its first field until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.trailCount = null;
    target.totalDistance = null;
    target.totalDescentDistance = null;
    target.totalDescent = null;
    target.highestTrailhead = null;
    target.totalVertical = null;
  }
}
