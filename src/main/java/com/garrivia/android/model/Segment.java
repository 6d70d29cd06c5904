/*
 * Full segment contract extending MapSegment with text details, per-point distance and altitude
 * arrays, summary climb and grade figures, and three user flags. The flags are the only members
 * with setters, so they are the one part a consumer can change.
 */
package com.garrivia.android.model;

/**
 * Represents the minimum amount of data we want for a segment.
 */
public interface Segment extends MapSegment {

  String getAlias();

  float getAltChange();

  float getAltClimb();

  float getAltDescent();

  float getAltEnd();

  float getAltMax();

  float getAltMin();

  float getAltStart();

  float[] getAltitude();

  String getBikeType();

  String getDescription();

  String getDirection();

  float[] getDistance();

  float getDstClimb();

  float getDstDescent();

  float getDstFlat();

  float getGrade();

  float getGradeMax();

  float getGradeMin();

  String getPhysicalRating();

  @Override
  String getTitle();

  boolean isFavorite();

  boolean isRidden();

  boolean isWishlist();

  void setFavorite(boolean isFavorite);

  void setRidden(boolean isRidden);

  void setWishlist(boolean isWishlist);
}
