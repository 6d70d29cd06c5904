/*
 * Binds SearchActivity's container and toolbar fields to the views with those ids in the source,
 * failing with the quoted field name if either view is missing. reset clears both fields, and the
 * activity's onDestroy triggers it through ButterKnife.reset.
 */
package com.garrivia.android.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

// Generated code from Butter Knife. Do not modify!
public class SearchActivity$$ViewInjector<T extends com.garrivia.android.ui.SearchActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mContainer = null;
    target.mToolbar = null;
  }
}
