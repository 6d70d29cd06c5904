/*
 * Read-only city record holding a numeric id and a title, with no setters or declared constructor.
 */
package com.garrivia.android.model;

import com.google.gson.annotations.Expose;

/**
 * Object representing basic city information.
 */
public class City {
  @Expose
  private int id;
  @Expose
  private String title;

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }
}
