/*
 * Binds the drawer layout and toolbar shared by every MainActivity subclass. Both views are
 * required, and reset sets both to null so the activity holds no view references after teardown.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void reset(T target) {
        target.mDrawerLayout = null;
        target.mToolbar = null;
    }
}
