/*
 * Enumerates trail riding directions with string codes "0" to "6" and label resource ids; fromCode
 * maps a code back to its constant.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum TrailDirection {
	UNSPECIFIED("0", R.string.unspecified),
	DOWNHILL_ONLY("1",R.string.trail_direction_downhill_only),
	DOWNHILL_PRIMARY("2",R.string.trail_direction_downhill_primary),
	BOTH_DIRECTIONS("3",R.string.trail_direction_both_directions),
	UPHILL_PRIMARY("4",R.string.trail_direction_uphill_primary),
	UPHILL_ONLY("5",R.string.trail_direction_uphill_only),
	ONE_DIRECTION("6",R.string.trail_direction_one_direction);

	private final String code;
	private final int labelRes;

	TrailDirection(String code,int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * Linear scan over all seven constants; "0" gives UNSPECIFIED, and anything outside "0" to
	 * "6", including null, gives null.
	 */
	public static TrailDirection fromCode(String code) {
		for(TrailDirection t : TrailDirection.values()) {
			if(t.code.equals(code)) {
				return t;
			}
		}
		return null;
	}

	public int getLabelRes() {
		return labelRes;
	}
}
