/*
 * Immutable map-display trail satisfying both BasicTrail and MapSegment, so one object serves
 * either consumer. Every field is fixed in the constructor; closed and hidden stay raw strings and
 * become booleans only when queried.
 */
package com.garrivia.android.model;

/**
 * Represents the basic information needed for a trail to display on a map.
 */
public class MapTrail implements BasicTrail, MapSegment {

  private final int id;
  private final int difficulty;
  private final int rating;
  private final float length;
  private final String title;
  private final String closed;
  private final String hidden;
  private final String encodedPath;

  public MapTrail(int id, String title, int difficulty, String encodedPath, float length, int rating, String closed, String hidden) {
    this.id = id;
    this.title = title;
    this.difficulty = difficulty;
    this.encodedPath = encodedPath;
    this.length = length;
    this.rating = rating;
    this.closed = closed;
    this.hidden = hidden;
  }

  @Override
  public int getDifficulty() {
    return difficulty;
  }

  @Override
  public String getEncodedPath() {
    return encodedPath;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public float getLength() {
    return length;
  }

  @Override
  public int getRating() {
    return rating;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public boolean isClosed() {
    // Only the exact string "1" means closed; null, "0", "true" or " 1" all give false, and
    // calling equals on the literal keeps a null field from throwing.
    return "1".equals(closed);
  }

  public boolean isHidden() {
    return "1".equals(hidden);
  }
}
