/*
 * Bean of summary statistics for a route: altitude change, extremes, start and end, climb and
 * descent, grade range and the distance split into climbing, descending and flat. Everything
 * except distance is a string, while Route holds the same figures as floats. equals and hashCode
 * both take all fourteen fields in one fixed order.
 */
package com.garrivia.android.model;

import b.a.a.b.a.b_2;
import b.a.a.b.a.d;

import com.google.b.a.a_2;
import com.google.b.a.c;

/**
 * Object representing the trail stats for a route.
 */
public class Stats {

  @a_2
  @c(a = "alt_change")
  private String altChange;
  @a_2
  @c(a = "alt_climb")
  private String altClimb;
  @a_2
  @c(a = "alt_descent")
  private String altDescent;
  @a_2
  @c(a = "alt_end")
  private String altEnd;
  @a_2
  @c(a = "alt_max")
  private String altMax;
  @a_2
  @c(a = "alt_min")
  private String altMin;
  @a_2
  @c(a = "alt_start")
  private String altStart;
  /**
   * The only float field, so unset it reads 0 rather than null like its string neighbours.
   */
  @a_2
  private float distance;
  @a_2
  @c(a = "dst_climb")
  private String dstClimb;
  @a_2
  @c(a = "dst_descent")
  private String dstDescent;
  @a_2
  @c(a = "dst_flat")
  private String dstFlat;
  /**
   * grade, gradeMax and gradeMin are strings here but floats on Route and Segment.
   */
  @a_2
  private String grade;
  @a_2
  @c(a = "grade_max")
  private String gradeMax;
  @a_2
  @c(a = "grade_min")
  private String gradeMin;

  @Override
  public boolean equals(Object obj) {
    boolean isEqual;
    // Identity short-cut; instanceof then rejects null and non-Stats objects before the cast.
    if (obj == this) {
      isEqual = true;
    } else if (obj instanceof Stats) {
      Stats o = (Stats) obj;
      // distance is passed first, then the altitude, grade and distance-split fields; this order
      // mirrors hashCode exactly.
      isEqual = new b.a.a.b.a.a_2().a(distance, o.distance).a(altChange, o.altChange).a(altMin, o.altMin)
              .a(altMax, o.altMax).a(altStart, o.altStart).a(altEnd, o.altEnd).a(altClimb, o.altClimb)
              .a(altDescent, o.altDescent).a(grade, o.grade).a(gradeMax, o.gradeMax).a(gradeMin, o.gradeMin)
              .a(dstClimb, o.dstClimb).a(dstDescent, o.dstDescent).a(dstFlat, o.dstFlat).a();
    } else {
      isEqual = false;
    }
    return isEqual;
  }

  public String getAltChange() {
    return altChange;
  }

  public String getAltClimb() {
    return altClimb;
  }

  public String getAltDescent() {
    return altDescent;
  }

  public String getAltEnd() {
    return altEnd;
  }

  public String getAltMax() {
    return altMax;
  }

  public String getAltMin() {
    return altMin;
  }

  public String getAltStart() {
    return altStart;
  }

  public float getDistance() {
    return distance;
  }

  public String getDstClimb() {
    return dstClimb;
  }

  public String getDstDescent() {
    return dstDescent;
  }

  public String getDstFlat() {
    return dstFlat;
  }

  public String getGrade() {
    return grade;
  }

  public String getGradeMax() {
    return gradeMax;
  }

  public String getGradeMin() {
    return gradeMin;
  }

  @Override
  public int hashCode() {
    // Hashes the same fourteen fields that equals compares, in the same order.
    return new b_2().a(distance).a(altChange).a(altMin)
            .a(altMax).a(altStart).a(altEnd).a(altClimb)
            .a(altDescent).a(grade).a(gradeMax).a(gradeMin)
            .a(dstClimb).a(dstDescent).a(dstFlat).a();
  }

  /**
   * Each setter changes a value read by equals and hashCode; do not mutate a Stats while it is a
   * HashMap key or HashSet member.
   */
  public void setAltChange(String altChange) {
    this.altChange = altChange;
  }

  public void setAltClimb(String altClimb) {
    this.altClimb = altClimb;
  }

  public void setAltDescent(String altDescent) {
    this.altDescent = altDescent;
  }

  public void setAltEnd(String altEnd) {
    this.altEnd = altEnd;
  }

  public void setAltMax(String altMax) {
    this.altMax = altMax;
  }

  public void setAltMin(String altMin) {
    this.altMin = altMin;
  }

  public void setAltStart(String altStart) {
    this.altStart = altStart;
  }

  /**
   * Unlike the other setters this takes a float, so callers holding a string distance must parse
   * it first.
   */
  public void setDistance(float distance) {
    this.distance = distance;
  }

  public void setDstClimb(String dstClimb) {
    this.dstClimb = dstClimb;
  }

  public void setDstDescent(String dstDescent) {
    this.dstDescent = dstDescent;
  }

  public void setDstFlat(String dstFlat) {
    this.dstFlat = dstFlat;
  }

  public void setGrade(String grade) {
    this.grade = grade;
  }

  public void setGradeMax(String gradeMax) {
    this.gradeMax = gradeMax;
  }

  public void setGradeMin(String gradeMin) {
    this.gradeMin = gradeMin;
  }

  @Override
  public String toString() {
    return d.c(this);
  }
}
