package com.garrivia.android.ui;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.garrivia.android.R;

/**
 * The settings screen's preferences from R.xml.pref_settings; the unit system's summary shows the
 * chosen entry.
 */
public class SettingsFragment extends PreferenceFragment
{
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        addPreferencesFromResource( R.xml.pref_settings );

        // Set the listener to watch for value changes, then call it once with the current value so
        // the summary is right before any change.
        final Preference unitSystem = findPreference( "unit_system" );
        final PreferenceSummaryUpdater summaryUpdater = new PreferenceSummaryUpdater();
        unitSystem.setOnPreferenceChangeListener( summaryUpdater );
        summaryUpdater.onPreferenceChange( unitSystem, PreferenceManager.getDefaultSharedPreferences( unitSystem.getContext() ).getString( unitSystem.getKey(), "" ) );
    }
}
