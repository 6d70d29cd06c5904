package com.garrivia.android.ui;

/**
 * Hooks the drawer's selection actions call; onMapTypeSelected receives a GoogleMap map type
 * constant.
 */
public interface NavigationDrawerCallbacks {
	void onMapTypeSelected(int mapType);
	void onRiddenSelected();
	void onFavoritesSelected();
	void onWishlistSelected();
	void onRoutesSelected();
}
