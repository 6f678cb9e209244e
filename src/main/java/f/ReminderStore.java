/*
 * Holds reminders in a list that is filled from NotifyDbHelper once, when the store is built;
 * remove deletes entries by id.
 */
package f;

import app.db.NotifyDbHelper;
import app.notification.output.NotificationDataOutput;

import java.util.ArrayList;

/**
 * The reminders in memory, loaded from their DB when built; the DB worker keeps it in step.
 */
public final class ReminderStore {
    public final ArrayList<NotificationDataOutput> b;

    public ReminderStore(NotifyDbHelper helper) {
        // The list is the one returned by the helper, kept without a copy being made here.
        b = helper.loadNotifications();
    }

    public final void remove(int id) {
        // Removes every entry with that id; an id that is absent leaves the list unchanged.
        b.removeIf(notification -> notification.id == id);
    }
}
