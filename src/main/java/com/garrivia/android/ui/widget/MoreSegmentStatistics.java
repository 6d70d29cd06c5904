/*
 * Shows the altitude, climb, descent, flat-distance and grade figures of one Segment as text. Each
 * constructor inflates segment_statistics_more into this FrameLayout and injects the eleven
 * TextView fields, so they are ready once construction returns. setStatistics then formats the
 * segment's values into them. The unit flag picks metres for all lengths, or feet for altitudes
 * and miles for distances; grades are shown as percentages in both cases.
 */
package com.garrivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.model.Segment;
import com.garrivia.android.util.DistanceFormatter;

public class MoreSegmentStatistics extends FrameLayout {
    /**
     * Filled by ButterKnife.inject in initViews, and null before that runs.
     */
    @InjectView(R.id.altitude_change) TextView altitudeChange;
    @InjectView(R.id.altitude_end) TextView altitudeEnd;
    @InjectView(R.id.altitude_max) TextView altitudeMax;
    @InjectView(R.id.altitude_min) TextView altitudeMin;
    @InjectView(R.id.altitude_start) TextView altitudeStart;
    @InjectView(R.id.distance_climb) TextView distanceClimb;
    @InjectView(R.id.distance_down) TextView distanceDown;
    @InjectView(R.id.distance_flat) TextView distanceFlat;
    @InjectView(R.id.grade) TextView grade;
    @InjectView(R.id.grade_max) TextView gradeMax;
    @InjectView(R.id.grade_min) TextView gradeMin;

    public MoreSegmentStatistics(Context context) {
        super(context);
        initViews();
    }

    public MoreSegmentStatistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MoreSegmentStatistics(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflation must come first: inject looks the ids up among the children just added to this
        // view and throws if they are absent.
        inflate(getContext(), R.layout.segment_statistics_more, this);
        ButterKnife.inject(this);
    }

    /**
     * segment must be non-null. Every field is overwritten, so calling again with another segment
     * leaves no stale values.
     */
    public void setStatistics(Segment segment, boolean unitMetric) {
        if (unitMetric) {
            altitudeChange.setText(DistanceFormatter.formatMetric(segment.getAltChange()));
            altitudeMin.setText(DistanceFormatter.formatMetric(segment.getAltMin()));
            altitudeMax.setText(DistanceFormatter.formatMetric(segment.getAltMax()));
            altitudeStart.setText(DistanceFormatter.formatMetric(segment.getAltStart()));
            altitudeEnd.setText(DistanceFormatter.formatMetric(segment.getAltEnd()));

            distanceClimb.setText(DistanceFormatter.formatMetric(segment.getDstClimb()));
            distanceDown.setText(DistanceFormatter.formatMetric(segment.getDstDescent()));
            distanceFlat.setText(DistanceFormatter.formatMetric(segment.getDstFlat()));
        }
        else {
            // Imperial uses two formatters: the five altitudes go through formatFeet and the three
            // distances through formatMiles, whereas the metric branch uses formatMetric for all
            // eight.
            altitudeChange.setText(DistanceFormatter.formatFeet(segment.getAltChange()));
            altitudeMin.setText(DistanceFormatter.formatFeet(segment.getAltMin()));
            altitudeMax.setText(DistanceFormatter.formatFeet(segment.getAltMax()));
            altitudeStart.setText(DistanceFormatter.formatFeet(segment.getAltStart()));
            altitudeEnd.setText(DistanceFormatter.formatFeet(segment.getAltEnd()));

            distanceClimb.setText(DistanceFormatter.formatMiles(segment.getDstClimb()));
            distanceDown.setText(DistanceFormatter.formatMiles(segment.getDstDescent()));
            distanceFlat.setText(DistanceFormatter.formatMiles(segment.getDstFlat()));
        }
        // Grades have no unit, so they are set once after the branch.
        grade.setText(DistanceFormatter.formatPercent(segment.getGrade()));
        gradeMax.setText(DistanceFormatter.formatPercent(segment.getGradeMax()));
        gradeMin.setText(DistanceFormatter.formatPercent(segment.getGradeMin()));
    }
}
