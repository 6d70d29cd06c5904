package com.garrivia.android.ui;

import java.util.List;

/**
 * Carries the generic List of Integer type for deserialization.
 */
class IntegerListTypeToken extends com.google.b.c.a_2<List<Integer>>{
	final SearchActivity activity;

	IntegerListTypeToken(SearchActivity activity){
		this.activity = activity;
	}
}
