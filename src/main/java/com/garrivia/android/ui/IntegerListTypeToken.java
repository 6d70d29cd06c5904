package com.garrivia.android.ui;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<Integer> type argument at runtime, so Gson can read JSON
 * into a list of integers.
 */
class IntegerListTypeToken extends com.google.gson.reflect.TypeToken<List<Integer>>{
	final SearchActivity activity;

	IntegerListTypeToken(SearchActivity activity){
		this.activity = activity;
	}
}
