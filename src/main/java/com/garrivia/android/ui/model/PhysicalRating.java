/*
 * Enumerates physical difficulty ratings, each with a string code and a label resource id;
 * fromCode maps a code back to its constant.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum PhysicalRating {
	UNSPECIFIED("0", R.string.unspecified),
	EASY("1",R.string.trail_physical_rating_easy),
	MODERATE("2",R.string.trail_physical_rating_moderate),
	HARD("3",R.string.trail_physical_rating_hard),
	EXTREME("4",R.string.trail_physical_rating_extreme);

	private final String code;
	private final int labelRes;

	PhysicalRating(String code, int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * Code "0" yields UNSPECIFIED, while an unmatched or null code yields null, so callers must
	 * handle both results.
	 */
	public static PhysicalRating fromCode(String code) {
		for(PhysicalRating t : PhysicalRating.values()) {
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
