package com.garrivia.android.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.ui.widget.VersionInfo;

/**
 * Runs the action for one drawer entry, picked by the item's resource id; the position is needed
 * only to read the entry's check state.
 */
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
		switch ((int) id){
			case R.id.about:
				Application application = (Application) fragment.h().getApplication();
				// The About click is logged as a UX event before the version dialog is shown.
				application.getTracker().a(new com.google.android.gms.analytics.l().a("UX").b("click").c("about").a());
				new AlertDialog.Builder(fragment.h()).setView(new VersionInfo(fragment.h(), application.getVersionName(), application.getVersionCode(), application.getTracker())).show();
				break;
			case R.id.market:
				application = (Application) fragment.h().getApplication();
				application.openMarket(fragment.h());
				return;
			case R.id.routes:
				fragment.callbacks.showRoutes();
				return;
			case R.id.ridden:
				fragment.callbacks.showRidden();
				return;
			case R.id.favorites:
				fragment.callbacks.showFavorites();
				return;
			case R.id.wishlist:
				fragment.callbacks.showWishlist();
				return;
			case R.id.terrain:
			case R.id.satellite:
				// Only the map type entries check for missing callbacks; the other callback cases
				// assume they are set.
				if (fragment.callbacks != null) {
					// The terrain and satellite entries choose between map types 2 and 3 by
					// comparing the raw id value.
					int mapType = id == 2131689487L ? 2 : 3;
					// an unchecked item falls back to map type 1
					fragment.callbacks.setMapType(!fragment.mDrawerListView.isItemChecked(this.position) ? 1 : mapType);
				}
				return;
			case R.id.debug:
				intent = new Intent(fragment.h(), DebugActivity.class);
				fragment.a(intent);
				return;
			case R.id.settings:
				intent = new Intent(fragment.h(), SettingsActivity.class);
				fragment.a(intent);
				return;
			case R.id.feedback:
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{fragment.a(R.string.email_admin)});
				intent.putExtra(Intent.EXTRA_SUBJECT, fragment.a(R.string.feedback_email_subject));
				fragment.a(Intent.createChooser(intent, fragment.a(R.string.feedback_chooser_title)));
				return;
		}
	}
}
