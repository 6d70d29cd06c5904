/*
 * An immutable value that crosses screens as a Parcelable: writeToParcel writes its five fields
 * and CREATOR reads them back into the constructor in the same order. Title, difficulty and
 * location take no part in equality or hashing, so sets and lists treat two results with the same
 * id and type as one.
 */
package com.garrivia.android.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trail (type 1) or route (type 0) as listed by search, the routes screen and the user's lists.
 * Two results are equal when their id and type are.
 */
public class Result implements Parcelable {
    private final int id;
    private final String title;
    private final int difficulty;
    private final String location;
    private final int type;

    public Result(int id, String title, int difficulty, String location, int type) {
        this.id = id;
        this.title = title;
        this.difficulty = difficulty;
        this.location = location;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getLocation() {
        return location;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Result && ((Result) obj).id == id && ((Result) obj).type == type;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal results hash alike; id 5 with type 1 gives
        // 31 * 5 + 1 = 156.
        return 31 * id + type;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so createFromParcel must read in exactly this order;
        // swapping the two ints or the two strings here alone would mix up fields without any
        // error.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(difficulty);
        dest.writeString(location);
        dest.writeInt(type);
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in.readInt(), in.readString(), in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
