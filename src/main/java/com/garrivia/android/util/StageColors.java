/*
 * Maps a zero-based stage index to a color resource. Indexes 0 through 4 give stage_1 through
 * stage_5, and any other index, including negatives, gives primary.
 */
package com.garrivia.android.util;

import com.garrivia.android.R;

public class StageColors
{
    public static int getStageColor(int stage)
    {
        switch (stage)
        {
            case 0:
                return R.color.stage_1;
            case 1:
                return R.color.stage_2;
            case 2:
                return R.color.stage_3;
            case 3:
                return R.color.stage_4;
            case 4:
                return R.color.stage_5;
            default:
                return R.color.primary;
        }
    }
}
