package com.garrivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.model.BasicTrail;

import java.util.List;

/**
 * Widget to display counts of trails by trail difficulty.
 */
public class RegionTrailDifficulties extends RelativeLayout {
    /**
     * Each field is a TrailDifficultyCount for one difficulty group and is filled by setTrails.
     */
    @InjectView(R.id.access_road) TrailDifficultyCount accessRoad;
    @InjectView(R.id.easier) TrailDifficultyCount easier;
    @InjectView(R.id.easy) TrailDifficultyCount easy;
    @InjectView(R.id.extremely_difficult) TrailDifficultyCount extremelyDifficult;
    @InjectView(R.id.more_difficult) TrailDifficultyCount moreDifficult;
    @InjectView(R.id.most_difficult) TrailDifficultyCount mostDifficult;
    @InjectView(R.id.proline) TrailDifficultyCount proline;

    public RegionTrailDifficulties(Context context) {
        super(context);
        initViews();
    }

    /**
     * Delegates with defStyle 0, so initViews runs only once.
     */
    public RegionTrailDifficulties(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionTrailDifficulties(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.region_trail_difficulties, this);
        ButterKnife.inject(this);
    }

    /**
     * Sets the count on the given TrailDifficultyCount if the count is greater than 0.
     * Otherwise, the TrailDifficultyCount is hidden.
     */
    private void setDifficultyCount(TrailDifficultyCount trail, int count) {
        // Zero hides the view; a positive count shows it again.
        if (count > 0) {
            trail.setVisibility(View.VISIBLE);
            trail.setCount(count);
        }
        else {
            trail.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the counts of the given trails.
     *
     * @param trails trails to calculate numbers from
     */
    public void setTrails(List<BasicTrail> trails) {
        // Difficulty codes 1 to 8 map to indexes 0 to 7. A code outside that range throws
        // ArrayIndexOutOfBoundsException. An empty list leaves every count at zero and hides every
        // group.
        int[] difficultyCounts = new int[8];
        for (BasicTrail trail : trails) {
            difficultyCounts[trail.getDifficulty() - 1] += 1;
        }

        // Codes 1 and 7 are counted together under access road.
        setDifficultyCount(accessRoad, difficultyCounts[0] + difficultyCounts[6]);
        setDifficultyCount(easier, difficultyCounts[1]);
        setDifficultyCount(easy, difficultyCounts[2]);
        setDifficultyCount(moreDifficult, difficultyCounts[3]);
        setDifficultyCount(mostDifficult, difficultyCounts[4]);
        setDifficultyCount(extremelyDifficult, difficultyCounts[5]);
        setDifficultyCount(proline, difficultyCounts[7]);
    }
}
