/*
 * Mutable bean of a region's descriptive and summary data, implementing MapRegion for the
 * map-facing subset. Nearly every value, including coordinates and totals, is kept as a string;
 * only city is an int. equals and hashCode draw on fixed field lists, and toString passes the
 * whole object to ToStringBuilder.
 */
package com.garrivia.android.model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Object with information relating to a particular region.
 */
public class Region implements MapRegion {
  @Expose
  @SerializedName("access_info")
  private String accessInfo;
  @Expose
  private String aka;
  @Expose
  private String alias;
  @Expose
  private int city;
  @Expose
  private String description;
  @Expose
  @SerializedName("highest_trailhead")
  private String highestTrailhead;
  /**
   * Coordinates are strings, so any numeric use needs parsing by the caller.
   */
  @Expose
  private String latitude;
  @Expose
  private String longitude;
  @Expose
  @SerializedName("primary_trail_type")
  private String primaryTrailType;
  /**
   * rid is a string here, while SegmentImpl keeps its region id as an int.
   */
  @Expose
  private String rid;
  @Expose
  private String shuttle;
  @Expose
  private String title;
  @Expose
  @SerializedName("total_descent")
  private String totalDescent;
  @Expose
  @SerializedName("total_descent_distance")
  private String totalDescentDistance;
  @Expose
  @SerializedName("total_distance")
  private String totalDistance;
  @Expose
  @SerializedName("total_trails")
  private String totalTrails;
  @Expose
  @SerializedName("total_vertical")
  private String totalVertical;

  @Override
  public boolean equals(Object obj) {
    // Single exit: each branch assigns isEqual once and the result is returned at the end.
    boolean isEqual;
    if (obj == this) {
      isEqual = true;
    } else if (obj instanceof Region) {
      // instanceof is false for null, so a null argument falls to the false branch; a subclass
      // instance can still reach this cast.
      Region o = (Region) obj;
      // Fifteen fields go into the chain; alias and city are never passed, so two regions
      // differing only in those leave the result to the shared fields alone.
      isEqual = new EqualsBuilder().append(rid, o.rid).append(title, o.title).append(totalTrails, o.totalTrails)
              .append(totalDistance, o.totalDistance).append(totalDescent, o.totalDescent).append(totalVertical, o.totalVertical)
              .append(totalDescentDistance, o.totalDescentDistance).append(highestTrailhead, o.highestTrailhead).append(shuttle, o.shuttle)
              .append(primaryTrailType, o.primaryTrailType).append(aka, o.aka).append(description, o.description).append(accessInfo, o.accessInfo)
              .append(latitude, o.latitude).append(longitude, o.longitude).isEquals();
    } else {
      isEqual = false;
    }
    return isEqual;
  }

  public String getAccessInfo() {
    return accessInfo;
  }

  public String getAka() {
    return aka;
  }

  public String getAlias() {
    return alias;
  }

  public int getCity() {
    return city;
  }

  public String getDescription() {
    return description;
  }

  public String getHighestTrailhead() {
    return highestTrailhead;
  }

  @Override
  public String getLatitude() {
    return latitude;
  }

  @Override
  public String getLongitude() {
    return longitude;
  }

  public String getPrimaryTrailType() {
    return primaryTrailType;
  }

  @Override
  public String getRid() {
    return rid;
  }

  public String getShuttle() {
    return shuttle;
  }

  @Override
  public String getTitle() {
    return title;
  }

  public String getTotalDescent() {
    return totalDescent;
  }

  public String getTotalDescentDistance() {
    return totalDescentDistance;
  }

  public String getTotalDistance() {
    return totalDistance;
  }

  @Override
  public String getTotalTrails() {
    return totalTrails;
  }

  public String getTotalVertical() {
    return totalVertical;
  }

  @Override
  public int hashCode() {
    // Feeds the equals fields minus aka, otherwise in the same order; alias and city are absent
    // here too, so regions differing only in aka, alias or city give identical hash inputs.
    return new HashCodeBuilder().append(rid).append(title).append(totalTrails).append(totalDistance)
            .append(totalDescent).append(totalVertical).append(totalDescentDistance).append(highestTrailhead).append(shuttle)
            .append(primaryTrailType).append(description).append(accessInfo).append(latitude).append(longitude).toHashCode();
  }

  /**
   * Setters mutate values that feed equals and hashCode, so changing a region while it is a
   * HashMap key or HashSet member can strand it in the wrong bucket.
   */
  public void setAccessInfo(String accessInfo) {
    this.accessInfo = accessInfo;
  }

  public void setAka(String aka) {
    this.aka = aka;
  }

  /**
   * alias is outside both equals and hashCode, so changing it never alters their inputs.
   */
  public void setAlias(String alias) {
    this.alias = alias;
  }

  /**
   * city is likewise excluded from equals and hashCode.
   */
  public void setCity(int city) {
    this.city = city;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setHighestTrailhead(String highestTrailhead) {
    this.highestTrailhead = highestTrailhead;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setPrimaryTrailType(String primaryTrailType) {
    this.primaryTrailType = primaryTrailType;
  }

  public void setRid(String rid) {
    this.rid = rid;
  }

  public void setShuttle(String shuttle) {
    this.shuttle = shuttle;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTotalDescent(String totalDescent) {
    this.totalDescent = totalDescent;
  }

  public void setTotalDescentDistance(String totalDescentDistance) {
    this.totalDescentDistance = totalDescentDistance;
  }

  public void setTotalDistance(String totalDistance) {
    this.totalDistance = totalDistance;
  }

  public void setTotalTrails(String totalTrails) {
    this.totalTrails = totalTrails;
  }

  public void setTotalVertical(String totalVertical) {
    this.totalVertical = totalVertical;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
