/*
 * Binds and unbinds the licenses activity's single web view. inject looks up R.id.web_view, which
 * must be present, and casts it into webView; reset clears the field again.
 */
package com.garrivia.android.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

public class LicensesActivity$$ViewInjector<T extends LicensesActivity> implements Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    }

    @Override
    public void reset(T target) {
        target.webView = null;
    }
}
