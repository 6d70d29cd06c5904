/*
 * Wrapper pairing a list of Region objects with an error code and message; equals and hashCode
 * take all three fields.
 */
package com.garrivia.android.model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Object that represents a list of {@link Region} objects.
 */
public class Regions {
  @Expose
  private long error;
  @Expose
  private String message;
  @Expose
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
      isEqual = new EqualsBuilder().append(error, o.error).append(message, o.message).append(data, o.data).isEquals();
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
    return new HashCodeBuilder().append(error).append(message).append(data).toHashCode();
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
