package com.garrivia.android.ui;

/**
 * Intent extra keys for the selected segment and position. Each key is prefixed with MapActivity's
 * full class name and a dot so it stays distinct from other extras.
 */
class SegmentExtraKeys {

    private static final String KEY_PREFIX = MapActivity.class.getName() + '.';

    public static final String EXTRA_SELECTED_SEGMENT_ID = KEY_PREFIX + "SELECTED_SEGMENT_ID";
    public static final String EXTRA_SELECTED_SEGMENT_TYPE = KEY_PREFIX + "SELECTED_SEGMENT_TYPE";
    public static final String EXTRA_POSITION = KEY_PREFIX + "POSITION";
}
