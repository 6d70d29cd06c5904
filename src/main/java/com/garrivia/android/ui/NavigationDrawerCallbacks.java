package com.garrivia.android.ui;

/**
 * The hosting activity implements these to react to drawer choices.
 */
public interface NavigationDrawerCallbacks {
	void setMapType(int mapType);
	void showRidden();
	void showFavorites();
	void showWishlist();
	void showRoutes();
}
