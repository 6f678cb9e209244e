package h3;

/** Reloads the trainings from their DB. */
public final class DbLoadTrainings {
}
