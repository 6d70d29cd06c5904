/*
 * Binds the four views of a search result row to the holder's difficulty, location, title and type
 * fields. The views use the platform's standard icon1, text2, text1 and icon2 ids, and each must
 * exist or injection fails naming the field. reset clears all four. VHItem's constructor runs
 * inject before it makes the difficulty icon visible.
 */
package com.garrivia.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

// Generated code from Butter Knife. Do not modify!
public class SearchActivity$VHItem$$ViewInjector<T extends com.garrivia.android.ui.SearchActivity.VHItem> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.icon1, "field 'mDifficulty'");
    target.mDifficulty = finder.castView(view, android.R.id.icon1, "field 'mDifficulty'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'mLocation'");
    target.mLocation = finder.castView(view, android.R.id.text2, "field 'mLocation'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mTitle'");
    target.mTitle = finder.castView(view, android.R.id.text1, "field 'mTitle'");
    view = finder.findRequiredView(source, android.R.id.icon2, "field 'mType'");
    target.mType = finder.castView(view, android.R.id.icon2, "field 'mType'");
  }

  @Override public void reset(T target) {
    target.mDifficulty = null;
    target.mLocation = null;
    target.mTitle = null;
    target.mType = null;
  }
}
