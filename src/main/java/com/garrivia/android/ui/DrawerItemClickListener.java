/*
 * Forwards each drawer row click to the fragment's selectItem, passing the row's position and its
 * id.
 */
package com.garrivia.android.ui;

import android.view.View;
import android.widget.AdapterView;

class DrawerItemClickListener implements AdapterView.OnItemClickListener{
	final NavigationDrawerFragment fragment;
	DrawerItemClickListener(NavigationDrawerFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		this.fragment.selectItem(position, id);
	}
}
