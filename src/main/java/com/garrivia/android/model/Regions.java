/*
 * Wrapper pairing a list of Region objects with an error code and message; equals and hashCode
 * take all three fields.
 */
package com.garrivia.android.model;

import b.a.a.b.a.b_2;
import b.a.a.b.a.d;

import com.google.b.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Object that represents a list of {@link Region} objects.
 */
public class Regions {
  @a_2
  private long error;
  @a_2
  private String message;
  @a_2
  private List<Region> data;

  /**
   * data starts as an empty ArrayList, so getData is non-null on a freshly built instance.
   */
  public Regions() {
    data = new ArrayList<Region>();
  }

  @Override
  public boolean equals(Object obj) {
    boolean isEqual;
    if (obj == this) {
      isEqual = true;
    } else if (obj instanceof Regions) {
      Regions o = (Regions) obj;
      isEqual = new b.a.a.b.a.a_2().a(error, o.error).a(message, o.message).a(data, o.data).a();
    } else {
      isEqual = false;
    }
    return isEqual;
  }

  public List<Region> getData() {
    // Returns the live list itself, so callers' edits change the list that equals and hashCode
    // read.
    return data;
  }

  public long getError() {
    return error;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public int hashCode() {
    return new b_2().a(error).a(message).a(data).a();
  }

  @Override
  public String toString() {
    return d.c(this);
  }
}
