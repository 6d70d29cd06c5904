/*
 * Binds the seven TrailDifficultyCount fields of RegionTrailDifficulties to the views with the
 * matching ids, and clears them again. inject looks up each required id under source, casts the
 * view to TrailDifficultyCount and stores it. It throws with the quoted field name if a view is
 * missing or has another type. reset sets all seven fields back to null.
 */
package com.garrivia.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garrivia.android.R;

public class RegionTrailDifficulties$$ViewInjector<T extends com.garrivia.android.ui.widget.RegionTrailDifficulties> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.access_road, "field 'accessRoad'");
    target.accessRoad = finder.castView(view, R.id.access_road, "field 'accessRoad'");
    view = finder.findRequiredView(source, R.id.easier, "field 'easier'");
    target.easier = finder.castView(view, R.id.easier, "field 'easier'");
    view = finder.findRequiredView(source, R.id.easy, "field 'easy'");
    target.easy = finder.castView(view, R.id.easy, "field 'easy'");
    view = finder.findRequiredView(source, R.id.extremely_difficult, "field 'extremelyDifficult'");
    target.extremelyDifficult = finder.castView(view, R.id.extremely_difficult, "field 'extremelyDifficult'");
    view = finder.findRequiredView(source, R.id.more_difficult, "field 'moreDifficult'");
    target.moreDifficult = finder.castView(view, R.id.more_difficult, "field 'moreDifficult'");
    view = finder.findRequiredView(source, R.id.most_difficult, "field 'mostDifficult'");
    target.mostDifficult = finder.castView(view, R.id.most_difficult, "field 'mostDifficult'");
    view = finder.findRequiredView(source, R.id.proline, "field 'proline'");
    target.proline = finder.castView(view, R.id.proline, "field 'proline'");
  }

  /**
   * After reset, setTrails would throw a NullPointerException on the first count it sets until
   * inject runs again.
   */
  @Override public void reset(T target) {
    target.accessRoad = null;
    target.easier = null;
    target.easy = null;
    target.extremelyDifficult = null;
    target.moreDifficult = null;
    target.mostDifficult = null;
    target.proline = null;
  }
}
