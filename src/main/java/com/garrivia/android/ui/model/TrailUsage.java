/*
 * Enumerates trail usage categories with string codes "0" to "3" and label resource ids; fromCode
 * maps codes back.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum TrailUsage {
	UNSPECIFIED("0",R.string.unspecified),
	BIKING_ONLY("1",R.string.trail_usage_biking_only),
	BIKING_PRIMARY("2",R.string.trail_usage_biking_primary),
	MULTI_USE("3",R.string.trail_usage_multi_use);

	private final String code;
	private final int labelRes;

	TrailUsage(String code, int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * "0" resolves to UNSPECIFIED; unmatched or null codes return null.
	 */
	public static TrailUsage fromCode(String code) {
		for(TrailUsage t : TrailUsage.values()) {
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
