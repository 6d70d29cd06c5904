/*
 * Holds one trail as Gson reads it from JSON. Every field carries @Expose, and the three
 * @SerializedName fields map snake_case keys such as access_info onto camelCase names. Getters and
 * setters read and write the fields one to one. equals and hashCode both run through the same
 * sixteen fields in the same order, so equal objects hash alike. The nested Stats and Track
 * objects are compared and hashed as whole values, and instances are gathered in the data list of
 * Trails.
 */
package com.garrivia.android.model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TfTrail implements BasicTrail {

    @Expose
    @SerializedName("access_info")
    private String accessInfo;
    @Expose
    private String alias;
    @Expose
    private String biketype;
    @Expose
    private String closed;
    @Expose
    private String description;
    /**
     * When a numeric key is missing from the JSON, difficulty, rating, totalCheckins and trailid
     * stay at 0.
     */
    @Expose
    private int difficulty;
    @Expose
    private String direction;
    @Expose
    @SerializedName("physical_rating")
    private String physicalRating;
    @Expose
    private int rating;
    @Expose
    private String rid;
    @Expose
    private String season;
    @Expose
    private Stats stats;
    @Expose
    private String title;
    @Expose
    @SerializedName("total_checkins")
    private int totalCheckins;
    @Expose
    private Track track;
    /**
     * This is the trail's identity as seen through BasicTrail: getId returns it and setId writes
     * it, and there is no separate id field.
     */
    @Expose
    private int trailid;
    @Expose
    private String trailtype;
    @Expose
    private String ttfs;
    @Expose
    private String usage;
    /**
     * Kept as the raw string; inside this class it is read only by isWetWeather, which turns it
     * into a boolean.
     */
    @Expose
    @SerializedName("wet_weather")
    private String wetWeather;

    @Override
    public boolean equals(Object obj) {
        boolean returnValue;
        if (obj == this) {
            returnValue = true;
        } else if (!(obj instanceof TfTrail)) {
            returnValue = false;
        } else {
            TfTrail rhs = (TfTrail) obj;
            // alias, closed, rating and totalCheckins are not in this chain, so they play no part
            // in equality. Keep this list and the one in hashCode matched, so that equal trails
            // always share a hash.
            returnValue = new EqualsBuilder()
                    .append(this.trailid, rhs.trailid)
                    .append(this.title, rhs.title)
                    .append(this.rid, rhs.rid)
                    .append(this.difficulty, rhs.difficulty)
                    .append(this.trailtype, rhs.trailtype)
                    .append(this.biketype, rhs.biketype)
                    .append(this.physicalRating, rhs.physicalRating)
                    .append(this.ttfs, rhs.ttfs)
                    .append(this.wetWeather, rhs.wetWeather)
                    .append(this.season, rhs.season)
                    .append(this.usage, rhs.usage)
                    .append(this.direction, rhs.direction)
                    .append(this.description, rhs.description)
                    .append(this.accessInfo, rhs.accessInfo)
                    .append(this.stats, rhs.stats)
                    .append(this.track, rhs.track)
                    .isEquals();
        }
        return returnValue;
    }

    public String getAccessInfo() {
        return accessInfo;
    }

    public String getAlias() {
        return alias;
    }

    public String getBiketype() {
        return biketype;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getDifficulty() {
        return difficulty;
    }

    public String getDirection() {
        return direction;
    }

    @Override
    public int getId() {
        return trailid;
    }

    public String getPhysicalRating() {
        return physicalRating;
    }

    public int getRating() {
        return rating;
    }

    public String getRid() {
        return rid;
    }

    public String getSeason() {
        return season;
    }

    public Stats getStats() {
        return stats;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getTotalCheckins() {
        return totalCheckins;
    }

    public Track getTrack() {
        return track;
    }

    public String getTrailtype() {
        return trailtype;
    }

    public String getTtfs() {
        return ttfs;
    }

    public String getUsage() {
        return usage;
    }

    @Override
    public int hashCode() {
        // Feeds the same fields in the same order as equals; a field added to one chain must also
        // be added to the other.
        return new HashCodeBuilder()
                .append(this.trailid)
                .append(this.title)
                .append(this.rid)
                .append(this.difficulty)
                .append(this.trailtype)
                .append(this.biketype)
                .append(this.physicalRating)
                .append(this.ttfs)
                .append(this.wetWeather)
                .append(this.season)
                .append(this.usage)
                .append(this.direction)
                .append(this.description)
                .append(this.accessInfo)
                .append(this.stats)
                .append(this.track)
                .toHashCode();
    }

    /**
     * Returns the raw closed string, not a boolean, so callers must read its value themselves.
     */
    public String isClosed() {
        return closed;
    }

    public boolean isWetWeather() {
        // True only for the exact string "1": null, "0", "true" or " 1" all give false. Calling
        // equals on the literal keeps a null field from throwing.
        return "1".equals(wetWeather);
    }

    public void setAccessInfo(String accessInfo) {
        this.accessInfo = accessInfo;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBiketype(String biketype) {
        this.biketype = biketype;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Writes trailid, the value getId returns.
     */
    public void setId(int id) {
        this.trailid = id;
    }

    public void setPhysicalRating(String physicalRating) {
        this.physicalRating = physicalRating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCheckins(int totalCheckins) {
        this.totalCheckins = totalCheckins;
    }

    public void setTrack(Track track) {
        this.track = track;
    }

    public void setTrailtype(String trailtype) {
        this.trailtype = trailtype;
    }

    public void setTtfs(String ttfs) {
        this.ttfs = ttfs;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setWetWeather(String wetWeather) {
        this.wetWeather = wetWeather;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
