/*
 * Maps an integer difficulty code to Android resource ids for its color, icon and label. All three
 * methods share the same cases. Codes 2, 3, 4, 5, 6 and 8 each get their own resource, while 1, 7,
 * 0, negatives and any other value fall to the access-road resource.
 */
package com.garrivia.android.util;

import com.garrivia.android.R;

public class DifficultyResources
{
    /**
     * Returns a color resource id, not a color value, so it must be resolved through Resources.
     * For example, difficulty 4 gives R.color.difficulty_more_difficult.
     */
    public static int getDifficultyColor(int difficulty)
    {
        int difficultyColorRes;
        switch (difficulty)
        {
            case 2:
                difficultyColorRes = R.color.difficulty_easier;
                break;
            case 3:
                difficultyColorRes = R.color.difficulty_easy;
                break;
            case 4:
                difficultyColorRes = R.color.difficulty_more_difficult;
                break;
            case 5:
                difficultyColorRes = R.color.difficulty_most_difficult;
                break;
            case 6:
                difficultyColorRes = R.color.difficulty_extremely_difficult;
                break;
            case 8:
                difficultyColorRes = R.color.difficulty_proline;
                break;
            // Case 1 shares the default branch, so an unlisted code such as 7 gives the same
            // result as 1.
            case 1:
            default:
                difficultyColorRes = R.color.difficulty_access_road;
                break;
        }
        return difficultyColorRes;
    }

    /**
     * Returns a drawable id, which HtmlSuggestionCursor turns into text for the suggestion icon
     * column. For example, difficulty 2 gives ic_difficulty_easier.
     */
    public static int getDifficultyIcon(int difficulty)
    {
        int indicatorIconRes;
        switch (difficulty)
        {
            case 2:
                indicatorIconRes = R.drawable.ic_difficulty_easier;
                break;
            case 3:
                indicatorIconRes = R.drawable.ic_difficulty_easy;
                break;
            case 4:
                indicatorIconRes = R.drawable.ic_difficulty_more_difficult;
                break;
            case 5:
                indicatorIconRes = R.drawable.ic_difficulty_most_difficult;
                break;
            case 6:
                indicatorIconRes = R.drawable.ic_difficulty_extremely_difficult;
                break;
            case 8:
                indicatorIconRes = R.drawable.ic_difficulty_proline;
                break;
            case 1:
            default:
                indicatorIconRes = R.drawable.ic_difficulty_access_road;
                break;
        }
        return indicatorIconRes;
    }

    /**
     * Returns a string resource id. Its cases must stay in step with the other two switches, so a
     * new code has to be added to all three.
     */
    public static int getDifficultyLabel(int difficulty)
    {
        int difficultyLabelRes;
        switch (difficulty)
        {
            case 2:
                difficultyLabelRes = R.string.difficulty_easier;
                break;
            case 3:
                difficultyLabelRes = R.string.difficulty_easy;
                break;
            case 4:
                difficultyLabelRes = R.string.difficulty_more_difficult;
                break;
            case 5:
                difficultyLabelRes = R.string.difficulty_most_difficult;
                break;
            case 6:
                difficultyLabelRes = R.string.difficulty_extremely_difficult;
                break;
            case 8:
                difficultyLabelRes = R.string.difficulty_proline;
                break;
            case 1:
            default:
                difficultyLabelRes = R.string.difficulty_access_road;
                break;
        }
        return difficultyLabelRes;
    }
}
