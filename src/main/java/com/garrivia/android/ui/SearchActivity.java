/*
 * Search screen that handles search and view intents, showing either an empty state or a results
 * list in a container below a toolbar that hosts the search bar. A search intent runs the query
 * against the application's trail repository, records it as a recent suggestion and swaps the
 * container content. A view intent carries a segment's type and id, which go back to the caller as
 * the activity result before the activity finishes. The results list, its adapter and the empty
 * view are created on first need and reused for later queries, which arrive through onNewIntent.
 */
package com.garrivia.android.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.content.RecentSearchQueryProvider;
import com.garrivia.android.ui.model.Result;
import com.garrivia.android.ui.widget.EmptyState;
import com.garrivia.android.util.DifficultyResources;

import java.util.List;

public class SearchActivity extends SearchToolbarActivity
{
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.container)
    FrameLayout mContainer;
    private SearchAdapter adapter;
    private EmptyState emptyState;
    private RecyclerView resultsView;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_search );
        // Must run before the toolbar and container are touched, since those fields stay null
        // until injected.
        ButterKnife.inject( this );
        setSupportActionBar( mToolbar );
        // The parent class supplies the search bar view, and the toolbar shows it in place of a
        // title.
        mToolbar.addView( getSearchBarView() );
        getSupportActionBar().setDisplayShowTitleEnabled( false );
        getSupportActionBar().setBackgroundDrawable( new ColorDrawable( getResources().getColor( R.color.background_search ) ) );
        getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        // Runs last because handling a search needs the injected container and the search bar
        // already in place.
        handleIntent( getIntent() );
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onDestroy()
    {
        // Clears the injected view fields before the activity is torn down.
        ButterKnife.reset( this );
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        switch( item.getItemId() )
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
            {
                // Navigates to the parent activity declared for this one rather than simply
                // finishing.
                android.support.v4.app.NavUtils.navigateUpFromSameTask( this );
                return true;
            }
            default:
                return super.onOptionsItemSelected( item );
        }
    }

    @Override
    protected void onNewIntent( Intent intent )
    {
        // Storing the new intent makes later getIntent calls see this search instead of the one
        // that first launched the activity.
        setIntent( intent );
        handleIntent( intent );
    }

    /**
     * Uses the same SEGMENT_TYPE and SEGMENT_ID extra keys as the result-list rows, so a caller
     * reads either source the same way.
     */
    void sendResult( final int type, final int id )
    {
        // Set the result to be delivered.
        final Intent result = new Intent();
        result.putExtra( "SEGMENT_TYPE", type );
        result.putExtra( "SEGMENT_ID", id );
        setResult( RESULT_OK, result );
        finish();
    }

    private void saveRecentSearch( final String query )
    {
        // The authority must match the suggestions provider's declared authority; SettingsActivity
        // clears history through the same one, and the null second line stores no extra text.
        final SearchRecentSuggestions suggestions = new SearchRecentSuggestions( this, "com.garrivia.android.content.RecentSearchQueryProvider", RecentSearchQueryProvider.DATABASE_MODE_QUERIES );
        suggestions.saveRecentQuery( query, null );
    }

    private void handleIntent( Intent intent )
    {
        if( Intent.ACTION_VIEW.equals( intent.getAction() ) )
        {
            final String data = intent.getStringExtra( "intent_extra_data_key" );
            // Example: data "7,42" becomes the JSON text "[7,42]", which parses to [7, 42], so
            // sendResult gets type 7 and id 42; the data must hold at least two integers.
            final List<Integer> json = new Gson().fromJson( "[" + data + "]", new IntegerListTypeToken( this ).getType() );
            sendResult( json.get( 0 ), json.get( 1 ) );
        }
        if( Intent.ACTION_SEARCH.equals( intent.getAction() ) )
        {
            final String query = intent.getStringExtra( SearchManager.QUERY );
            // Posting defers the SearchQueryAction until the search view's message queue reaches
            // it, after the current work finishes.
            searchView.post( new SearchQueryAction( this, query ) );
            final List<Result> results = ((Application)getApplication()).getTrailRepository().searchSegments( query );
            saveRecentSearch( query );
            // Whatever the previous search showed is removed first, so the container ends up
            // holding exactly one child.
            mContainer.removeAllViews();
            if( results.isEmpty() )
            {
                mContainer.addView( getEmptyView() );
            }
            else
            {
                mContainer.addView( getResultsView() );
                // getResultsAdapter must run before the adapter field is read on the next line,
                // because it creates the adapter on first use.
                getResultsAdapter().setResults( results );
                resultsView.setAdapter( adapter );
            }
        }
    }

    /**
     * Created once and kept, so each later query hands its results to the same adapter.
     */
    private SearchAdapter getResultsAdapter()
    {
        if( adapter == null )
        {
            adapter = new SearchAdapter( this );
        }
        return adapter;
    }

    /**
     * Built once and reused, showing a white search icon with the no-results text.
     */
    private EmptyState getEmptyView()
    {
        if( emptyState == null )
        {
            emptyState = new EmptyState( this, R.drawable.ic_search_white_48dp, Color.WHITE, R.string.no_results );
        }
        return emptyState;
    }

    private RecyclerView getResultsView()
    {
        // Built once and re-added after removeAllViews detaches it, so its layout manager and
        // divider are set only here.
        if( resultsView == null )
        {
            resultsView = new RecyclerView( this );
            resultsView.setLayoutManager( new LinearLayoutManager( this ) );
            resultsView.addItemDecoration( new DividerItemDecoration( this, LinearLayoutManager.VERTICAL, 1, 0 ) );
        }
        return resultsView;
    }

    @Override
    protected String getScreenName()
    {
        // Name reported by BaseActivity's screen-view hit on each resume.
        return getString( R.string.screen_name_search );
    }

    /**
     * Holder for a search result row; bind writes every view each time because holders are reused
     * for other results.
     */
    static class VHItem extends RecyclerView.ViewHolder
    {
        @InjectView(android.R.id.icon1)
        ImageView mDifficulty;
        @InjectView(android.R.id.text2)
        TextView mLocation;
        @InjectView(android.R.id.text1)
        TextView mTitle;
        @InjectView(android.R.id.icon2)
        ImageView mType;

        public VHItem( View itemView )
        {
            super( itemView );
            ButterKnife.inject( this, itemView );
            mDifficulty.setVisibility( View.VISIBLE );
        }

        public void bind( final Result result )
        {
            // Title and location may contain HTML markup, which fromHtml renders as styled text.
            mTitle.setText( Html.fromHtml( result.getTitle() ) );
            // Location text is set only when present and the view is hidden otherwise, so stale
            // text from a reused row never shows.
            if( result.getLocation() != null )
            {
                mLocation.setText( Html.fromHtml( result.getLocation() ) );
            }
            mLocation.setVisibility( result.getLocation() == null ? View.GONE : View.VISIBLE );
            mDifficulty.setImageResource( DifficultyResources.getDifficultyIcon( result.getDifficulty() ) );
            // Type 0 gets the map icon, and any other type hides it.
            final boolean isRoute = result.getType() == 0;
            if( isRoute )
            {
                mType.setImageResource( R.drawable.ic_map_grey600_24dp );
            }
            mType.setVisibility( isRoute ? View.VISIBLE : View.GONE );
        }
    }

    static class VHHeader extends RecyclerView.ViewHolder
    {
        final SearchActivity activity;
        @InjectView(R.id.count)
        TextView mCount;

        public VHHeader( SearchActivity activity, View itemView )
        {
            super( itemView );
            this.activity = activity;
            ButterKnife.inject( this, itemView );
        }

        public void setCount( final int count )
        {
            // Concatenation makes a String, because passing the bare int would make setText look
            // it up as a string resource id.
            mCount.setText( "" + count );
        }
    }
}
