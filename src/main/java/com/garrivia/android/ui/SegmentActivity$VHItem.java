package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.util.DifficultyResources;

class SegmentActivity$VHItem extends RecyclerView.ViewHolder
{
    final SegmentActivity activity;
    @InjectView(android.R.id.icon1)
    ImageView mDifficulty;
    @InjectView(android.R.id.text1)
    TextView mTitle;

    /**
     * Keeps the activity so bound rows can reach it; the difficulty icon is forced visible.
     */
    public SegmentActivity$VHItem( SegmentActivity activity, View itemView )
    {
        super( itemView );
        this.activity = activity;
        ButterKnife.inject( this, itemView );
        mDifficulty.setVisibility( View.VISIBLE );
    }

    /**
     * Titles may contain HTML, so they are rendered through Html.fromHtml.
     */
    public void bind( final BasicTrail basicTrail )
    {
        mTitle.setText( Html.fromHtml( basicTrail.getTitle() ) );
        mDifficulty.setImageResource( DifficultyResources.getDifficultyIcon( basicTrail.getDifficulty() ) );
    }
}
