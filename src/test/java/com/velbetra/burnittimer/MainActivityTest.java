package com.velbetra.burnittimer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velbetra.burnittimer.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
    }

    @Test
    public void startShowsTheConstructorTabWithTheDrawerClosed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity.fragmentConstructor, activity.currentFragment);
        assertFalse(activity.fragmentConstructor.isHidden());
        assertTrue(activity.fragmentTrainingList.isHidden());
        assertTrue(activity.fragmentSettings.isHidden());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(8388611));
    }
}
