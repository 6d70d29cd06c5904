/*
 * Base activity that, on each resume, sends a screen-view hit to the application's shared
 * analytics tracker under the name the subclass returns from getScreenName; subclasses can send
 * event hits through the same tracker.
 */
package com.garrivia.android.ui;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garrivia.android.app.Application;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity
{
    protected abstract String getScreenName();

    protected Tracker getTracker()
    {
        return ((Application)getApplication()).getAnalyticsTracker();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        final Tracker tracker = getTracker();
        // The screen name is set before the hit is sent, so this screen-view hit and later hits
        // from the tracker carry it.
        tracker.setScreenName( getScreenName() );
        tracker.send( new HitBuilders.ScreenViewBuilder().build() );
    }

    protected void trackEvent( final String category, final String action )
    {
        final Tracker tracker = getTracker();
        tracker.send( new HitBuilders.EventBuilder().setCategory( "UX" ).setAction( category ).setLabel( action ).build() );
    }
}
