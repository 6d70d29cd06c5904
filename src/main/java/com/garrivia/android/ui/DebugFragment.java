/*
 * Builds a preference screen from XML resources and keeps each listed preference's summary showing
 * its current value. Below API 11, or without an extra-large screen, onCreate stacks the general,
 * notification and data-sync resources into one list, with a category header before the last two.
 * Elsewhere this fragment adds nothing, and the three nested fragments each load one resource on
 * their own. All paths share the single static listener, which bindSummaryToValue installs and
 * then calls once so summaries are correct before any change.
 */
package com.garrivia.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.garrivia.android.R;

/**
 * A {@link PreferenceFragment} that presents a set of application settings. On
 * older or smaller devices, all settings are presented as a single list.
 */
public class DebugFragment extends PreferenceFragment {

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private static Preference.OnPreferenceChangeListener preferenceChangeListener =
            new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    // Turning the value into text first lets this work for every preference type;
                    // the ListPreference branch then maps that stored value back to its display
                    // label.
                    String stringValue = value.toString();

                    if (preference instanceof ListPreference) {
                        // For list preferences, look up the correct display value in
                        // the preference's 'entries' list.
                        ListPreference listPreference = (ListPreference) preference;
                        // An index of -1 means the value matches no entry value, and the ternary
                        // then sets the summary to null instead of reading entries[-1].
                        int index = listPreference.findIndexOfValue(stringValue);

                        // Set the summary to reflect the new value.
                        preference.setSummary(
                                index >= 0
                                        ? listPreference.getEntries()[index]
                                        : null);

                    } else {
                        // For all other preferences, set the summary to the value's
                        // simple string representation.
                        preference.setSummary(stringValue);
                    }
                    // Returning true lets the preference store the new value; returning false
                    // would veto the change.
                    return true;
                }
            };

    /**
     * Determines whether the simplified settings UI should be shown. This is
     * true if we are on a pre-Honeycomb device, or if the device does not have
     * an extra-large screen.
     */
    private static boolean isLegacyLayout(Context context) {
        // Legacy means one combined list, chosen for any device below API 11 or any screen size
        // bucket below extra-large. For example, a large tablet on API 21 counts as legacy, while
        // an extra-large tablet on API 14 does not.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) || !isExtraLargeScreen(context);
    }

    /**
     * Checks if the device is sized as an extra-large device.
     *
     * @return {@code true} if the screen size is at least
     * {@code Configuration.SCREENLAYOUT_SIZE_XLARGE}, {@code false} otherwise.
     */
    private static boolean isExtraLargeScreen(Context context) {
        // screenLayout also packs other layout flags, so it is masked down to its size bits before
        // the comparison.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Binds a preference's summary to its value. More specifically, when the
     * preference's value is changed, its summary (line of text below the
     * preference title) is updated to reflect the value. The summary is also
     * immediately updated upon calling this method.
     *
     * @see #preferenceChangeListener
     */
    private static void bindSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Trigger the listener immediately with the preference's
        // current value.
        preferenceChangeListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are added only after super.onCreate, which sets up the preference manager
        // these calls write into.
        addPreferenceCategories();
    }

    /**
     * Decide which preference categories to show based off the layout size of
     * the system.
     */
    private void addPreferenceCategories() {
        // Everything below runs only for the legacy layout; otherwise the screen stays empty here.
        // Each addPreferencesFromResource appends to the current screen, so a header must be added
        // before its resource to sit above that group's items.
        if (isLegacyLayout(getActivity())) {
            // Add 'general' preferences.
            addPreferencesFromResource(R.xml.pref_general);

            // Add 'notifications' preferences, and a corresponding header.
            PreferenceCategory fakeHeader = new PreferenceCategory(getActivity());
            fakeHeader.setTitle(R.string.pref_header_notifications);
            getPreferenceScreen().addPreference(fakeHeader);
            addPreferencesFromResource(R.xml.pref_notification);

            // Add 'data and sync' preferences, and a corresponding header.
            fakeHeader = new PreferenceCategory(getActivity());
            fakeHeader.setTitle(R.string.pref_header_data_sync);
            getPreferenceScreen().addPreference(fakeHeader);
            addPreferencesFromResource(R.xml.pref_data_sync);

            // Bind the summaries of the preferences to their values.
            bindSummaryToValue(findPreference("example_text"));
            // Each key must exist in one of the resources loaded above, because findPreference
            // returns null for an unknown key and the binding then calls methods on it. Each bound
            // value must also be stored as a string, because the first read uses getString.
            bindSummaryToValue(findPreference("example_list"));
            bindSummaryToValue(findPreference("notifications_new_message_ringtone"));
            bindSummaryToValue(findPreference("sync_frequency"));
        }
    }

    /**
     * This fragment shows data and sync preferences only.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class DataSyncPreferenceFragment extends PreferenceFragment {

        /** {@inheritDoc} */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The resource is loaded first so that findPreference below can find sync_frequency.
            addPreferencesFromResource(R.xml.pref_data_sync);

            // Bind the summary of the preference to its value.
            bindSummaryToValue(findPreference("sync_frequency"));
        }
    }

    /**
     * This fragment shows general preferences only.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class GeneralPreferenceFragment extends PreferenceFragment {

        /** {@inheritDoc} */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_general);

            // Bind the summaries of the preferences to their values.
            bindSummaryToValue(findPreference("example_text"));
            bindSummaryToValue(findPreference("example_list"));
        }
    }

    /**
     * This fragment shows notification preferences only.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static class NotificationPreferenceFragment extends PreferenceFragment {

        /** {@inheritDoc} */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_notification);

            // Bind the summary of the preference to its value.
            bindSummaryToValue(findPreference("notifications_new_message_ringtone"));

        }
    }
}
