/*
 * Rule for each list position: whether a divider is drawn there, and its left offset in pixels.
 */
package com.garrivia.android.ui;

public interface DividerProvider {
    public boolean shouldDrawDivider(int position);

    public int getDividerStart(int position);
}
