/*
 * Holds a trail's track as three strings, altitude, distance and encodedPath, which Gson fills
 * through their @Expose marks. equals and hashCode cover all three fields in the same order, so
 * TfTrail can compare and hash its track as a value.
 */
package com.garrivia.android.model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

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
            returnValue = new EqualsBuilder()
                    .append(this.altitude, rhs.altitude)
                    .append(this.distance, rhs.distance)
                    .append(this.encodedPath, rhs.encodedPath)
                    .isEquals();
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
        return new HashCodeBuilder()
                .append(this.altitude)
                .append(this.distance)
                .append(this.encodedPath)
                .toHashCode();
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
        return ToStringBuilder.reflectionToString(this);
    }
}
