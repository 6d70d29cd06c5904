/*
 * Draws an altitude-over-distance chart for a trail or route into an XYPlot and animates it in.
 * setup inflates the layout, binds the plot, styles it and creates the animation; setSegment then
 * builds one or more series, adding each to both the plot and the animator, picks grid steps from
 * fixed increment tables and starts the animation. For a route with several sections, the sections
 * are drawn in stage colors and the stretches between them as join pieces with stage -1.
 */
package com.garrivia.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidplot.Plot;
import com.androidplot.xy.LineAndPointFormatter;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYStepMode;
import com.garrivia.android.R;
import com.garrivia.android.model.Route;
import com.garrivia.android.model.Section;
import com.garrivia.android.model.Segment;
import com.garrivia.android.model.Trail;
import com.garrivia.android.util.StageColors;
import com.garrivia.android.util.Tracker;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Custom chart for presenting a side elevation profile of the trail or route.
 * Chart is animated and draws route sections in multiple colors.
 */
public class ElevationProfile extends RelativeLayout {

	@InjectView(R.id.elevation_chart) XYPlot plot;

	/**
	 * Candidate x-axis step sizes in ascending order; setSegment takes the first one at least a
	 * sixth of the final distance value, else the last.
	 */
	private int[] domainIncrements = {5, 20, 25, 50, 100, 200, 500, 1000, 2000, 5000};
	/**
	 * Candidate altitude-axis steps, ascending; the first at least a quarter of the altitude span
	 * wins, else the last, 500.
	 */
	private int[] rangeIncrements = {5, 20, 25, 50, 100, 200, 500};

	private static final String TAG = ElevationProfile.class.getSimpleName();
	/**
	 * Receives each series right after it is added to the plot; setSegment starts it on the plot.
	 */
	private ProfileAnimation animator;

