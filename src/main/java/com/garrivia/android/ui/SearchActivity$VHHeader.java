package com.garrivia.android.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;

class SearchActivity$VHHeader extends RecyclerView.ViewHolder
{
    final SearchActivity activity;
    @InjectView(R.id.count)
    TextView mCount;

    public SearchActivity$VHHeader( SearchActivity activity, View itemView )
    {
        super( itemView );
        this.activity = activity;
        ButterKnife.inject( this, itemView );
    }

    /**
     * Concatenating with an empty string forces the int to text, since setText(int) would look it
     * up as a string resource id.
     */
    public void setCount( final int count )
    {
        mCount.setText( "" + count );
    }
}
