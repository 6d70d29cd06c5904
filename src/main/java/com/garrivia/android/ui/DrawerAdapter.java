/*
 * Feeds the navigation drawer list from the fragment's drawerItems, with one extra spacer row at
 * position 6. Positions after the spacer shift down by one to reach the right item, and the spacer
 * gets its own view type so ListView never hands it back as a recycled item view.
 */
package com.garrivia.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

class DrawerAdapter extends BaseAdapter {
	final NavigationDrawerFragment fragment;
	private final Context context;
	private View spacerView;

	public DrawerAdapter(NavigationDrawerFragment fragment, Context context){
		super();
		this.fragment = fragment;
		this.context = context;
	}

	private View getSpacerView(){
		if (spacerView == null) {
			spacerView = new View(this.context);
			// Created once and reused; its height is read from the fragment the first time, so
			// later changes to listHeight don't reach it.
			spacerView.setMinimumHeight(fragment.listHeight);
		}
		return spacerView;
	}

	public DrawerItem getDrawerItem(int position) {
		// Skips the spacer slot: with items a0..a8, position 7 gives index 6 (a6) and position 5
		// gives a5.
		return fragment.drawerItems.get(position >= 6 ? position - 1 : position);
	}

	@Override
	public int getCount() {
		// One extra row for the spacer, but an empty list shows nothing, not a lone spacer.
		return fragment.drawerItems.isEmpty() ?  0 : fragment.drawerItems.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return getDrawerItem(position);
	}

	@Override
	public long getItemId(int position) {
		return getDrawerItem(position).getId();
	}

	public boolean isEnabled(int position) {
		// Only item rows can be clicked; the spacer row cannot.
		return getItemViewType(position) == 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View result;
		if (getItemViewType(position) == 1) {
			result = getSpacerView();
		} else {
			NavigationDrawerFragment.DrawerItemView itemView;
			if (convertView == null) {
				itemView = new NavigationDrawerFragment.DrawerItemView(this.fragment, this.context);
				result = itemView;
			} else {
				// Safe to cast because recycled views arrive only for the same view type, and type
				// 0 is always a DrawerItemView.
				itemView = (NavigationDrawerFragment.DrawerItemView) convertView;
				result = itemView;
			}
			itemView.bind(getDrawerItem(position));
		}

		return result;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 6 ? 1 : 0;
	}
}
