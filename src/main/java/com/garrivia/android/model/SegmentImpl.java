/*
 * Abstract base implementing most of Segment: it stores identity, display, text and per-point
 * profile data plus the three user flags, but leaves the alt, dst and grade summary getters to
 * subclasses such as Route. The short constructor fills only the map fields; the long one chains
 * to it and then adds the profile arrays and text details. After construction only the favorite,
 * ridden and wishlist flags can change.
 */
package com.garrivia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents the minimum amount of data we want for a segment.
 */
public abstract class SegmentImpl implements Segment {

  @Expose
  private String alias;
  /**
   * The two arrays, like the flags, carry no annotation, unlike the other fields.
   */
  private float[] altitudeValues;
  @Expose
  @SerializedName("biketype")
  private String bikeType;
  @Expose
  private String description;
  @Expose
  private String direction;
  private float[] distanceValues;
  /**
   * Default to false and change only through their setters; no constructor takes them.
   */
  private boolean favorite;
  @Expose
  private int id;
  @Expose
  private float length;
  @Expose
  @SerializedName("physical_rating")
  private String physicalRating;
  /**
   * No constructor or setter assigns rid, so getRegionId returns 0 for instances built only
   * through these constructors.
   */
  @Expose
  private int rid;
  private boolean ridden;
  @Expose
  private int difficulty;
  @Expose
  private String encodedPath;
  @Expose
  private int rating;
  @Expose
  private String title;
  private boolean wishlist;

  /**
   * Constructs a barebones {@link Segment} object.
   * 
   * @param id
   *          the trail id
   * @param title
   *          the trail title
   * @param difficulty
   *          the trail difficulty
   * @param encodedPath
   *          the trail path as an encoded String
   * @param length
   *          the length of the trail
   * @param rating
   *          the rating of the trail
   */
  protected SegmentImpl(int id, String title, int difficulty, String encodedPath, float length, int rating) {
    // Leaves alias, description, bikeType, direction, physicalRating and both arrays null.
    this.id = id;
    this.title = title;
    this.difficulty = difficulty;
    this.encodedPath = encodedPath;
    this.length = length;
    this.rating = rating;
  }

  /**
   * Constructs a basic {@link Segment} object from customized values.
   * 
   * @param id
   *          the trail id
   * @param title
   *          the trail title
   * @param difficulty
   *          the trail difficulty
   * @param encodedPath
   *          the trail path as an encoded String
   * @param length
   *          the length of the trail
   * @param rating
   *          the rating of the trail
   * @param distanceValues
   *          the distance values of the trail
   * @param altitudeValues
   *          the altitude values of the trail
   * @param alias
   *          an alias for the trail
   * @param description
   *          the description of the trail
   * @param biketype
   *          the type of bike for the trail
   * @param direction
   *          the direction of the trail
   * @param physicalRating
   *          the physical rating of the trail
   */
  protected SegmentImpl(int id, String title, int difficulty, String encodedPath, float length, int rating,
                        float[] distanceValues, float[] altitudeValues, String alias, String description, String biketype,
                        String direction, String physicalRating) {
    // Delegating first sets the six map fields exactly as the short constructor would, so the two
    // paths cannot drift apart for those fields.
    this(id, title, difficulty, encodedPath, length, rating);
    // Arrays are stored by reference, so later changes to the caller's arrays show through
    // getDistance and getAltitude.
    this.distanceValues = distanceValues;
    this.altitudeValues = altitudeValues;
    this.alias = alias;
    this.description = description;
    // Parameter biketype maps to field bikeType; the spelling differs only in case.
    this.bikeType = biketype;
    this.direction = direction;
    this.physicalRating = physicalRating;
  }

  @Override
  public String getAlias() {
    return alias;
  }

  @Override
  public float[] getAltitude() {
    return altitudeValues;
  }

  @Override
  public String getBikeType() {
    return bikeType;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public int getDifficulty() {
    return difficulty;
  }

  @Override
  public String getDirection() {
    return direction;
  }

  /**
   * Returns the per-point distance array, not the scalar length from getLength.
   */
  @Override
  public float[] getDistance() {
    return distanceValues;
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
  public String getPhysicalRating() {
    return physicalRating;
  }

  @Override
  public int getRating() {
    return rating;
  }

  /**
   * Not part of Segment; callers need a SegmentImpl reference to reach it.
   */
  public int getRegionId() {
    return rid;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean isFavorite() {
    return favorite;
  }

  @Override
  public boolean isRidden() {
    return ridden;
  }

  @Override
  public boolean isWishlist() {
    return wishlist;
  }

  @Override
  public void setFavorite(boolean isFavorite) {
    this.favorite = isFavorite;
  }

  @Override
  public void setRidden(boolean isRidden) {
    this.ridden = isRidden;
  }

  @Override
  public void setWishlist(boolean isWishlist) {
    this.wishlist = isWishlist;
  }
}
