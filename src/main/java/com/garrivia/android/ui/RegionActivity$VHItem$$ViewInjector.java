/*
 * Binds the trail row holder's mDifficulty to the platform id icon1 and mTitle to text1, casting
 * each to its declared type, and reset nulls both.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RegionActivity$VHItem$$ViewInjector<T extends RegionActivity.VHItem> implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, final Object source) {
    target.mDifficulty = finder.castView((View) finder.findRequiredView(source, android.R.id.icon1, "field 'mDifficulty'"), android.R.id.icon1, "field 'mDifficulty'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, android.R.id.text1, "field 'mTitle'"), android.R.id.text1, "field 'mTitle'");
  }

  @Override public void reset(final T target) {
    target.mDifficulty = null;
    target.mTitle = null;
  }

}
