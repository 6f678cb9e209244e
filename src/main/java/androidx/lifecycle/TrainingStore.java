/*
 * In-memory list of trainings that screens search by id and the DB worker edits in place. needsPro
 * compares its size with the free limit.
 */
package androidx.lifecycle;

import androidx.activity.m_2;

import app.db.TrainingDbHelper;
import app.notification.output.Training;

import java.util.ArrayList;

/**
 * The saved trainings in memory, loaded from their DB when built; the DB worker keeps it in step.
 */
public final class TrainingStore {
    /** Free users may keep this many saved trainings. */
    public static final int FREE_LIMIT = 3;

    public final ArrayList<Training> a;

    public TrainingStore(TrainingDbHelper helper) {
        // Keeps the list the helper returns, which the worker later clears, fills and trims
        // directly.
        a = helper.loadTrainings();
    }

    /**
     * Linear scan that returns the first match, or null when no training has this id.
     */
    public final Training find(int id) {
        for (Training training : a) {
            if (training.id == id) return training;
        }
        return null;
    }

    /** True when one more saved training needs pro. */
    public final boolean needsPro() {
        // Example: three saved trainings without pro gives 3 >= 3, so a fourth needs pro. With
        // m_2.b true the answer is always false.
        return !m_2.b && a.size() >= FREE_LIMIT;
    }

    public final void remove(int id) {
        a.removeIf(training -> training.id == id);
    }
}
