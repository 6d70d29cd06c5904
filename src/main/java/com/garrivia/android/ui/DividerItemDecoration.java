/*
 * Reserves space after each RecyclerView child and paints the theme's listDivider drawable into
 * that space. In a vertical list, a DividerProvider decides for each adapter position whether a
 * divider is drawn and how far in from the left padding it starts, and an inset trims it on the
 * right. In a horizontal list, a full-height divider is drawn after every child. The constructors
 * call setOrientation, and both drawing and item offsets branch on the orientation it stores.
 */
package com.garrivia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

//Draws the theme's list divider between items
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is the only theme attribute read, so index 0 in the constructor refers to it.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;

    private DividerProvider dividerProvider;

    /**
     * Pixels cut from the right end of each vertical divider.
     */
    private int dividerInset;

    private int orientation;

    public DividerItemDecoration(Context context, int orientation, int dividerThreshold, int dividerInset) {
        // Defaults the divider start to 72dp converted to pixels, for example 216px at density 3.
        this(context, orientation, dividerThreshold, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics()), dividerInset);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerThreshold, int dividerStart, int dividerInset) {
        // Positions at or above dividerThreshold get a divider that begins dividerStart pixels
        // past the left padding.
        this(context, orientation, new ThresholdDividerProvider(dividerThreshold, dividerStart), dividerInset);
    }

    public DividerItemDecoration(Context context, int orientation, DividerProvider dividerProvider, int dividerInset) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The drawable is taken before the TypedArray is recycled, because a recycled array must
        // not be read.
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);

        this.dividerProvider = dividerProvider;
        this.dividerInset = dividerInset;
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted. Any other value throws before
        // the field changes.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // A vertical list draws rows of dividers below items, a horizontal one draws columns beside
        // them.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets a divider-sized gap, even at positions where the provider draws
            // nothing, so skipped positions still leave empty space.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight() - dividerInset;

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Views being removed can report NO_POSITION (-1). With ThresholdDividerProvider, such
            // a view gets a divider only if the threshold is -1 or lower.
            final int position = parent.getChildAdapterPosition(child);

            if (dividerProvider.shouldDrawDivider(position)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Adds translationY so the divider moves with its item during item animations.
                final int top = child.getBottom() + params.bottomMargin +
                        (int) child.getTranslationY();
                final int bottom = top + divider.getIntrinsicHeight();
                // For example, with left padding 0, a start of 216 and width 1080 minus an inset
                // of 16, the divider spans x=216 to x=1064.
                divider.setBounds(left + dividerProvider.getDividerStart(position), top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Horizontal dividers ignore the provider, the inset and translationX.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
