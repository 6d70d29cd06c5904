/*
 * Read-only contract for drawing a segment: id, title, encoded path, length, difficulty, rating.
 */
package com.garrivia.android.model;

public interface MapSegment {

  int getDifficulty();

  String getEncodedPath();

  int getId();

  float getLength();

  int getRating();

  String getTitle();
}
