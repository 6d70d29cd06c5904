package com.garrivia.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ResultClickListener implements View.OnClickListener
{
    final int position;
    final ResultsAdapter adapter;

    ResultClickListener( final ResultsAdapter adapter, final int position )
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick( View v )
    {
        final Intent result = new Intent();
        // The position is captured at bind time, so it assumes the list has not changed since.
        result.putExtra( "SEGMENT_ID", adapter.results.get( position ).getId() );
        result.putExtra( "SEGMENT_TYPE", adapter.results.get( position ).getType() );
        adapter.activity.setResult( Activity.RESULT_OK, result );
        adapter.activity.finish();
    }

}
