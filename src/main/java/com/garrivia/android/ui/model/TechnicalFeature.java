/*
 * Enumerates technical trail features, each tied to a string code and a label resource id, and
 * resolves codes back to constants through fromCode.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum TechnicalFeature {
	SKINNY("15",R.string.trail_ttf_skinny),
	JUMP("16",R.string.trail_ttf_jump),
	DROP("17",R.string.trail_ttf_drop),
	ROCK_FACE("18",R.string.trail_ttf_rock_face),
	TEETER_TOTTER("19",R.string.trail_ttf_teeter_totter),
	A_FRAME("20",R.string.trail_ttf_a_frame),
	WALLRIDE("21",R.string.trail_ttf_wallride),
	ROLLER_COASTER("50",R.string.trail_ttf_roller_coaster),
	BRIDGE("54",R.string.trail_ttf_bridge),
	PUMPTRACK("104",R.string.trail_ttf_pumptrack);

	private final String code;
	private final int labelRes;

	TechnicalFeature(String code, int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * Codes are sparse (15 to 21, 50, 54, 104) and matched as exact strings, so "16" gives JUMP
	 * but "016", "22" or null give null.
	 */
	public static TechnicalFeature fromCode(String code) {
		for(TechnicalFeature t : TechnicalFeature.values()) {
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
