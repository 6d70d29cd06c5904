/*
 * Fills and clears the twelve view fields of the region header holder. inject looks up each
 * required view by its id inside source and fits it to the field's declared type. reset nulls
 * every one of those fields so the holder no longer points at the views.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.garrivia.android.R;

public class RegionActivity$VHHeader$$ViewInjector<T extends RegionActivity.VHHeader> implements Injector<T> {

  /**
   * The description string passed to findRequiredView names the field in the error ButterKnife
   * raises when the id is missing from source; castView then fits the view to the field type, for
   * example RegionStatistics for mStats.
   */
  @Override public void inject(final Finder finder, final T target, final Object source) {
    target.mAccessInfo = finder.castView((View) finder.findRequiredView(source, R.id.access_info, "field 'mAccessInfo'"), R.id.access_info, "field 'mAccessInfo'");
    target.mAccessInfoWrapper = finder.castView((View) finder.findRequiredView(source, R.id.access_info_wrapper, "field 'mAccessInfoWrapper'"), R.id.access_info_wrapper, "field 'mAccessInfoWrapper'");
    target.mAka = finder.castView((View) finder.findRequiredView(source, R.id.aka, "field 'mAka'"), R.id.aka, "field 'mAka'");
    target.mAkaWrapper = finder.castView((View) finder.findRequiredView(source, R.id.aka_wrapper, "field 'mAkaWrapper'"), R.id.aka_wrapper, "field 'mAkaWrapper'");
    target.mDescription = finder.castView((View) finder.findRequiredView(source, R.id.description, "field 'mDescription'"), R.id.description, "field 'mDescription'");
    // Both divider fields are declared as plain View, so the found view is assigned directly with
    // no castView step.
    target.mDescriptionDivider = (View) finder.findRequiredView(source, R.id.description_divider, "field 'mDescriptionDivider'");
    target.mInfoDivider = (View) finder.findRequiredView(source, R.id.info_divider, "field 'mInfoDivider'");
    target.mPrimaryTrailType = finder.castView((View) finder.findRequiredView(source, R.id.primary_trail_type, "field 'mPrimaryTrailType'"), R.id.primary_trail_type, "field 'mPrimaryTrailType'");
    target.mPrimaryTrailTypeWrapper = finder.castView((View) finder.findRequiredView(source, R.id.primary_trail_type_wrapper, "field 'mPrimaryTrailTypeWrapper'"), R.id.primary_trail_type_wrapper, "field 'mPrimaryTrailTypeWrapper'");
    target.mShuttleableWrapper = finder.castView((View) finder.findRequiredView(source, R.id.shuttleable_wrapper, "field 'mShuttleableWrapper'"), R.id.shuttleable_wrapper, "field 'mShuttleableWrapper'");
    target.mStats = finder.castView((View) finder.findRequiredView(source, R.id.stats, "field 'mStats'"), R.id.stats, "field 'mStats'");
    target.mTrailDifficulties = finder.castView((View) finder.findRequiredView(source, R.id.trail_difficulties, "field 'mTrailDifficulties'"), R.id.trail_difficulties, "field 'mTrailDifficulties'");
  }

  /**
   * Clears exactly the fields inject set; a field added to inject needs a matching null here, or
   * the holder keeps a view reference after reset.
   */
  @Override public void reset(final T target) {
    target.mAccessInfo = null;
    target.mAccessInfoWrapper = null;
    target.mAka = null;
    target.mAkaWrapper = null;
    target.mDescription = null;
    target.mDescriptionDivider = null;
    target.mInfoDivider = null;
    target.mPrimaryTrailType = null;
    target.mPrimaryTrailTypeWrapper = null;
    target.mShuttleableWrapper = null;
    target.mStats = null;
    target.mTrailDifficulties = null;
  }

}
