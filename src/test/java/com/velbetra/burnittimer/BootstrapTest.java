/*
 * Checks what a fresh bootstrap leaves behind: both preference stores, the stored dates, two open
 * databases, and m_2.c and m_2.d. It then checks how a later init treats a callback.
 */
package com.velbetra.burnittimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.activity.m_2;

import globals.AppGlobals;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.DbQueue;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {
    @Test
    public void bootstrapOpensStoresAndDatabasesAndRunsQueuedCallbacksOnce() {
        AppTestSupport.freshBootstrap();
        assertNotNull(AppGlobals.notificationPrefs);
        assertNotNull(AppGlobals.purchasePrefs);
        long firstStart = m_2.f.sharedPreferences.getLong("first_start", 0);
        assertTrue(firstStart > 0);
        // Three days are 259,200,000 ms after first_start, and the check allows 1000 ms of slack.
        assertEquals(firstStart + 3L * 24 * 60 * 60 * 1000, m_2.f.sharedPreferences.getLong("rate_app_next_date", 0), 1000);
        assertTrue(DbQueue.trainingDb.getReadableDatabase().isOpen());
        assertTrue(DbQueue.notifyDb.getReadableDatabase().isOpen());
        assertNotNull(m_2.c);
        assertNotNull(m_2.d);

        int[] runs = {0};
        // The assertion follows at once with no waiting. So, with the bootstrap already done, init
        // must run the callback before it returns, and only once.
        App.Bootstrap.init(App.instance, () -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(1, runs[0]);
    }
}
