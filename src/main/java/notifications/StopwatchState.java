/*
 * Ordinals 0 to 2 match StopwatchService's state values 1 to 3.
 */
package notifications;

/** The stopwatch's state, in the order of StopwatchService's values 1, 2, 3. */
public enum StopwatchState {
    STARTING,
    RUNNING,
    PAUSED
}