	public ElevationProfile(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ElevationProfile(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	public ElevationProfile(Context context) {
		super(context);
		setup();
	}

	/**
	 * color is a color resource id: the line uses it opaque, and the fill uses its translucent
	 * version.
	 */
	private LineAndPointFormatter createFormatter(int color) {
		return new LineAndPointFormatter(
				getResources().getColor(color), null,
				translucentColor(color),
				null);
	}

	/**
	 * Order matters: the plot field is set only after inflate and inject, and both configurePlot
	 * and the animator need it.
	 */
	private void setup() {
		View.inflate(getContext(), R.layout.elevation_profile, this);
		ButterKnife.inject(this);
		configurePlot();
		animator = new ProfileAnimation(plot);
		animator.setInterpolator(getContext(), android.R.interpolator.decelerate_quint);
	}

	/**
	 * end is inclusive, hence end + 1. Adjacent pieces share their boundary point, so the drawn
	 * line has no gaps. Join pieces pass stage -1.
	 */
	private void plotRange(float[] distance, float[] altitude,
						   int start, int end, int stage, int sampleFreq) {
		// For start 10 and end 20 this copies indices 10 through 20, eleven points.
		float[] section_dist = Arrays.copyOfRange(distance, start, end + 1);
		float[] section_alt = Arrays.copyOfRange(altitude, start, end + 1);

		ElevationSeries series = new ElevationSeries(section_dist,section_alt, 0, sampleFreq);

		plot.addSeries(series, createFormatter(StageColors.getStageColor(stage)));

		animator.addSeries(series);
	}

	private int translucentColor(int color) {
		int opaqueColor = getResources().getColor(color);
		// Alpha 85 of 255 makes the fill about one third opaque.
		return Color.argb(85, Color.red(opaqueColor), Color.green(opaqueColor),	Color.blue(opaqueColor));
	}

	private void configurePlot() {
 		plot.getLegendWidget().setVisible(false);

		plot.getGraphWidget().getDomainGridLinePaint().setAlpha(0);

		plot.setBorderStyle(Plot.BorderStyle.NONE, null, null);

		plot.getRangeLabelWidget().getLabelPaint().setColor(getResources().getColor(R.color.secondary_text_default_material_light));
		plot.getGraphWidget().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
		plot.getGraphWidget().getBackgroundPaint().setColor(Color.TRANSPARENT);
		plot.getGraphWidget().getRangeLabelPaint().setColor(getResources().getColor(R.color.secondary_text_default_material_light));
		plot.getGraphWidget().getDomainLabelPaint().setColor(getResources().getColor(R.color.secondary_text_default_material_light));
		plot.getGraphWidget().getRangeGridLinePaint().setColor(getResources().getColor(R.color.divider));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			plot.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	/**
	 * segment must be a Trail or a Route, otherwise the cast throws ClassCastException, and its
	 * distance array must be non-empty because its last element is read below.
	 */
	public void setSegment(Segment segment, boolean applyViewport, boolean runAnimation) {
		float[] distance = segment.getDistance();
		float[] altitude = segment.getAltitude();

		// 2000 ms when animating; a duration of 0 makes the animation finish at once.
		animator.setDuration(runAnimation ? 2000 : 0);

		// One step per 150 points, at least 1: 450 points give 3, and 100 points give 0, which is
		// raised to 1.
		int sampleFreq = Math.max(1, distance.length / 150);

		float userRangeOrigin = segment.getAltMin();
		// A trail, or a route with exactly one section, becomes a single series in the primary
		// color.
		if(segment instanceof Trail || ((Route) segment).getSections().size() == 1) {
			ElevationSeries series = new ElevationSeries(distance, altitude, 0, sampleFreq);
			plot.addSeries(series, createFormatter(R.color.primary));
			animator.addSeries(series);
		} else {
			List<Section> sections = ((Route) segment).getSections();
			// Index where the last drawn piece ended; starting at 0 means a first section that
			// begins later gets a join piece from point 0.
			int end = 0;
			// j counts only drawn sections, so stage colors stay consecutive when sections are
			// skipped. With 100 points and sections 0-30 and 40-70: section 0-30 as stage 0, join
			// 30-40, section 40-70 as stage 1, then the trailing join 70-99 below.
			for (int i = 0, j = 0, count = sections.size(); i < count; i++) {
				int index = sections.get(i).getStartIndex();
				// A start index of -1 skips the section entirely.
				if (index != -1) {
					if (index != end) {
						// join seg
						plotRange(distance, altitude, end, index, -1, sampleFreq);
					}
					end = sections.get(i).getEndIndex();
					// orig seg
					plotRange(distance, altitude, index, end, j++, sampleFreq);
				}
			}
			// Draws the tail after the last section as a join piece.
			if (end < distance.length - 1) {
				plotRange(distance, altitude, end, distance.length - 1, -1, sampleFreq);
			}
		}

		// CHART: setup grid range settings

		float maxOffset = (segment.getAltMax() - userRangeOrigin) / 4;
		// A quarter of the altitude span picks the step: min 210 and max 290 give 20, so
		// incrementY is 20; spans above 2000 fall back to 500.
		int incrementY = rangeIncrements[rangeIncrements.length-1];
		for(int increment : rangeIncrements) {
			if(maxOffset <= increment) {
				incrementY = increment;
				break;
			}
		}
		Tracker.track(TAG, "userRangeOrigin: " + userRangeOrigin + ", maxElevation: " + segment.getAltMax() +
				", stepSize: " + maxOffset + ", incrementY: " + incrementY);

		plot.setRangeBottomMin(userRangeOrigin);
		plot.setRangeTopMin((int) Math.ceil(segment.getAltMax() / 100) * 100);
		// The origin is rounded up to a multiple of 100, so a float minimum of 210 becomes 300.
		plot.setUserRangeOrigin((int) Math.ceil(userRangeOrigin / 100) * 100);
		plot.setRangeValueFormat(new DecimalFormat("#"));
		plot.setRangeStep(XYStepMode.INCREMENT_BY_VAL, incrementY);

		// A sixth of the last distance value picks the x step: 1500 gives 250, so incrementX is
		// 500; values above 30000 use the last entry, 5000.
		float stepSize = distance[distance.length - 1] / 6;
		int incrementX = domainIncrements[domainIncrements.length-1];
		for(int increment : domainIncrements) {
			if(stepSize <= increment) {
				incrementX = increment;
				break;
			}
		}
		plot.setDomainStep(XYStepMode.INCREMENT_BY_VAL, incrementX);
		plot.setDomainValueFormat(new DomainLabelFormat(this, "#.##"));

		// A new touch listener is set and the animation restarted on every call.
		plot.setOnTouchListener(new ProfileTouchListener(this));
		plot.startAnimation(animator);
	}

}
