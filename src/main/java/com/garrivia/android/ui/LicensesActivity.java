/*
 * Shows a web view filled with the licenses page bundled in the app's assets.
 */
package com.garrivia.android.ui;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;

/**
 * Shows the licenses in a dedicated activity.
 */
public class LicensesActivity extends android.support.v7.app.AppCompatActivity {

    @InjectView(R.id.web_view)
    WebView webView;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        // Injection must come after setContentView, because it looks up R.id.web_view in the
        // inflated layout; webView is null until then.
        ButterKnife.inject(this);

        webView.loadUrl("file:///android_asset/licenses.html");
    }

    /** {@inheritDoc} */
    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        super.onDestroy();
    }
}
