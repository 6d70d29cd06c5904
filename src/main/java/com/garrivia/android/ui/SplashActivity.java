/*
 * Launch screen that checks for Google Play services and then either opens MapActivity at once or
 * shows a loading message while a FontLoadFragment runs. The map opens directly only when the
 * repository already has trails and no load fragment exists. Otherwise the splash layout appears
 * and a load fragment is added, unless one is already registered under its tag. onComplete, the
 * LoadCallback method, also opens the map.
 */
package com.garrivia.android.ui;

import android.app.Fragment;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.loader.LoadCallback;

public class SplashActivity extends BaseActivity implements LoadCallback
{
    /**
     * Returns true only when Play services report success; a resolvable error shows one
     * dialog, guarded by tag against duplicates, and any other error closes the app with a
     * message.
     */
    private boolean checkPlayServices()
    {
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable( this );
        if( result != ConnectionResult.SUCCESS )
        {
            if( googleAPI.isUserResolvableError( result ) )
            {
                if( getFragmentManager().findFragmentByTag( "GooglePlayServicesErrorDialog" ) == null )
                {
                    final StatusErrorDialogFragment errorDialogFragment = StatusErrorDialogFragment.newInstance( result );
                    errorDialogFragment.show( getFragmentManager(), "GooglePlayServicesErrorDialog" );
                }
            }
            else
            {
                Toast.makeText( this, R.string.unsupported_device, Toast.LENGTH_LONG ).show();
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Finishing removes the splash from the back stack, so Back from the map does not return here.
     */
    private void openMap()
    {
        final Intent intent = new Intent( this, MapActivity.class );
        startActivity( intent );
        finish();
    }

    @Override
    public void onComplete( Void result )
    {
        openMap();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, so coming back from the Play services dialog checks again.
        if( checkPlayServices() )
        {
            Fragment fragment = getFragmentManager().findFragmentByTag( FontLoadFragment.TAG );
            // A running load fragment takes priority: while it exists the map waits for
            // onComplete, even if trails are already stored.
            if( fragment == null && ((Application)getApplication()).getTrailRepository().hasTrails() )
            {
                openMap();
            }
            else
            {
                TextView progress = (TextView) findViewById( R.id.loading_msg );
                // findViewById returns null until the splash layout is set, so the layout and its
                // message are set only on the first pass; the message reads loading on the first
                // run and updating otherwise.
                if( progress == null )
                {
                    setContentView( R.layout.activity_splash );
                    progress = (TextView) findViewById( R.id.loading_msg );
                    progress.setText( ((Application)getApplication()).isFirstRun() ? R.string.loading : R.string.updating );
                }
                // Because of the tag lookup above, repeated resumes never add a second load
                // fragment.
                if( fragment == null )
                {
                    fragment = FontLoadFragment.newInstance();
                    // Added without a container, so the fragment has no view of its own.
                    getFragmentManager().beginTransaction().add( fragment, FontLoadFragment.TAG ).commit();
                }
            }
        }
    }

    @Override
    protected String getScreenName()
    {
        return getString( R.string.screen_name_splash );
    }
}
