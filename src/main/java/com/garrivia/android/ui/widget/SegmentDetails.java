/*
 * Lists a segment's properties as key and value rows in a grid, next to a difficulty icon and
 * label. setSegment clears the grid and dispatches on type. Routes get difficulty, route type,
 * bike type, direction and physical rating; other segments are treated as trails and can also get
 * usage, season, technical features and wet weather. Every row goes through addDetail, so the call
 * order in setRoute and setTrail is the row order. Direction, rating, usage and the text-based
 * values add no row when unspecified or empty.
 */
package com.garrivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.model.Route;
import com.garrivia.android.model.Segment;
import com.garrivia.android.model.Trail;
import com.garrivia.android.ui.model.BikeType;
import com.garrivia.android.ui.model.PhysicalRating;
import com.garrivia.android.ui.model.RouteType;
import com.garrivia.android.ui.model.TechnicalFeature;
import com.garrivia.android.ui.model.TrailDirection;
import com.garrivia.android.ui.model.TrailTread;
import com.garrivia.android.ui.model.TrailUsage;
import com.garrivia.android.util.DifficultyResources;
import com.garrivia.android.util.ErrorLogger;
import com.garrivia.android.util.TextFormatter;

public class SegmentDetails extends FrameLayout {
    private static final String TAG = SegmentDetails.class.getSimpleName();

    @InjectView(R.id.difficulty_description) TextView difficultyDescription;
    @InjectView(R.id.difficulty_image) ImageView difficultyImage;
    @InjectView(R.id.details) GridLayout layout;

    public SegmentDetails(Context context) {
        super(context);
        initViews();
    }

    public SegmentDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SegmentDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.segment_details, this);
        ButterKnife.inject(this);
    }

    private void addDetailRes(int key, int value) {
        // Adds a detail whose value is given as a string resource id
        addDetail(key, getContext().getString(value));
    }

    private void addDetail(int key, String value) {
        // With a null root, inflate returns the inflated root itself, so each detail layout must
        // have a TextView as its root. Key and value are appended as consecutive grid children,
        // two cells per detail.
        TextView textKey = (TextView)inflate(getContext(), R.layout.segment_detail_key, null);
        layout.addView(textKey);
        textKey.setText(key);

        TextView textValue = (TextView)inflate(getContext(), R.layout.segment_detail_value, null);
        textValue.setText(value);
        layout.addView(textValue);
    }

    private void setBikeType(Segment segment) {
        try {
            if (!StringUtils.isEmpty(segment.getBikeType())) {
                StringBuilder sb = new StringBuilder();
                // Codes are comma-separated. For example, "1,3" builds "<label of 1>, <label of
                // 3>, " and the trim below drops the final ", ".
                for (String feature : segment.getBikeType().split(",")) {
                    sb.append(getContext().getString(BikeType.fromCode(feature).getLabelRes()));
                    sb.append(", ");
                }
                // Needed when the value is only commas: split then returns no parts, sb stays
                // empty, and setLength(-2) would throw. An empty value row is still added.
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 2);
                }

                addDetail(R.string.segment_bike_type, sb.toString());
            }
        }
        catch (NullPointerException ex) {
            // If a fromCode lookup gives null, getLabelRes throws inside the loop. The exception
            // is logged with the segment id and raw bike type, and no bike type row is added
            // because addDetail comes after the loop.
            ErrorLogger.logError(TAG, "segmentId: " + (segment == null ? null : segment.getId()) + ", bikeType: " + (segment == null ? null : segment.getBikeType()), ex);
        }
    }

    private void setDifficulty(Segment segment) {
        difficultyImage.setImageResource(DifficultyResources.getDifficultyIcon(segment.getDifficulty()));
        difficultyDescription.setText(getContext().getString(DifficultyResources.getDifficultyLabel(segment.getDifficulty())));
    }

    private void setDirection(Segment segment) {
        TrailDirection direction = TrailDirection.fromCode(segment.getDirection());
        // A null from fromCode or UNSPECIFIED adds no direction row; setPhysicalRating below
        // follows the same rule.
        if ((direction != null) && (direction != TrailDirection.UNSPECIFIED)) {
            addDetailRes(R.string.segment_direction, direction.getLabelRes());
        }
    }

    private void setPhysicalRating(Segment segment) {
        PhysicalRating rating = PhysicalRating.fromCode(segment.getPhysicalRating());
        if ((rating != null) && (rating != PhysicalRating.UNSPECIFIED)) {
            addDetailRes(R.string.segment_physical_rating, rating.getLabelRes());
        }
    }

    private void setRoute(Route route) {
        // Route type is added without the null and UNSPECIFIED check used for direction and
        // rating, so it always produces a row.
        setDifficulty(route);
        addDetailRes(R.string.route_type, RouteType.fromCode(route.getType()).getLabelRes());
        setBikeType(route);
        setDirection(route);
        setPhysicalRating(route);
    }

    private void setTrail(Trail trail) {
        setDifficulty(trail);
        addDetailRes(R.string.trail_type, TrailTread.fromCode(trail.getType()).getLabelRes());
        setBikeType(trail);

        TrailUsage usage = TrailUsage.fromCode(trail.getUsage());
        if ((usage != null) && (usage != TrailUsage.UNSPECIFIED)) {
            addDetailRes(R.string.trail_usage, usage.getLabelRes());
        }
        setDirection(trail);
        setPhysicalRating(trail);

        if (!StringUtils.isEmpty(trail.getSeason())) {
            addDetail(R.string.trail_season, StringUtils.defaultString(trail.getSeason()));
        }

        // "0" is treated like an empty list of technical features and adds no row. Unlike in
        // setBikeType, a NullPointerException from a null fromCode result here is not caught and
        // propagates out of setSegment.
        if (!StringUtils.isEmpty(trail.getTtfs()) && !"0".equals(trail.getTtfs())) {
            StringBuilder sb = new StringBuilder();
            for (String ttf : trail.getTtfs().split(",")) {
                sb.append(getContext().getString(TechnicalFeature.fromCode(ttf).getLabelRes()));
                sb.append(", ");
            }
            // Only non-empty text is added, so a value of only commas adds no row; the joined
            // labels are capitalized first.
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 2);
                addDetail(R.string.trail_ttfs, TextFormatter.capitalize(sb.toString()));
            }
        }

        if (trail.isWetWeather()) {
            addDetailRes(R.string.trail_wet_weather, R.string.trail_wet_weather_yes);
        }
    }

    /**
     * Anything that is not a Route is cast to Trail, so any other Segment subtype throws
     * ClassCastException. The rows of an earlier segment are removed first.
     */
    public void setSegment(Segment segment) {
        // Only grid rows are removed; the difficulty image and label are overwritten by
        // setDifficulty on each call instead.
        layout.removeAllViews();
        if (segment instanceof Route) {
            setRoute((Route) segment);
        }
        else {
            setTrail((Trail) segment);
        }
    }
}
