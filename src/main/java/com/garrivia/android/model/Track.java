/*
 * Holds a trail's track as three strings, altitude, distance and encodedPath, which Gson fills
 * through their @Expose marks. equals and hashCode cover all three fields in the same order, so
 * TfTrail can compare and hash its track as a value.
 */
package com.garrivia.android.model;

import b.a.a.b.a.b_2;
import b.a.a.b.a.d;

import com.google.gson.annotations.Expose;

public class Track {
    @Expose
    private String altitude;

    @Expose
    private String distance;

    @Expose
    private String encodedPath;

    @Override
    public boolean equals(Object obj) {
        boolean returnValue;
        if (obj == this) {
            returnValue = true;
        } else if (!(obj instanceof Track)) {
            returnValue = false;
        } else {
            Track rhs = (Track) obj;
            // Compares the same three fields that hashCode feeds; changing one list without the
            // other breaks the rule that equal tracks share a hash.
            returnValue = new b.a.a.b.a.a_2()
                    .a(this.altitude, rhs.altitude)
                    .a(this.distance, rhs.distance)
                    .a(this.encodedPath, rhs.encodedPath)
                    .a();
        }
        return returnValue;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getEncodedPath() {
        return encodedPath;
    }

    @Override
    public int hashCode() {
        return new b_2()
                .a(this.altitude)
                .a(this.distance)
                .a(this.encodedPath)
                .a();
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEncodedPath(String encodedPath) {
        this.encodedPath = encodedPath;
    }

    @Override
    public String toString() {
        return d.c(this);
    }
}
