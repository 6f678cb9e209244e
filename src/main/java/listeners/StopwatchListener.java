package listeners;

/** Told by StopwatchService what the stopwatch does. */
public interface StopwatchListener {
    /** The elapsed times changed. */
    void onTick();

    /** A lap was recorded or the laps were cleared. */
    void onLapsChanged();

    /** The state (reset, running, paused) changed. */
    void syncState();
}
