/*
 * Extends the base injector for MapActivity. It binds the drawer and toolbar through super first,
 * then the ad, footer, location-button and trail-info views. It also sets click listeners on the
 * location button and the trail info, and each listener receives the target activity.
 */
package com.garrivia.android.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.garrivia.android.R;

public class MapActivity$$ViewInjector<T extends MapActivity> extends MainActivity$$ViewInjector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // Binds the inherited drawer and toolbar fields before the map views.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ad_view, "field 'adView'");
        target.adView = finder.castView(view, R.id.ad_view, "field 'adView'");
        view = finder.findRequiredView(source, R.id.ad_wrapper, "field 'adWrapper'");
        target.adWrapper = finder.castView(view, R.id.ad_wrapper, "field 'adWrapper'");
        // footerShadow is stored as a plain View, so no cast step is needed.
        target.footerShadow = finder.findRequiredView(source, R.id.footer_shadow, "field 'footerShadow'");
        view = finder.findRequiredView(source, R.id.location_button, "field 'locationButton' and method 'onShowMyLocation'");
        target.locationButton = finder.castView(view, R.id.location_button, "field 'locationButton'");
        view.setOnClickListener(new MapLocationClickListener(this, target));
        view = finder.findRequiredView(source, R.id.trail_info, "field 'segmentInfo' and method 'onTrailSelect'");
        target.segmentInfo = finder.castView(view, R.id.trail_info, "field 'segmentInfo'");
        view.setOnClickListener(new TrailSelectClickListener(this, target));
        view = finder.findRequiredView(source, R.id.trail_info_wrapper, "field 'trailInfoWrapper'");
        target.trailInfoWrapper = finder.castView(view, R.id.trail_info_wrapper, "field 'trailInfoWrapper'");
    }

    @Override
    public void reset(T target) {
        // Clears the inherited fields too; the click listeners set in inject stay attached to
        // their views.
        super.reset(target);
        target.adView = null;
        target.adWrapper = null;
        target.footerShadow = null;
        target.locationButton = null;
        target.segmentInfo = null;
        target.trailInfoWrapper = null;
    }
}
