/*
 * Immutable record of one training that the DB worker builds after an insert or update and that
 * the stores hold. It moves between screens as a Parcelable, so writeToParcel and CREATOR must
 * keep the same field order.
 */
package app.notification.output;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved training, one row of the "trainings" table. Times are in seconds; an unsaved training
 * has id 0.
 */
public final class Training implements Parcelable {
    public final int id;
    public final String name;
    public final int prepareTime;
    public final int restTime;
    public final int sets;
    public final int cycles;
    public final int workTime;
    public final int setRestTime;
    public final int cooldownTime;
    public final int colorIndex;
    public final long timeSave;
    public final int completedCount;

    /**
     * Parameters use the DB column names and map to renamed fields: preparation to prepareTime,
     * circles to cycles, workout to workTime, restBetweenSets to setRestTime, hitch to
     * cooldownTime, color to colorIndex. completed comes last, after timeSave.
     */
    public Training(int id, String name, int preparation, int rest, int sets, int circles, int workout, int restBetweenSets, int hitch, int color, long timeSave, int completed) {
        this.id = id;
        this.name = name;
        this.prepareTime = preparation;
        this.restTime = rest;
        this.sets = sets;
        this.cycles = circles;
        this.workTime = workout;
        this.setRestTime = restBetweenSets;
        this.cooldownTime = hitch;
        this.colorIndex = color;
        this.timeSave = timeSave;
        this.completedCount = completed;
    }

    public static final Creator<Training> CREATOR = new Creator<Training>() {
        @Override
        public Training createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes: id, name, eight ints, timeSave as a
            // long, then completedCount. That is also the constructor's parameter order, so each
            // value lands in its own field.
            return new Training(in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readLong(), in.readInt());
        }

        @Override
        public Training[] newArray(int size) {
            return new Training[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Any change to this order must be made in createFromParcel as well, or the fields are
        // read shifted into the wrong places.
        out.writeInt(id);
        out.writeString(name);
        out.writeInt(prepareTime);
        out.writeInt(restTime);
        out.writeInt(sets);
        out.writeInt(cycles);
        out.writeInt(workTime);
        out.writeInt(setRestTime);
        out.writeInt(cooldownTime);
        out.writeInt(colorIndex);
        out.writeLong(timeSave);
        out.writeInt(completedCount);
    }
}
