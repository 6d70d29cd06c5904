/*
 * Shows summary figures for one Region: trail count, total and descent distances, total descent,
 * highest trailhead and total vertical. Each constructor inflates region_statistics and injects
 * the six TextView fields. setRegion then fills them, reading the unit system from the default
 * shared preferences rather than taking it as an argument. Lengths are shown in metres or miles
 * and heights in metres or feet.
 */
package com.garrivia.android.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.model.Region;
import com.garrivia.android.util.DistanceFormatter;

public class RegionStatistics extends FrameLayout {
    @InjectView(R.id.highest_trailhead) TextView highestTrailhead;
    @InjectView(R.id.total_descent) TextView totalDescent;
    @InjectView(R.id.total_descent_distance) TextView totalDescentDistance;
    @InjectView(R.id.total_distance) TextView totalDistance;
    @InjectView(R.id.total_vertical) TextView totalVertical;
    @InjectView(R.id.trail_count) TextView trailCount;

    public RegionStatistics(Context context) {
        super(context);
        initViews();
    }

    public RegionStatistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RegionStatistics(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.region_statistics, this);
        ButterKnife.inject(this);
    }

    public void setRegion(Region region) {
        trailCount.setText(region.getTotalTrails());

        // The preference is read on each call, so a change of unit system shows up the next time
        // setRegion runs.
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this.getContext());

        // unit_system is stored as a string. "0", also the default when unset, means metric and
        // any other integer means imperial; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        boolean unitMetric = Integer.parseInt(sharedPreferences.getString("unit_system", "0")) == 0;

        if (unitMetric) {
            totalDistance.setText(DistanceFormatter.formatMetric(region.getTotalDistance()));
            totalDescentDistance.setText(
                    DistanceFormatter.formatMetric(region.getTotalDescentDistance()));

            totalDescent.setText(DistanceFormatter.formatMetric(region.getTotalDescent()));
            // Both are heights: metres here, feet in the imperial branch.
            highestTrailhead.setText(DistanceFormatter.formatMetric(region.getHighestTrailhead()));
            totalVertical.setText(DistanceFormatter.formatMetric(region.getTotalVertical()));
        }
        else {
            // Imperial: the two distances go through formatMiles, and the three heights below go
            // through formatFeet.
            totalDistance.setText(DistanceFormatter.formatMiles(region.getTotalDistance()));
            totalDescentDistance.setText(
                    DistanceFormatter.formatMiles(region.getTotalDescentDistance()));

            totalDescent.setText(DistanceFormatter.formatFeet(region.getTotalDescent()));
            highestTrailhead.setText(DistanceFormatter.formatFeet(region.getHighestTrailhead()));
            totalVertical.setText(DistanceFormatter.formatFeet(region.getTotalVertical()));
        }
    }
}
