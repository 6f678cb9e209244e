package h3;

/** Reloads the reminders from their DB. */
public final class DbLoadNotifications {
}
