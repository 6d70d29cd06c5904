/*
 * Binds the difficulty text, difficulty image and details grid of SegmentDetails to their views,
 * throwing with the quoted field name if one is missing or of the wrong type. reset clears all
 * three fields.
 */
package com.garrivia.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garrivia.android.R;

public class SegmentDetails$$ViewInjector<T extends com.garrivia.android.ui.widget.SegmentDetails> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.difficulty_description, "field 'difficultyDescription'");
    target.difficultyDescription = finder.castView(view, R.id.difficulty_description, "field 'difficultyDescription'");
    view = finder.findRequiredView(source, R.id.difficulty_image, "field 'difficultyImage'");
    target.difficultyImage = finder.castView(view, R.id.difficulty_image, "field 'difficultyImage'");
    // The id is details but the field is layout; the quoted name is the field's, so an error
    // message names layout.
    view = finder.findRequiredView(source, R.id.details, "field 'layout'");
    target.layout = finder.castView(view, R.id.details, "field 'layout'");
  }

  @Override public void reset(T target) {
    target.difficultyDescription = null;
    target.difficultyImage = null;
    target.layout = null;
  }
}
