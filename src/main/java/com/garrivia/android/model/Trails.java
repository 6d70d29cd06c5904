/*
 * Wraps a response parsed by Gson: a list of TfTrail in data plus an error code and a message,
 * with equals and hashCode over all three in the same order.
 */
package com.garrivia.android.model;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Trails {

    /**
     * Starts as an empty list, so a response without a data key still yields an empty list.
     * getData hands out this same list, not a copy.
     */
    @Expose
    private List<TfTrail> data = new ArrayList<>();

    @Expose
    private long error;

    @Expose
    private String message;

    @Override
    public boolean equals(Object obj) {
        boolean returnValue;
        if (obj == this) {
            returnValue = true;
        } else if (!(obj instanceof Trails)) {
            returnValue = false;
        } else {
            Trails rhs = (Trails) obj;
            returnValue = new EqualsBuilder()
                    .append(this.error, rhs.error)
                    .append(this.message, rhs.message)
                    .append(this.data, rhs.data)
                    .isEquals();
        }
        return returnValue;
    }

    public List<TfTrail> getData() {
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
        return new HashCodeBuilder()
                .append(this.error)
                .append(this.message)
                .append(this.data)
                .toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
