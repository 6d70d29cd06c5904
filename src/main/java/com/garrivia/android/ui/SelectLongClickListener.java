/*
 * Forwards a long press on a result row to the activity's toggleSelection. Returning true consumes
 * the press, so no ordinary click follows it.
 */
package com.garrivia.android.ui;

import android.view.View;

class SelectLongClickListener implements View.OnLongClickListener
{
    final CheckableItemViewHolder holder;
    final ResultsAdapter adapter;

    SelectLongClickListener( ResultsAdapter adapter, CheckableItemViewHolder holder )
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick( View v )
    {
        adapter.activity.toggleSelection( holder );
        return true;
    }
}
