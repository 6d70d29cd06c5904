/*
 * A placeholder view that inflates its layout, binds its children and fills them from the given
 * icon, title and message resource ids.
 */
package com.garrivia.android.ui.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;

public class EmptyState extends LinearLayout {
	@InjectView(R.id.icon) ImageView icon;
	@InjectView(R.id.title) TextView title;
	@InjectView(R.id.message) TextView message;

	public EmptyState(Context context,int iconRes, int titleRes, int messageRes) {
		super(context);
		inflate(getContext(), R.layout.empty_state, this);
		ButterKnife.inject(this);

		icon.setImageResource(iconRes);
		// A title id of 0 or less leaves the title untouched, so it keeps the layout's own text
		// and visibility.
		if(titleRes > 0) {
			title.setText(titleRes);
			title.setVisibility(VISIBLE);
		}
		message.setText(messageRes);
	}

}
