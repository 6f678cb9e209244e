/*
 * Callbacks that TimerService sends to its listener; setPaused carries the new state, true when
 * paused.
 */
package listeners;

/** Told by TimerService what the workout does. */
public interface TimerListener {
    /** A tick: the time or the step changed. */
    void onStepChanged();

    void setPaused(boolean paused);

    /** The last step ended. */
    void showFinishScreen();
}
