/*
 * Builds the intent extra key for a region id, prefixed with RegionActivity's class name.
 */
package com.garrivia.android.ui;

class RegionIntentKeys {
	private static final String keyPrefix = RegionActivity.class.getName() + ".";
	public static final String REGION_ID_KEY = keyPrefix + "REGION_ID";
}
