package com.garrivia.android.ui;

import android.support.v7.widget.dc;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.ui.model.Result;
import com.garrivia.android.util.DifficultyResources;

/**
 * One route row: difficulty icon, HTML-decoded title and plain location.
 */
class RoutesActivity$VHItem extends dc {
    @InjectView(android.R.id.icon1)
    ImageView mDifficulty;

    @InjectView(android.R.id.text2)
    TextView mLocation;

    @InjectView(android.R.id.text1)
    TextView mTitle;

    public RoutesActivity$VHItem(final View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        // The shared row layout hides the icon and second line by default, so both are shown once
        // here.
        mDifficulty.setVisibility(View.VISIBLE);
        mLocation.setVisibility(View.VISIBLE);
    }

    public void bind(Result result) {
        mDifficulty.setImageResource(DifficultyResources.getDifficultyIcon(result.getDifficulty()));
        mTitle.setText(Html.fromHtml(result.getTitle()));
        mLocation.setText(result.getLocation());
    }

}
