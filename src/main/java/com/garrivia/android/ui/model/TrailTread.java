/*
 * Enumerates trail surface kinds with string codes "1" to "8" and label resource ids, and maps
 * codes back through fromCode.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum TrailTread {
	SINGLETRACK("1",R.string.trail_type_singletrack),
	MACHINE_GROOMED("2",R.string.trail_type_machine_groomed),
	DOUBLETRACK("3",R.string.trail_type_doubletrack),
	MIXED("4",R.string.trail_type_mixed),
	OTHER("5",R.string.trail_type_other),
	DIRT_GRAVEL_ROAD("6",R.string.trail_type_dirt_gravel_road),
	PAVED_PATH("7",R.string.trail_type_paved_path),
	GRAVEL_PATH("8",R.string.trail_type_gravel_path);

	private final String code;
	private final int labelRes;

	TrailTread(String code, int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * No constant has code "0", so unlike PhysicalRating an unset code of "0" returns null rather
	 * than a placeholder constant.
	 */
	public static TrailTread fromCode(String code) {
		for(TrailTread t : values()) {
			if(t.code.equals(code)) return t;
		}
		return null;
	}

	public int getLabelRes() {
		return labelRes;
	}
}
