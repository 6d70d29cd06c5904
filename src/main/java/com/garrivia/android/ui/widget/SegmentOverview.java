package com.garrivia.android.ui.widget;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrivia.android.R;
import com.garrivia.android.model.Segment;

/**
 * First row of the segment screen, inflated from segment_overview: the difficulty and details grid
 * (SegmentDetails), the favorite, ridden and wishlist toggles, the statistics
 * (MoreSegmentStatistics) and the elevation profile. A toggle stores its new state in the segment
 * and reports its list type (favorite 0, ridden 1, wishlist 2) to the OnSegmentToggleListener.
 */
public class SegmentOverview extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final SegmentDetails details;
    private final ActionButton favorite;
    private final ActionButton ridden;
    private final ActionButton wishlist;
    private final MoreSegmentStatistics statistics;
    private final ElevationProfile elevationProfile;

    private OnSegmentToggleListener listener;
    private Segment segment;

    public SegmentOverview(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_overview, parent, false));
        details = (SegmentDetails) itemView.findViewById(R.id.segment_overview_details);
        favorite = (ActionButton) itemView.findViewById(R.id.segment_overview_favorite);
        ridden = (ActionButton) itemView.findViewById(R.id.segment_overview_ridden);
        wishlist = (ActionButton) itemView.findViewById(R.id.segment_overview_wishlist);
        statistics = (MoreSegmentStatistics) itemView.findViewById(R.id.segment_overview_statistics);
        elevationProfile = (ElevationProfile) itemView.findViewById(R.id.segment_overview_elevation_profile);

        favorite.setOnClickListener(this);
        ridden.setOnClickListener(this);
        wishlist.setOnClickListener(this);
    }

    /**
     * The activity showing the overview, told about every toggle.
     */
    public void setActivity(OnSegmentToggleListener activity) {
        this.listener = activity;
    }

    /**
     * Shows the segment; the elevation profile is animated only on the screen's first start.
     */
    public void bind(Segment segment, boolean firstStart) {
        this.segment = segment;
        details.setSegment(segment);

        favorite.setChecked(segment.isFavorite());
        ridden.setChecked(segment.isRidden());
        wishlist.setChecked(segment.isWishlist());

        // The unit_system preference is the string "0" (metric, the default) or "1" (imperial).
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        boolean unitMetric = Integer.parseInt(sharedPreferences.getString("unit_system", "0")) == 0;
        statistics.setStatistics(segment, unitMetric);

        elevationProfile.setSegment(segment, true, firstStart);
    }

    /**
     * Called by a toggle after it has changed its checked state.
     */
    @Override
    public void onClick(View v) {
        ActionButton button = (ActionButton) v;
        boolean state = button.isChecked();
        int segmentListType;
        if (button == favorite) {
            segment.setFavorite(state);
            segmentListType = 0;
        }
        else if (button == ridden) {
            segment.setRidden(state);
            segmentListType = 1;
        }
        else {
            segment.setWishlist(state);
            segmentListType = 2;
        }
        listener.onSegmentToggled(segmentListType, state);
    }
}
