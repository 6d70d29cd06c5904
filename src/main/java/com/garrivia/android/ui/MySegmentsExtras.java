/*
 * Intent extra key names for MySegmentsActivity, each built from its class name, a dot and a
 * suffix.
 */
package com.garrivia.android.ui;

class MySegmentsExtras
{
    private static final String prefix = MySegmentsActivity.class.getName() + '.';
    public static final String segmentListTypeKey = prefix + "SEGMENT_LIST_TYPE";
    public static final String selectedItemsKey = prefix + "SELECTED_ITEMS";
    
}
