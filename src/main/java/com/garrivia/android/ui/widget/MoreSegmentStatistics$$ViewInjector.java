/*
 * Binds the eleven TextView fields of MoreSegmentStatistics to the views with the matching ids,
 * and clears them again. ButterKnife.inject on a MoreSegmentStatistics reaches inject, which looks
 * up each id under source, casts the view to the field's type and stores it. reset sets every
 * field back to null. The quoted field name passed with each id only names the field in the
 * exception thrown when a view is missing or has the wrong type.
 */
package com.garrivia.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garrivia.android.R;

public class MoreSegmentStatistics$$ViewInjector<T extends com.garrivia.android.ui.widget.MoreSegmentStatistics> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout lacking any of these ids
    // stops injection at that id and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.altitude_change, "field 'altitudeChange'");
    target.altitudeChange = finder.castView(view, R.id.altitude_change, "field 'altitudeChange'");
    view = finder.findRequiredView(source, R.id.altitude_end, "field 'altitudeEnd'");
    target.altitudeEnd = finder.castView(view, R.id.altitude_end, "field 'altitudeEnd'");
    view = finder.findRequiredView(source, R.id.altitude_max, "field 'altitudeMax'");
    target.altitudeMax = finder.castView(view, R.id.altitude_max, "field 'altitudeMax'");
    view = finder.findRequiredView(source, R.id.altitude_min, "field 'altitudeMin'");
    target.altitudeMin = finder.castView(view, R.id.altitude_min, "field 'altitudeMin'");
    view = finder.findRequiredView(source, R.id.altitude_start, "field 'altitudeStart'");
    target.altitudeStart = finder.castView(view, R.id.altitude_start, "field 'altitudeStart'");
    view = finder.findRequiredView(source, R.id.distance_climb, "field 'distanceClimb'");
    target.distanceClimb = finder.castView(view, R.id.distance_climb, "field 'distanceClimb'");
    view = finder.findRequiredView(source, R.id.distance_down, "field 'distanceDown'");
    target.distanceDown = finder.castView(view, R.id.distance_down, "field 'distanceDown'");
    view = finder.findRequiredView(source, R.id.distance_flat, "field 'distanceFlat'");
    target.distanceFlat = finder.castView(view, R.id.distance_flat, "field 'distanceFlat'");
    view = finder.findRequiredView(source, R.id.grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.grade, "field 'grade'");
    view = finder.findRequiredView(source, R.id.grade_max, "field 'gradeMax'");
    target.gradeMax = finder.castView(view, R.id.grade_max, "field 'gradeMax'");
    view = finder.findRequiredView(source, R.id.grade_min, "field 'gradeMin'");
    target.gradeMin = finder.castView(view, R.id.grade_min, "field 'gradeMin'");
  }

  /**
   * After reset every field is null, so setStatistics would throw a NullPointerException until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.altitudeChange = null;
    target.altitudeEnd = null;
    target.altitudeMax = null;
    target.altitudeMin = null;
    target.altitudeStart = null;
    target.distanceClimb = null;
    target.distanceDown = null;
    target.distanceFlat = null;
    target.grade = null;
    target.gradeMax = null;
    target.gradeMin = null;
  }
}
