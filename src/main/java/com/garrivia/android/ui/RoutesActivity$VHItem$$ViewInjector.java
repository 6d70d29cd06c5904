/*
 * Binds the route row holder's fields to platform ids and casts each to its declared type: icon1
 * to mDifficulty, text1 to mTitle and text2 to mLocation. reset clears all three. The ids do not
 * follow the field names, so this mapping must match the row layout.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RoutesActivity$VHItem$$ViewInjector<T extends RoutesActivity.VHItem> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, final Object source) {
    target.mDifficulty = finder.castView((View) finder.findRequiredView(source, android.R.id.icon1, "field 'mDifficulty'"), android.R.id.icon1, "field 'mDifficulty'");
    target.mLocation = finder.castView((View) finder.findRequiredView(source, android.R.id.text2, "field 'mLocation'"), android.R.id.text2, "field 'mLocation'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, android.R.id.text1, "field 'mTitle'"), android.R.id.text1, "field 'mTitle'");
  }

  @Override public void reset(final T target) {
    target.mDifficulty = null;
    target.mLocation = null;
    target.mTitle = null;
  }

}
