/*
 * Binds an ActionButton's four child views: inject looks each one up by id in the source, casts it
 * to the field's type and stores it on the target, and reset clears those fields.
 */
package com.garrivia.android.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

public class ActionButton$$ViewInjector<T extends ActionButton> implements Injector<T> {
  /**
   * Each lookup is required, so the layout must contain content, icon, selected_icon and text; the
   * quoted string names the field when a lookup fails.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.selected_icon, "field 'selectedIcon'");
    target.selectedIcon = finder.castView(view, R.id.selected_icon, "field 'selectedIcon'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.content = null;
    target.icon = null;
    target.selectedIcon = null;
    target.text = null;
  }
}
