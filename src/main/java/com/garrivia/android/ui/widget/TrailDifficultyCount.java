package com.garrivia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The number of a region's trails of one difficulty, as used by RegionTrailDifficulties. The
 * difficulty's icon and colour come from the layout (compound drawable and text colour); this
 * view only shows the count.
 */
public class TrailDifficultyCount extends TextView {

    public TrailDifficultyCount(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
    }
}
