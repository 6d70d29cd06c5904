/*
 * A compound view for the selected map segment: the constructor inflates the layout into this view
 * and caches its four children, and setSegment fills them from a MapSegment. The title is rendered
 * from HTML markup, and the icon and label both come from DifficultyResources for the same
 * difficulty value. The length is passed unchanged to either DistanceFormatter method, chosen by
 * the unit preference that is read again on each call.
 */
package com.garrivia.android.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.android.R;
import com.garrivia.android.model.MapSegment;
import com.garrivia.android.util.DifficultyResources;
import com.garrivia.android.util.DistanceFormatter;

/**
 * The map's info panel for the selected trail or route: its title, its difficulty and its length,
 * inflated from view_segment_info. The units follow the stored unit_system preference.
 */
public class SegmentInfo extends FrameLayout {
    private TextView title;
    private ImageView difficultyIcon;
    private TextView difficulty;
    private TextView length;

    public SegmentInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Adds the layout's views as children of this view, which is why the findViewById calls
        // below can find them.
        inflate(getContext(), R.layout.view_segment_info, this);
        title = (TextView) findViewById(R.id.segment_info_title);
        difficultyIcon = (ImageView) findViewById(R.id.segment_info_difficulty_icon);
        difficulty = (TextView) findViewById(R.id.segment_info_difficulty);
        length = (TextView) findViewById(R.id.segment_info_length);
    }

    public void setSegment(MapSegment segment) {
        // Html.fromHtml turns markup and entities in the title into styled text instead of showing
        // them literally.
        title.setText(Html.fromHtml(segment.getTitle()));
        difficultyIcon.setImageResource(DifficultyResources.getDifficultyIcon(segment.getDifficulty()));
        difficulty.setText(DifficultyResources.getDifficultyLabel(segment.getDifficulty()));

        // The preference is read on every call and never cached, so after a unit change in the
        // settings, the next segment shown uses the new units.
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this.getContext());
        // "0", the default, means metric, as in RegionStatistics.
        boolean unitMetric = Integer.parseInt(sharedPreferences.getString("unit_system", "0")) == 0;
        // Both branches get the same stored length, and only the formatting differs.
        length.setText(unitMetric
                ? DistanceFormatter.formatMetric(segment.getLength())
                : DistanceFormatter.formatMiles(segment.getLength()));
    }
}
