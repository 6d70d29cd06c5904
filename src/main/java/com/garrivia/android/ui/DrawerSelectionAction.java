/*
 * Carries out one navigation drawer choice, picked by the clicked item's id. Some ids open a
 * dialog, an activity or the store page; others pass the choice to the fragment's callbacks; the
 * map type ids read the list's checked state at this position to decide between a chosen map type
 * and the normal one.
 */
package com.garrivia.android.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.ui.widget.VersionInfo;

class DrawerSelectionAction implements Runnable{
	final long id;
	final int position;
	final NavigationDrawerFragment fragment;

	DrawerSelectionAction(NavigationDrawerFragment fragment, long id, int position){
		this.fragment = fragment;
		this.id = id;
		this.position = position;
	}

	@Override
	public void run() {
		Intent intent;
		// Item ids are resource ids kept in a long, so they are cast back to int for the switch;
		// an id with no case does nothing.
		switch ((int) id){
			case R.id.about:
				Application application = (Application) fragment.getActivity().getApplication();
				// Logs the click as a "UX" analytics event before the dialog is shown.
				application.getAnalyticsTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("UX").setAction("click").setLabel("about").build());
				// The dialog's only content is the version view, built from the application's
				// version name, code and tracker.
				new AlertDialog.Builder(fragment.getActivity()).setView(new VersionInfo(fragment.getActivity(), application.getVersionName(), application.getVersionCode(), application.getAnalyticsTracker())).show();
				break;
			case R.id.market:
				application = (Application) fragment.getActivity().getApplication();
				application.openStorePage(fragment.getActivity());
				return;
			case R.id.routes:
				fragment.callbacks.onRoutesSelected();
				return;
			case R.id.ridden:
				fragment.callbacks.onRiddenSelected();
				return;
			case R.id.favorites:
				fragment.callbacks.onFavoritesSelected();
				return;
			case R.id.wishlist:
				fragment.callbacks.onWishlistSelected();
				return;
			case R.id.terrain:
			case R.id.satellite:
				// Only this case checks that callbacks is set before using it.
				if (fragment.callbacks != null) {
					// The satellite entry chooses the satellite map type and the terrain entry the
					// terrain map type.
					int mapType = id == R.id.satellite ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_TERRAIN;
					// an unchecked item falls back to the normal map type
					fragment.callbacks.onMapTypeSelected(!fragment.mDrawerListView.isItemChecked(this.position) ? GoogleMap.MAP_TYPE_NORMAL : mapType);
				}
				return;
			case R.id.debug:
				intent = new Intent(fragment.getActivity(), DebugActivity.class);
				fragment.startActivity(intent);
				return;
			case R.id.settings:
				intent = new Intent(fragment.getActivity(), SettingsActivity.class);
				fragment.startActivity(intent);
				return;
			case R.id.feedback:
				intent = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type offers email apps to handle the send.
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{fragment.getString(R.string.email_admin)});
				intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.feedback_email_subject));
				// Wrapping the intent in a chooser lets the user pick the mail app each time.
				fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.feedback_chooser_title)));
				return;
		}
	}
}
