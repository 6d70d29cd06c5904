/*
 * Enumerates route shapes with integer codes and label resource ids; fromCode maps a code back to
 * its constant.
 */
package com.garrivia.android.ui.model;

import com.garrivia.android.R;

public enum RouteType {
	UNSPECIFIED(0, R.string.unspecified),
	LOOP(1,R.string.route_type_loop),
	POINT_TO_POINT(2,R.string.route_type_point_to_point);

	private final int code;
	private final int labelRes;

	RouteType(int code, int labelRes) {
		this.code = code;
		this.labelRes = labelRes;
	}

	/**
	 * Compares ints with ==; any code other than 0, 1 or 2 returns null.
	 */
	public static RouteType fromCode(int code) {
		for(RouteType t : RouteType.values()) {
			if(t.code == code) {
				return t;
			}
		}
		return null;
	}

	public int getLabelRes() {
		return labelRes;
	}
}
