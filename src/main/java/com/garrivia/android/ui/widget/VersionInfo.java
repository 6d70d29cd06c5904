package com.garrivia.android.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.garrivia.android.R;

/**
 * The About dialog's content, inflated from view_version_info: the app's version name and version
 * code. The caller reports the About click itself, so the tracker is not used here.
 */
public class VersionInfo extends FrameLayout {

    public VersionInfo(Context context, String versionName, Integer versionCode, Tracker tracker) {
        super(context);
        inflate(getContext(), R.layout.view_version_info, this);

        ((TextView) findViewById(R.id.version_name))
                .setText(getResources().getString(R.string.version_info_name, versionName));
        ((TextView) findViewById(R.id.version_code))
                .setText(getResources().getString(R.string.version_info_code, versionCode));
    }
}
