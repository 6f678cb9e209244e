/*
 * Checks MainActivity's navigation. It has three tab fragments, of which only the current one is
 * shown, and a drawer whose items either switch tabs or start other screens. Rank and version
 * labels are checked too. setUp builds a fresh activity on a fresh bootstrap. Tests that depend on
 * stored values write them first and then build a second activity through an ActivityController,
 * so that its setup reads them. Drawer taps go through AppTestSupport.tapDrawerItem.
 */
package com.velbetra.burnittimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.PurchaseActivity;
import com.velbetra.burnittimer.activities.StopwatchActivity;
import com.velbetra.burnittimer.views.NavMenuItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.freshBootstrap();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DrawerLayout drawer() {
        return activity.findViewById(R.id.drawer_layout);
    }

    /**
     * Opening and closing the drawer is animated, so its state is read only after
     * AppTestSupport.settle has run.
     */
    private void settleDrawer() {
        AppTestSupport.settle(drawer());
    }

    private void click(int itemId) {
        AppTestSupport.tapDrawerItem(activity, itemId);
    }

    @Test
    public void startShowsTheConstructorTabWithTheDrawerClosed() {
        // On start the constructor tab is current and visible, and the other two tabs are hidden.
        assertSame(activity.fragmentConstructor, activity.currentFragment);
        assertFalse(activity.fragmentConstructor.isHidden());
        assertTrue(activity.fragmentTrainingList.isHidden());
        assertTrue(activity.fragmentSettings.isHidden());
        assertFalse(drawer().isDrawerOpen(8388611));
    }

    @Test
    public void menuButtonOpensTheDrawerAndBackClosesIt() {
        AppTestSupport.tap(activity.fragmentConstructor.getView().findViewById(R.id.toolbar_default).findViewById(R.id.toolbar_button_left));
        settleDrawer();
        assertTrue(drawer().isDrawerOpen(8388611));
        // Back with the drawer open only closes the drawer; the activity must not finish.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer().isDrawerOpen(8388611));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tabItemsShowTheirTabAndHideTheCurrentOne() {
        // Each tab item hides the previously current fragment and shows its own, so exactly one
        // tab is visible after each switch.
        click(R.id.item_trainings);
        assertSame(activity.fragmentTrainingList, activity.currentFragment);
        assertFalse(activity.fragmentTrainingList.isHidden());
        assertTrue(activity.fragmentConstructor.isHidden());
        click(R.id.item_settings);
        assertFalse(activity.fragmentSettings.isHidden());
        assertTrue(activity.fragmentTrainingList.isHidden());
    }

    @Test
    public void stopwatchAndGoToProItemsOpenTheirScreens() {
        click(R.id.item_stopwatch);
        // These items start activities rather than switching tabs. getNextStartedActivity consumes
        // each started intent in order. The share item is gone in this setup.
        assertEquals(StopwatchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.item_go_to_pro);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.item_share).getVisibility());
    }

    @Test
    public void goToProIsHiddenForPro() {
        // m_2.b is set before a second activity is built, because the items' visibility is decided
        // during setup.
        m_2.b = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.GONE, controller.get().findViewById(R.id.item_go_to_pro).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.line_afler_pro).getVisibility());
    }

    @Test
    public void supportOpensAMailToTheSupportAddress() {
        click(R.id.item_support);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The mail intent's data is mailto: followed by the address from resources.
        assertEquals("mailto:" + activity.getString(R.string.support_email), intent.getDataString());
    }

    @Test
    public void rateAppLikeOpensTheStoreAndIsRemembered() {
        click(R.id.item_rate_app);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_app_question), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Confirming dismisses the dialog, stores rated_app and opens a view intent.
        AppTestSupport.tap(dialog.findViewById(R.id.button_ok));
        assertFalse(dialog.isShowing());
        assertTrue(m_2.f.getBoolean("rated_app", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rankLabelShowsTheStoredRankAndVersionLabelTheVersion() {
        // Stored rank 2 is shown by its name. After rank 10 is stored, a pause and resume
        // refreshes the label, which becomes invisible.
        m_2.f.putInt(2, "rank");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView rank = controller.get().findViewById(R.id.rank);
        assertEquals(View.VISIBLE, rank.getVisibility());
        assertEquals(controller.get().getString(R.string.label_rank, controller.get().getString(R.string.settings_connoisseur)), rank.getText().toString());
        assertEquals(controller.get().getString(R.string.version, "1.2.0"), ((TextView) controller.get().findViewById(R.id.version)).getText().toString());
        m_2.f.putInt(10, "rank");
        controller.pause().resume();
        assertEquals(View.INVISIBLE, rank.getVisibility());
    }

    @Test
    public void recreationKeepsOneSetOfTabsAndTheCurrentOne() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.tapDrawerItem(controller.get(), R.id.item_trainings);
        // Recreation restores the fragments. A count of 3 proves none were added a second time,
        // and the trainings list stays current.
        controller.recreate();
        MainActivity recreated = controller.get();
        assertEquals(3, recreated.getSupportFragmentManager().getFragments().size());
        assertSame(recreated.fragmentTrainingList, recreated.currentFragment);
        AppTestSupport.tapDrawerItem(recreated, R.id.item_settings);
        int shown = 0;
        // Counts the visible tabs after a switch on the recreated activity. Exactly one must be
        // shown, and the drawer's active marks must follow the switch.
        for (androidx.fragment.app.Fragment tab : recreated.getSupportFragmentManager().getFragments()) if (!tab.isHidden()) shown++;
        assertEquals(1, shown);
        assertFalse(recreated.fragmentSettings.isHidden());
        assertTrue(((NavMenuItemView) recreated.findViewById(R.id.drawer_layout).findViewById(R.id.item_settings)).active);
        assertFalse(((NavMenuItemView) recreated.findViewById(R.id.drawer_layout).findViewById(R.id.item_trainings)).active);
    }
}
