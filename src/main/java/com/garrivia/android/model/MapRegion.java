/*
 * Read-only region contract whose coordinates and trail total are all exposed as strings.
 */
package com.garrivia.android.model;

/**
 * Represents the minimum amount of data we want for a region.
 */
public interface MapRegion {

  String getLatitude();

  String getLongitude();

  String getRid();

  String getTitle();

  String getTotalTrails();
}
