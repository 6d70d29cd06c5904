/*
 * An item animator that behaves exactly as DefaultItemAnimator and only keeps the
 * MySegmentsActivity it was made for.
 */
package com.garrivia.android.ui;

class MySegmentsItemAnimator extends android.support.v7.widget.DefaultItemAnimator
{
    /**
     * Keeps the owning activity.
     */
    final MySegmentsActivity activity;

    MySegmentsItemAnimator( MySegmentsActivity activity )
    {
        this.activity = activity;
    }

}
