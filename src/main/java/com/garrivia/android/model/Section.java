/*
 * Named slice of a route spanning startIndex to endIndex, holding an int array of trail ids
 * alongside a list of BasicTrail objects.
 */
package com.garrivia.android.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Represents a section of a route which consists of one or more trails.
 */
public class Section {
  @Expose
  private String title;
  @Expose
  private int startIndex;
  @Expose
  private int endIndex;
  @Expose
  private int[] trails;
  /**
   * Unlike the other fields this one is final and unannotated, and is set only by the constructor.
   */
  private final List<BasicTrail> trailObjs;

  /**
   * Constructs a {@link Section} with the specified data.
   * 
   * @param title
   *          the name of this section.
   * @param startIndex
   *          the index where this section begins.
   * @param endIndex
   *          the index where this section ends.
   * @param trailObjs
   *          the {@link BasicTrail} objects that make up this section.
   */
  public Section(String title, int startIndex, int endIndex, List<BasicTrail> trailObjs) {
    this.title = title;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.trailObjs = trailObjs;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public int getStartIndex() {
    return startIndex;
  }

  public String getTitle() {
    return title;
  }

  public int[] getTrailIds() {
    // No code in this class assigns trails, so an instance made through the constructor returns
    // null here.
    return trails;
  }

  public List<BasicTrail> getTrails() {
    return trailObjs;
  }
}
