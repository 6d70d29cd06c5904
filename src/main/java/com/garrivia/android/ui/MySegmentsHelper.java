package com.garrivia.android.ui;

class MySegmentsHelper extends android.support.v7.widget.DefaultItemAnimator
{
    /**
     * Keeps the owning activity for later use by the helper.
     */
    final MySegmentsActivity activity;

    MySegmentsHelper( MySegmentsActivity activity )
    {
        this.activity = activity;
    }

}
