/*
 * Builds intent extra keys for a segment's id and type, prefixed with SegmentActivity's class
 * name.
 */
package com.garrivia.android.ui;

class SegmentIntentKeys {
	private static final String keyPrefix = SegmentActivity.class.getName() + ".";
	public static final String SEGMENT_ID_KEY = keyPrefix + "SEGMENT_ID";
	public static final String SEGMENT_TYPE_KEY = keyPrefix + "SEGMENT_TYPE";
}
