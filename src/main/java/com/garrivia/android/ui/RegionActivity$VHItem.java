package com.garrivia.android.ui;

import android.support.v7.widget.dc;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.util.DifficultyResources;

/**
 * One trail row in the region list: difficulty icon and HTML-decoded title.
 */
class RegionActivity$VHItem extends dc {

    final RegionActivity activity;

    @InjectView(android.R.id.icon1)
    ImageView mDifficulty;

    @InjectView(android.R.id.text1)
    TextView mTitle;

    public RegionActivity$VHItem(final RegionActivity activity, final View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);

        // The icon is hidden by default in the shared row layout, so it is turned on once here.
        mDifficulty.setVisibility(View.VISIBLE);
    }

    public void bind(BasicTrail item) {
        mTitle.setText(Html.fromHtml(item.getTitle()));
        mDifficulty.setImageResource(DifficultyResources.getDifficultyIcon(item.getDifficulty()));
    }

}
