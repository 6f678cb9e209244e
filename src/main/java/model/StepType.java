/*
 * Tells whether a workout step is work, rest or preparation.
 */
package model;

/** The kind of a workout step. */
public enum StepType {
    WORK,
    REST,
    PREPARATION
}
