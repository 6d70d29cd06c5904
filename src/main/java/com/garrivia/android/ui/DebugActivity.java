package com.garrivia.android.ui;

import android.os.Bundle;

import com.garrivia.android.R;

/**
 * Shows the debug preferences of DebugFragment as the main content.
 */
public class DebugActivity extends BaseActivity
{
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Display the fragment as the main content.
        getFragmentManager().beginTransaction().replace( android.R.id.content, new DebugFragment() ).commit();
    }

    @Override
    protected String getScreenName()
    {
        return getString( R.string.screen_name_debug );
    }
}
