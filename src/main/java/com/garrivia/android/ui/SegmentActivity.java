/*
 * Detail screen for one segment. The launching intent carries the segment's id and type, which the
 * trail repository turns into the segment whose title becomes the activity title. A recycler view
 * with SegmentAdapter and a divider decoration shows the content. The toolbar's share action sends
 * a text built from the segment's alias and records an analytics event. Toggles reported through
 * OnSegmentToggleListener update the repository's segment lists for this segment.
 */
package com.garrivia.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.MapSegment;
import com.garrivia.android.model.MapTrail;
import com.garrivia.android.model.Segment;
import com.garrivia.android.model.Trail;
import com.garrivia.android.ui.widget.OnSegmentToggleListener;
import com.garrivia.android.util.DifficultyResources;

public class SegmentActivity extends BaseActivity implements OnSegmentToggleListener
{
    /**
     * Stays true on a fresh start and is cleared by onRestoreInstanceState, which Android calls
     * only when recreating the activity from saved state.
     */
    boolean firstStart = true;
    Segment segment;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The type is 1 for a MapTrail and 0 for any other MapSegment; onCreate reads both extras back
     * with the same keys.
     */
    public static Intent createIntent( Context context, MapSegment segment )
    {
        final Intent intent = new Intent( context, SegmentActivity.class );
        intent.putExtra( SegmentIntentKeys.SEGMENT_ID_KEY, segment.getId() );
        intent.putExtra( SegmentIntentKeys.SEGMENT_TYPE_KEY, segment instanceof MapTrail ? 1 : 0 );
        return intent;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_segment );
        ButterKnife.inject( this );
        // A missing extra reads as -1.
        final int id = getIntent().getIntExtra( SegmentIntentKeys.SEGMENT_ID_KEY, -1 );
        final int type = getIntent().getIntExtra( SegmentIntentKeys.SEGMENT_TYPE_KEY, -1 );

        // segment must be set here, before the title, share action, screen name and toggle
        // callback use it; getScreenName runs from BaseActivity.onResume, which follows onCreate.
        segment = ((Application)getApplication()).getTrailRepository().getSegment( type, id );
        setTitle( Html.fromHtml( segment.getTitle() ) );

        mRecyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        mRecyclerView.setAdapter( new SegmentAdapter( this ) );
        // 15dp converted to pixels, e.g. 30 px at density 2.0, used both for the start of a section's
        // last divider and the divider inset.
        final int spacing = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics() );
        mRecyclerView.addItemDecoration( new DividerItemDecoration( this, LinearLayoutManager.VERTICAL, new SegmentDividerProvider( this, spacing ), spacing ) );
    }

    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState )
    {
        super.onRestoreInstanceState( savedInstanceState );
        firstStart = false;
    }

    @Override
    protected void onDestroy()
    {
        // Clears the injected recycler view field before teardown.
        ButterKnife.reset( this );
        super.onDestroy();
    }

    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        // Handle item selection
        boolean handled;
        switch( item.getItemId() )
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
            {
                // Up finishes this activity, returning to whichever screen started it, rather than
                // navigating to a declared parent.
                finish();
                handled = true;
                break;
            }
            case R.id.action_share:
            {
                final ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from( this );
                builder.setType( "text/plain" );
                // Passing the title through fromHtml and then toString strips the markup, giving a
                // plain-text subject.
                builder.setSubject( Html.fromHtml( segment.getTitle() ).toString() );

                final String location;
                // A Trail uses the trail template and any other segment uses the route template;
                // both fill in the alias.
                if( segment instanceof Trail )
                {
                    location = getString( R.string.share_template_trail, segment.getAlias() );
                }
                else
                {
                    location = getString( R.string.share_template_route, segment.getAlias() );
                }

                builder.setText( location );
                builder.setChooserTitle( R.string.share_title );
                builder.startChooser();

                // Records a share event labelled trail or route, matching the template chosen
                // above.
                trackEvent( "share", segment instanceof Trail ? "trail" : "route" );
                handled = true;
                break;
            }
            default:
                handled = super.onOptionsItemSelected( item );
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        getMenuInflater().inflate( R.menu.share, menu );
        // Returning true makes the inflated share menu visible.
        return true;
    }

    @Override
    protected String getScreenName()
    {
        // Depends on segment, which onCreate sets before any resume.
        return getString( segment instanceof Trail ? R.string.screen_name_trail : R.string.screen_name_route );
    }

    /**
     * Passes the list type and new state to the repository together with the segment shown here.
     */
    @Override
    public void onSegmentToggled( final int segmentListType, final boolean state )
    {
        ((Application)getApplication()).getTrailRepository().updateSegmentList( segmentListType, segment, state );
    }

    /**
     * Row holder for a basic trail that shows its title, with any markup rendered, and its
     * difficulty icon; the icon is made visible once, at construction.
     */
    static class VHItem extends RecyclerView.ViewHolder
    {
        final SegmentActivity activity;
        @InjectView(android.R.id.icon1)
        ImageView mDifficulty;
        @InjectView(android.R.id.text1)
        TextView mTitle;

        public VHItem( SegmentActivity activity, View itemView )
        {
            super( itemView );
            this.activity = activity;
            ButterKnife.inject( this, itemView );
            mDifficulty.setVisibility( View.VISIBLE );
        }

        public void bind( final BasicTrail basicTrail )
        {
            mTitle.setText( Html.fromHtml( basicTrail.getTitle() ) );
            mDifficulty.setImageResource( DifficultyResources.getDifficultyIcon( basicTrail.getDifficulty() ) );
        }
    }
}
