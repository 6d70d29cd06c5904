/*
 * RecyclerView adapter for MySegmentsActivity's result list. Each row is a swipe container holding
 * a two-line item with a difficulty icon, a title, an optional location and a map icon for type 0.
 * A row shows as checked when the activity's selected items contain its result. Tapping the row
 * returns that result to the caller and finishes, while tapping the icon or long-pressing toggles
 * selection. The listeners reach the activity and the list through this adapter's package-visible
 * fields.
 */
package com.garrivia.android.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garrivia.android.R;
import com.garrivia.android.ui.model.Result;
import com.garrivia.android.util.DifficultyResources;

import java.util.List;

public class ResultsAdapter extends RecyclerView.Adapter
{
    final MySegmentsActivity activity;
    private final TypedValue selectableBackground = new TypedValue();
    private int backgroundResId;
    /**
     * Holds the caller's list itself, not a copy; the listeners look items up in it by adapter
     * position.
     */
    List<Result> results;

    public ResultsAdapter( MySegmentsActivity activity, Context context, List results )
    {
        this.activity = activity;
        context.getTheme().resolveAttribute( R.attr.selectableItemBackground, selectableBackground, true );
        backgroundResId = selectableBackground.resourceId;
        this.results = results;
    }

    @Override
    public int getItemCount()
    {
        return results.size();
    }

    public CheckableItemViewHolder createHolder( final ViewGroup parent, int viewType )
    {
        // The container is inflated unattached, since RecyclerView attaches rows itself, and the
        // item layout is then inflated straight into it.
        RelativeLayout container = (RelativeLayout) LayoutInflater.from( parent.getContext() ).inflate( R.layout.swipe_container, parent, false );
        final View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.abc_search_dropdown_item_icons_2line, container, true );
        return new CheckableItemViewHolder( this, container, view );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( final ViewGroup parent, int viewType )
    {
        return createHolder( parent, viewType );
    }

    public void bindItem( final com.garrivia.android.ui.CheckableItemViewHolder holder, final int position )
    {
        final Result item = results.get( position );
        holder.uncheckedIcon = DifficultyResources.getDifficultyIcon( item.getDifficulty() );
        // Checked state is read from the activity's selection on every bind, so a recycled holder
        // shows the state of its new item.
        holder.setChecked( activity.selectedItems.contains( item ) );
        holder.titleView.setText( item.getTitle() );
        holder.subtitleView.setText( item.getLocation() );
        holder.iconView.setVisibility( View.VISIBLE );
        // A result with no location hides the subtitle line, leaving a single-line row.
        holder.subtitleView.setVisibility( item.getLocation() == null ? View.GONE : View.VISIBLE );
        final boolean isRoute = item.getType() == 0;
        // Visibility is set on every bind because a reused holder may still show the icon from an
        // earlier route row.
        holder.trailingIconView.setVisibility( isRoute ? View.VISIBLE : View.GONE );
        if( isRoute )
        {
            holder.trailingIconView.setImageResource( R.drawable.ic_map_grey600_24dp );
        }

        // Listeners are rebuilt on every bind so the captured holder matches the current row.
        holder.contentView.setOnClickListener( new ResultClickListener( this, holder ) );
        holder.iconView.setOnClickListener( new SelectClickListener( this, holder ) );
        holder.contentView.setOnLongClickListener( new SelectLongClickListener( this, holder ) );
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
    {
        // The cast holds because onCreateViewHolder only ever creates CheckableItemViewHolder
        // rows.
        bindItem( (CheckableItemViewHolder)holder, position );
    }
}
