/*
 * Binds the required elevation_chart view to the profile's plot field on inject and clears that
 * field on reset.
 */
package com.garrivia.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

public class ElevationProfile$$ViewInjector<T extends ElevationProfile> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elevation_chart, "field 'plot'");
    target.plot = finder.castView(view, R.id.elevation_chart, "field 'plot'");
  }

  @Override public void reset(T target) {
    target.plot = null;
  }
}
