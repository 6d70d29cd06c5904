/*
 * Minimal read-only contract exposing a trail's id, title and difficulty.
 */
package com.garrivia.android.model;

/**
 * Represents the minimum amount of data we want for a trail and a segment.
 */
public interface BasicTrail {

  int getDifficulty();

  int getId();

  String getTitle();
}
