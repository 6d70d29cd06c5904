/*
 * Finds the divider, both icons, the label and the selected-state icon of one drawer row by id in
 * source and stores each in the row's fields; findRequiredView fails if any of the five is
 * missing. reset sets all five back to null.
 */
package com.garrivia.android.ui;

import android.view.View;

import com.garrivia.android.R;

public class NavigationDrawerFragment$DrawerItemView$$ViewInjector<T extends com.garrivia.android.ui.NavigationDrawerFragment.DrawerItemView> implements butterknife.ButterKnife.Injector<T> {

  @Override
  public void inject(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is kept as a plain View, so it is stored without a cast.
    target.divider = view;
    view = finder.findRequiredView(source, android.R.id.icon1, "field 'icon1'");
    target.icon1 = finder.castView(view, android.R.id.icon1, "field 'icon1'");
    view = finder.findRequiredView(source, android.R.id.icon2, "field 'icon2'");
    target.icon2 = finder.castView(view, android.R.id.icon2, "field 'icon2'");
    view = finder.findRequiredView(source, android.R.id.text1, "field 'label'");
    target.label = finder.castView(view, android.R.id.text1, "field 'label'");
    view = finder.findRequiredView(source, android.R.id.selectedIcon, "field 'selectedIcon'");
    target.selectedIcon = finder.castView(view, android.R.id.selectedIcon, "field 'selectedIcon'");
  }

  @Override
  public void reset(T target) {
    target.divider = null;
    target.icon1 = null;
    target.icon2 = null;
    target.label = null;
    target.selectedIcon = null;
  }

}
