package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.ui.model.Result;
import com.garrivia.android.util.DifficultyResources;

class SearchActivity$VHItem extends RecyclerView.ViewHolder
{
    @InjectView(android.R.id.icon1)
    ImageView mDifficulty;
    @InjectView(android.R.id.text2)
    TextView mLocation;
    @InjectView(android.R.id.text1)
    TextView mTitle;
    @InjectView(android.R.id.icon2)
    ImageView mType;

    /**
     * The difficulty icon is always shown for search rows.
     */
    public SearchActivity$VHItem( View itemView )
    {
        super( itemView );
        ButterKnife.inject( this, itemView );
        mDifficulty.setVisibility( View.VISIBLE );
    }

    /**
     * Title and location may carry HTML markup, so both go through Html.fromHtml.
     */
    public void bind( final Result result )
    {
        mTitle.setText( Html.fromHtml( result.getTitle() ) );
        // Location text is only set when present; the view is hidden otherwise so recycled rows do
        // not show stale text.
        if( result.getLocation() != null )
        {
            mLocation.setText( Html.fromHtml( result.getLocation() ) );
        }
        mLocation.setVisibility( result.getLocation() == null ? View.GONE : View.VISIBLE );
        mDifficulty.setImageResource( DifficultyResources.getDifficultyIcon( result.getDifficulty() ) );
        // Only type 0 results get the map icon; other types hide the trailing icon.
        final boolean hasPath = result.getType() == 0;
        if( hasPath )
        {
            mType.setImageResource( R.drawable.ic_map_grey600_24dp );
        }
        mType.setVisibility( hasPath ? View.VISIBLE : View.GONE );
    }
}
