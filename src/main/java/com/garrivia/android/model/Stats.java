/*
 * Bean of summary statistics for a route: altitude change, extremes, start and end, climb and
 * descent, grade range and the distance split into climbing, descending and flat. Everything
 * except distance is a string, while Route holds the same figures as floats. equals and hashCode
 * both take all fourteen fields in one fixed order.
 */
package com.garrivia.android.model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object representing the trail stats for a route.
 */
public class Stats {

  @Expose
  @SerializedName("alt_change")
  private String altChange;
  @Expose
  @SerializedName("alt_climb")
  private String altClimb;
  @Expose
  @SerializedName("alt_descent")
  private String altDescent;
  @Expose
  @SerializedName("alt_end")
  private String altEnd;
  @Expose
  @SerializedName("alt_max")
  private String altMax;
  @Expose
  @SerializedName("alt_min")
  private String altMin;
  @Expose
  @SerializedName("alt_start")
  private String altStart;
  /**
   * The only float field, so unset it reads 0 rather than null like its string neighbours.
   */
  @Expose
  private float distance;
  @Expose
  @SerializedName("dst_climb")
  private String dstClimb;
  @Expose
  @SerializedName("dst_descent")
  private String dstDescent;
  @Expose
  @SerializedName("dst_flat")
  private String dstFlat;
  /**
   * grade, gradeMax and gradeMin are strings here but floats on Route and Segment.
   */
  @Expose
  private String grade;
  @Expose
  @SerializedName("grade_max")
  private String gradeMax;
  @Expose
  @SerializedName("grade_min")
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
      isEqual = new EqualsBuilder().append(distance, o.distance).append(altChange, o.altChange).append(altMin, o.altMin)
              .append(altMax, o.altMax).append(altStart, o.altStart).append(altEnd, o.altEnd).append(altClimb, o.altClimb)
              .append(altDescent, o.altDescent).append(grade, o.grade).append(gradeMax, o.gradeMax).append(gradeMin, o.gradeMin)
              .append(dstClimb, o.dstClimb).append(dstDescent, o.dstDescent).append(dstFlat, o.dstFlat).isEquals();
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
    return new HashCodeBuilder().append(distance).append(altChange).append(altMin)
            .append(altMax).append(altStart).append(altEnd).append(altClimb)
            .append(altDescent).append(grade).append(gradeMax).append(gradeMin)
            .append(dstClimb).append(dstDescent).append(dstFlat).toHashCode();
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
    return ToStringBuilder.reflectionToString(this);
  }
}
