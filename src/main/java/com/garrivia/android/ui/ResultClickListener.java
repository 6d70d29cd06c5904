package com.garrivia.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResultClickListener implements View.OnClickListener
{
    final CheckableItemViewHolder holder;
    final ResultsAdapter adapter;

    ResultClickListener( final ResultsAdapter adapter, final CheckableItemViewHolder holder )
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick( View v )
    {
        final Intent result = new Intent();
        // The row's position is read at tap time, so rows moved by a deletion return their own item.
        result.putExtra( "SEGMENT_ID", adapter.results.get( holder.getAdapterPosition() ).getId() );
        result.putExtra( "SEGMENT_TYPE", adapter.results.get( holder.getAdapterPosition() ).getType() );
        adapter.activity.setResult( Activity.RESULT_OK, result );
        adapter.activity.finish();
    }

}
