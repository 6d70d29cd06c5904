/*
 * Binds a segment row's difficulty icon and title, found under the platform's icon1 and text1 ids,
 * to the holder's fields, failing if either is absent; reset clears them. VHItem's constructor
 * runs inject before showing the difficulty icon.
 */
package com.garrivia.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

// Generated code from Butter Knife. Do not modify!
public class SegmentActivity$VHItem$$ViewInjector<T extends com.garrivia.android.ui.SegmentActivity.VHItem> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.icon1, "field 'mDifficulty'");
    target.mDifficulty = finder.castView(view, android.R.id.icon1, "field 'mDifficulty'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mTitle'");
    target.mTitle = finder.castView(view, android.R.id.text1, "field 'mTitle'");
  }

  @Override public void reset(T target) {
    target.mDifficulty = null;
    target.mTitle = null;
  }
}
