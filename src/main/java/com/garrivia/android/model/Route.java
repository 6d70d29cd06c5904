/*
 * Route model built on SegmentImpl that adds route-wide elevation, distance and grade statistics
 * plus a list of Section objects. It supplies the alt, dst and grade getters that Segment declares
 * but SegmentImpl leaves abstract. Two constructors exist: a short one that leaves every statistic
 * at zero, and a full one that passes a null encoded path upward.
 */
package com.garrivia.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents a route, which is a trail composed of multiple trails.
 */
public class Route extends SegmentImpl {

  @Expose
  private String altitude;
  @Expose
  private int city;
  @Expose
  private String distance;
  /**
   * These statistic fields carry no annotations, unlike the neighbouring ones, and are assigned
   * only by the second constructor.
   */
  private float altChange;
  private float altClimb;
  private float altDescent;
  private float altEnd;
  private float altMax;
  private float altMin;
  private float altStart;
  private float dstClimb;
  private float dstDescent;
  private float dstFlat;
  private float grade;
  private float gradeMax;
  private float gradeMin;
  @Expose
  @SerializedName("routetype")
  private int type;
  @Expose
  private List<Section> sections;

  /**
   * Leaves altChange through gradeMin, type, city, altitude and distance at their defaults (0 or
   * null).
   */
  public Route(int id, String title, int difficulty, String encodedPath, float length, int rating, List<Section> sections) {
    super(id, title, difficulty, encodedPath, length, rating);
    this.sections = sections;
  }

  public Route(int id, String title, int difficulty, float length, int rating, float[] distanceValues, float[] altitudeValues,
               String alias, String description, String biketype, String direction, String physicalRating,
               float altChange, float altClimb, float altDescent, float altEnd, float altMax, float altMin, float altStart,
               float dstClimb, float dstDescent, float dstFlat, float grade, float gradeMax, float gradeMin, int type, List<Section> sections) {
    // encodedPath is always null through this constructor, so getEncodedPath returns null for
    // routes built this way.
    super(id, title, difficulty, null, length, rating, distanceValues, altitudeValues, alias, description, biketype, direction, physicalRating);
    this.altChange = altChange;
    this.altClimb = altClimb;
    this.altDescent = altDescent;
    this.altEnd = altEnd;
    this.altMax = altMax;
    this.altMin = altMin;
    this.altStart = altStart;
    this.dstClimb = dstClimb;
    this.dstDescent = dstDescent;
    this.dstFlat = dstFlat;
    this.grade = grade;
    this.gradeMax = gradeMax;
    this.gradeMin = gradeMin;
    this.type = type;
    this.sections = sections;
  }

  @Override
  public float getAltChange() {
    return altChange;
  }

  @Override
  public float getAltClimb() {
    return altClimb;
  }

  @Override
  public float getAltDescent() {
    return altDescent;
  }

  @Override
  public float getAltEnd() {
    return altEnd;
  }

  @Override
  public float getAltMax() {
    return altMax;
  }

  @Override
  public float getAltMin() {
    return altMin;
  }

  @Override
  public float getAltStart() {
    return altStart;
  }

  /**
   * A raw string, separate from the per-point float array that getAltitude inherits from
   * SegmentImpl.
   */
  public String getAltitudeString() {
    return altitude;
  }

  public int getCity() {
    return city;
  }

  /**
   * Likewise distinct from the inherited getDistance array.
   */
  public String getDistanceString() {
    return distance;
  }

  @Override
  public float getDstClimb() {
    return dstClimb;
  }

  @Override
  public float getDstDescent() {
    return dstDescent;
  }

  @Override
  public float getDstFlat() {
    return dstFlat;
  }

  @Override
  public float getGrade() {
    return grade;
  }

  @Override
  public float getGradeMax() {
    return gradeMax;
  }

  @Override
  public float getGradeMin() {
    return gradeMin;
  }

  public List<Section> getSections() {
    // Returns the very list given to the constructor, so changes made through it are shared.
    return sections;
  }

  public int getType() {
    return type;
  }
}
