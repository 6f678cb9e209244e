/*
 * Values the UI fills for one training. The DB worker copies them column by column into
 * ContentValues for the trainings table and into the Training it builds.
 */
package app.notification.input;

/**
 * The values of a training to insert or update, in the order of the DB columns.
 */
public final class DbOperation {
    public final String name;
    public final int preparation;
    public final int rest;
    public final int sets;
    public final int circles;
    public final int workout;
    public final int restBetweenSets;
    public final int hitch;
    public final int color;
    public final int completed;
    public final long timeSave;

    public DbOperation(String name, int preparation, int rest, int sets, int circles, int workout, int restBetweenSets, int hitch, int color, int completed) {
        // Delegates with defaults 0, so completed is kept as given.
        this(name, preparation, rest, sets, circles, workout, restBetweenSets, hitch, color, completed, 0);
    }

    /** defaults is a bit mask of the values left to their defaults: 512 leaves completed at 0. timeSave is always the time of the save. */
    public DbOperation(String name, int preparation, int rest, int sets, int circles, int workout, int restBetweenSets, int hitch, int color, int completed, int defaults) {
        this.name = name;
        this.preparation = preparation;
        this.rest = rest;
        this.sets = sets;
        this.circles = circles;
        this.workout = workout;
        this.restBetweenSets = restBetweenSets;
        this.hitch = hitch;
        this.color = color;
        // Only bit 512 is looked at. Example: defaults 512 with completed 5 stores 0, while
        // defaults 0 keeps 5.
        this.completed = (defaults & 512) != 0 ? 0 : completed;
        // Stamped at construction, so an operation built early and queued later carries the
        // earlier time into time_save.
        this.timeSave = System.currentTimeMillis();
    }
}
