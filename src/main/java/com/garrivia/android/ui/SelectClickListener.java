/*
 * Forwards a tap on a result row's icon, wired up by ResultsAdapter.bindItem, to the activity's
 * toggleSelection with the holder it was built for.
 */
package com.garrivia.android.ui;

import android.view.View;

class SelectClickListener implements View.OnClickListener
{
    final CheckableItemViewHolder holder;
    final ResultsAdapter adapter;

    SelectClickListener( ResultsAdapter adapter, CheckableItemViewHolder holder )
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick( View v )
    {
        adapter.activity.toggleSelection( holder );
    }
}
