/*
 * Settings screen that shows SettingsFragment as its whole content. When it is started or
 * re-delivered with a delete action, it asks through SearchHistoryDialogFragment whether to clear
 * search history. As the SearchHistoryDialogListener, only its positive callback acts, clearing
 * the saved queries.
 */
package com.garrivia.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;

import com.garrivia.android.R;
import com.garrivia.android.content.RecentSearchQueryProvider;

public class SettingsActivity extends BaseActivity implements SearchHistoryDialogListener
{
    private void handleIntent( Intent intent )
    {
        if( Intent.ACTION_DELETE.equals( intent.getAction() ) )
        {
            // The tag names the dialog in the support fragment manager, which is separate from the
            // framework manager that holds the settings fragment.
            new SearchHistoryDialogFragment().show( getSupportFragmentManager(), "ClearHistoryDialogFragment" );
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // Display the fragment as the main content.
        getFragmentManager().beginTransaction().replace( android.R.id.content, new SettingsFragment() ).commit();
        handleIntent( getIntent() );
    }

    @Override
    protected String getScreenName()
    {
        return getString( R.string.screen_name_settings );
    }

    @Override
    protected void onNewIntent( Intent intent )
    {
        // Keeps getIntent current, so a delete request that reaches an already running instance
        // still shows the dialog.
        setIntent( intent );
        handleIntent( intent );
    }

    /**
     * The dialog's clear button clears all saved search queries, using the same provider authority
     * as SearchActivity.
     */
    @Override
    public void onDialogPositiveClick( android.support.v4.app.DialogFragment fragment )
    {
        final SearchRecentSuggestions suggestions = new SearchRecentSuggestions( this, "com.garrivia.android.content.RecentSearchQueryProvider", RecentSearchQueryProvider.DATABASE_MODE_QUERIES );
        suggestions.clearHistory();
    }

    /**
     * Declining leaves the search history untouched.
     */
    @Override
    public void onDialogNegativeClick( android.support.v4.app.DialogFragment fragment )
    {

    }
}
