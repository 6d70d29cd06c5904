/*
 * Keeps a list preference's summary showing the display entry for its newly chosen value.
 */
package com.garrivia.android.ui;

import android.preference.ListPreference;
import android.preference.Preference;

final class PreferenceSummaryUpdater implements Preference.OnPreferenceChangeListener{
	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		String stringValue = value.toString();

		if (preference instanceof ListPreference) {
			ListPreference listPreference = (ListPreference) preference;
			// For a value with no matching entry the index is -1, and the summary is cleared to
			// null.
			int index = listPreference.findIndexOfValue(stringValue);

			// Set the summary to reflect the new value.
			preference.setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

		}

		// Returning true lets the change be saved; preferences that are not lists keep their
		// summary as it was.
		return true;
	}
}
