/*
 * Wraps a response parsed by Gson: a list of TfTrail in data plus an error code and a message,
 * with equals and hashCode over all three in the same order.
 */
package com.garrivia.android.model;

import b.a.a.b.a.b_2;
import b.a.a.b.a.d;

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
            returnValue = new b.a.a.b.a.a_2()
                    .a(this.error, rhs.error)
                    .a(this.message, rhs.message)
                    .a(this.data, rhs.data)
                    .a();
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
        return new b_2()
                .a(this.error)
                .a(this.message)
                .a(this.data)
                .a();
    }

    @Override
    public String toString() {
        return d.c(this);
    }
}
