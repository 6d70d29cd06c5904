package com.garrivia.android.ui;

import android.support.v7.widget.dc;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.a.b.e;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.Region;
import com.garrivia.android.ui.model.TrailType;
import com.garrivia.android.ui.widget.RegionStatistics;
import com.garrivia.android.ui.widget.RegionTrailDifficulties;
import com.garrivia.android.util.TextFormatter;

import java.util.List;

/**
 * Header row of the region list: shows description, type, shuttle, aliases, access info, stats and
 * difficulties.
 */
class RegionActivity$VHHeader extends dc {

    final RegionActivity activity;

    @InjectView(R.id.description)
    TextView mDescription;

    @InjectView(R.id.description_divider)
    View mDescriptionDivider;

    @InjectView(R.id.aka)
    TextView mAka;

    @InjectView(R.id.aka_wrapper)
    LinearLayout mAkaWrapper;

    @InjectView(R.id.primary_trail_type)
    TextView mPrimaryTrailType;

    @InjectView(R.id.primary_trail_type_wrapper)
    LinearLayout mPrimaryTrailTypeWrapper;

    @InjectView(R.id.shuttleable_wrapper)
    LinearLayout mShuttleableWrapper;

    @InjectView(R.id.access_info)
    TextView mAccessInfo;

    @InjectView(R.id.access_info_wrapper)
    LinearLayout mAccessInfoWrapper;

    @InjectView(R.id.info_divider)
    View mInfoDivider;

    @InjectView(R.id.stats)
    RegionStatistics mStats;

    @InjectView(R.id.trail_difficulties)
    RegionTrailDifficulties mTrailDifficulties;

    private final int margin;

    /**
     * Views start in their layout state; bind only ever makes them visible, so the layout is
     * expected to hide them by default.
     */
    public RegionActivity$VHHeader(final RegionActivity activity, final View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.inject(this, itemView);

        // 10 dp in pixels, used as the top margin of the access info block; e.g. 20 px at density
        // 2.0.
        margin = (int) TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
    }

    public void bind(Region region, List<BasicTrail> trails) {
        // description
        Spanned description = TextFormatter.toSpanned(e.a(region.getDescription()));
        mDescription.setText(description);
        if (!e.a(description)) {
            mDescription.setVisibility(View.VISIBLE);
            mDescriptionDivider.setVisibility(View.VISIBLE);
        }

        // primary trail type
        TrailType primaryTrailType = TrailType.fromCode(region.getPrimaryTrailType());
        // Only these two trail types get a label; any other code leaves the row hidden.
        if (primaryTrailType == TrailType.ALL_MOUNTAIN || primaryTrailType == TrailType.CROSS_COUNTRY) {
            mPrimaryTrailType.setText(primaryTrailType.getLabelRes());
            mPrimaryTrailTypeWrapper.setVisibility(View.VISIBLE);
        }

        // shuttle
        if ("1".equals(region.getShuttle())) {
            mShuttleableWrapper.setVisibility(View.VISIBLE);
        }

        // aka
        if (!e.a((CharSequence) region.getAka())) {
            mAka.setText(region.getAka());
            mAkaWrapper.setVisibility(View.VISIBLE);
        }

        // card info margin depending on other fields that are visible
        boolean infoAbove =
            mPrimaryTrailTypeWrapper.getVisibility() == View.VISIBLE || mShuttleableWrapper.getVisibility() == View.VISIBLE || mAkaWrapper
                .getVisibility() == View.VISIBLE;

        if (!e.a((CharSequence) region.getAccessInfo())) {
            mAccessInfoWrapper.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAccessInfoWrapper.getLayoutParams();
            // The top margin is added only when some row sits above, otherwise access info sits
            // flush at the top.
            params.setMargins(0, infoAbove ? margin : 0, 0, 0);
            mAccessInfo.setText(TextFormatter.toSpanned(region.getAccessInfo()));
        }

        // The divider appears when any info row is visible, whether above or the access info
        // itself.
        if (infoAbove || mAccessInfoWrapper.getVisibility() == View.VISIBLE) {
            mInfoDivider.setVisibility(View.VISIBLE);
        }

        // stats
        mStats.setRegion(region);

        // trail difficulties
        mTrailDifficulties.setTrails(trails);
    }

}
