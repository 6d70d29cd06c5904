/*
 * Holds a trail built from positional values rather than JSON. It adds access, season, usage and
 * elevation-profile data on top of what SegmentImpl keeps: id, title, difficulty, encoded path,
 * length, rating and, in the long constructor, the profile arrays and text details. The three
 * constructors fill more and more fields, and anything a constructor does not take keeps its Java
 * default, null for strings and 0 for numbers. No setters are declared, so every field is fixed after construction.
 */
package com.garrivia.android.model;

public class Trail extends SegmentImpl implements BasicTrail {

    private String accessInfo;

    /** Elevation profile fields. */
    private float altClimb;
    private float altDescent;

    private float altChange;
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
    private String season;
    private String closed;
    private String ttfs;
    private String usage;
    private String type;
    private String wetWeather;
    private int totalCheckins;

    /**
     * Passes null for the encoded path and 0 for length and rating to the superclass; every field of
     * this class stays at its default.
     */
    public Trail(int id, String title, int difficulty) {
        super(id, title, difficulty, null, 0, 0);
    }

    /**
     * Sets only closed and totalCheckins here; accessInfo, season and the elevation figures stay
     * null or 0.0f.
     */
    public Trail(int id, String title, int difficulty, String encodedPath, float length, int rating, String closed,
                 int totalCheckins) {
        super(id, title, difficulty, encodedPath, length, rating);
        this.closed = closed;
        this.totalCheckins = totalCheckins;
    }

    /**
     * Forwards the profile arrays and text details to the superclass and stores the other arguments
     * one to one. totalCheckins is not a parameter, so a trail built this way always reports 0
     * check-ins.
     */
    public Trail(int id, String title, int difficulty, String encodedPath, float length, int rating, String closed,
                 float[] distanceValues, float[] altitudeValues, String alias, String description, String bikeType,
                 String direction, String physicalRating, String accessInfo, String season, String type,
                 String ttfs, String usage, String wetWeather, float altChange, float altClimb, float altDescent,
                 float altEnd, float altMax, float altMin, float altStart, float dstClimb, float dstDescent,
                 float dstFlat, float grade, float gradeMax, float gradeMin) {
        super(id, title, difficulty, encodedPath, length, rating, distanceValues, altitudeValues, alias,
                description, bikeType, direction, physicalRating);
        this.closed = closed;
        this.accessInfo = accessInfo;
        this.season = season;
        this.type = type;
        this.ttfs = ttfs;
        this.usage = usage;
        this.wetWeather = wetWeather;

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
    }

    public String getAccessInfo() {
        return accessInfo;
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

    public String getSeason() {
        return season;
    }

    public int getTotalCheckins() {
        return totalCheckins;
    }

    public String getTtfs() {
        return ttfs;
    }

    public String getType() {
        return type;
    }

    public String getUsage() {
        return usage;
    }

    /**
     * Returns the raw string given to a constructor, or null for a trail built with the first
     * constructor.
     */
    public String isClosed() {
        return closed;
    }

    /**
     * True only for the exact string "1"; a null wetWeather, as the two shorter constructors leave
     * it, gives false without throwing.
     */
    public boolean isWetWeather() {
        return "1".equals(wetWeather);
    }
}
