/*
 * Enumerates bike types, pairing each with a string code and a label string resource id; fromCode
 * turns a code back into its constant.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum BikeType {
	DH("1",R.string.bike_type_dh),
	AM("2",R.string.bike_type_am),
	XC("3",R.string.bike_type_xc),
	DJ("4",R.string.bike_type_dj),
	RD("5",R.string.bike_type_rd);

	private final String code;
	private final int labelRes;

	BikeType(String code, int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * Linear scan over values(); an unknown code, or null, returns null.
	 */
	public static BikeType fromCode(String code) {
		for(BikeType t : values()) {
			if(t.code.equals(code)) return t;
		}
		return null;
	}

	public int getLabelRes() {
		return labelRes;
	}
}
