/*
 * Read-only city record holding a numeric id and a title, with no setters or declared constructor.
 */
package com.garrivia.android.model;

import com.google.b.a.a_2;

/**
 * Object representing basic city information.
 */
public class City {
  @a_2
  private int id;
  @a_2
  private String title;

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }
}
