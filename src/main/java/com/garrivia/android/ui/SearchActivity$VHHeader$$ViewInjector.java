/*
 * Binds the header holder's count text view from the row view passed as source, failing if no view
 * has that id. The holder's constructor runs inject, and reset clears the field.
 */
package com.garrivia.android.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

// Generated code from Butter Knife. Do not modify!
public class SearchActivity$VHHeader$$ViewInjector<T extends com.garrivia.android.ui.SearchActivity.VHHeader> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
  }

  @Override public void reset(T target) {
    target.mCount = null;
  }
}
