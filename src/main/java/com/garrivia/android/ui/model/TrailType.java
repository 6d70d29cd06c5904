/*
 * Enumerates trail types with string codes and label resource ids; fromCode maps a code to its
 * constant.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum TrailType {
	UNSPECIFIED("0",R.string.unspecified),
	ALL_MOUNTAIN("1",R.string.trail_type_all_mountain),
	CROSS_COUNTRY("3",R.string.trail_type_cross_country);

	private final String code;
	private final int labelRes;

	TrailType(String code, int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * Codes are "0", "1" and "3"; "2" and any other code return null.
	 */
	public static TrailType fromCode(String code) {
		for(TrailType t : values()) {
			if(t.code.equals(code)) return t;
		}
		return null;
	}

	public int getLabelRes() {
		return labelRes;
	}
}
