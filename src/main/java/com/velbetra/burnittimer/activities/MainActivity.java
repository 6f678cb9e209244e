/*
 * Hosts the main screen: a navigation drawer whose items either open other activities and dialogs
 * or switch among three fragments kept in one container. Switching never replaces fragments:
 * showFragment hides the current one and shows the target. currentFragment and activeItem record
 * which fragment and which menu item are active. onCreate either adds the three fragments or, on
 * re-creation, looks them up by tag and works out which one is visible. onResume refreshes the
 * pro-dependent menu items and the rank label from stored preferences, and every view lookup goes
 * through findViewCached.
 */
package com.velbetra.burnittimer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.Ranks;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.NavMenuItemView;

import app.ui.ConfirmDialog;
import app.ui.RatingDialogListener;

import app.settings.DrawerFragment;
import app.settings.SettingsFragment;
import app.settings.TrainingListFragment;

import globals.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.GlobalScope;

import sounds.Sounds;
import sounds.SoundsInitContinuation;

import themes.AppTheme;

import java.util.LinkedHashMap;

public final class MainActivity extends BaseActivity {
    /**
     * Drawer item currently highlighted; setActiveItem turns it off before marking the next one.
     */
    public NavMenuItemView activeItem;
    /**
     * Fragment currently shown in the content container; showFragment hides it on the next switch.
     */
    public Fragment currentFragment;
    public DrawerFragment fragmentConstructor;
    public TrainingListFragment fragmentTrainingList;
    public SettingsFragment fragmentSettings;
    /**
     * Maps view ids, boxed as Integer keys, to the views that findViewCached has already found.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * item must be non-null; a null argument throws after the previous item has already been
     * deactivated.
     */
    public final void setActiveItem(NavMenuItemView item) {
        final NavMenuItemView prevItem = this.activeItem;
        if (prevItem != null) {
            prevItem.setActive(false);
        }

        activeItem = item;
        item.setActive(true);
    }

    /**
     * Closes an open drawer first, then swaps fragments in one fade transaction that hides the old
     * fragment and shows the target.
     */
    public static final void showFragment(MainActivity activity, Fragment fragment) {
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewCached(R.id.drawer_layout);
        boolean drawerOpen = drawerLayout.isDrawerOpen(8388611);

        if (drawerOpen) {
            drawerLayout.closeDrawers();
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final int TRANSIT_FRAGMENT_FADE = 4099;
        transaction.setTransition(TRANSIT_FRAGMENT_FADE);
        Fragment current = activity.currentFragment;
        if (current != null) {
            transaction.hide(current);
        }
        transaction.show(fragment);
        // commit() schedules the transaction to run later, so the swap may not yet be applied when
        // onResume is called on the fragment below.
        transaction.commit();
        // currentFragment must always name the visible fragment; otherwise the next switch applies
        // hide() to the wrong one.
        activity.currentFragment = fragment;
        // onResume is called by hand on every switch, because hide and show alone do not move a
        // fragment through its lifecycle.
        fragment.onResume();
    }

    public final void closeDrawer() {
        DrawerLayout drawerLayout = (DrawerLayout) this.findViewCached(R.id.drawer_layout);
        int gravity = 8388611;
        drawerLayout.openDrawer(gravity);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the default
        // handling run and leave the activity.
        boolean drawerOpen = ((DrawerLayout) this.findViewCached(R.id.drawer_layout)).isDrawerOpen(8388611);

        if (drawerOpen) {
            ((DrawerLayout) this.findViewCached(R.id.drawer_layout)).closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppTheme[] themes = AppTheme.values();
        // The stored "theme" index (default 4) picks an AppTheme; it must be a valid index into
        // AppTheme.values() or the lookup throws.
        int theme_id = m_2.f.sharedPreferences.getInt("theme", 4);
        // The theme is set before super.onCreate and setContentView, so the inflated layout uses
        // it.
        this.setTheme(themes[theme_id].getStyleResId());
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.setContentView(R.layout.activity_main);
        Sounds.SoundItem[] soundItems = Sounds.items;
        Context applicationContext = this.getApplicationContext();
        // Sound initialization runs in a coroutine on GlobalScope with the application context, so
        // it is not tied to this activity's lifetime.
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SoundsInitContinuation(applicationContext, null));
        // Fresh fragment instances are made on every create; on re-creation the restored ones
        // below replace them.
        this.fragmentConstructor = new DrawerFragment();
        this.fragmentTrainingList = new TrainingListFragment();
        this.fragmentSettings = new SettingsFragment();
        isMainScreen = true;
        TextView version = (TextView) this.findViewCached(R.id.version);
        version.setText(this.getString(R.string.version, "1.2.0"));
        // With pro active (m_2.b), the pro item and its separator are set to 8, View.GONE, which
        // also frees their space; onResume repeats this check each time the screen returns.
        if (m_2.b) {
            ((NavMenuItemView) this.findViewCached(R.id.item_go_to_pro)).setVisibility(8);
            this.findViewCached(R.id.line_afler_pro).setVisibility(8);
        }

        ((NavMenuItemView) this.findViewCached(R.id.item_share)).setVisibility(8);
        // Each drawer item takes a Function0 as its click listener; this one opens the purchase
        // screen.
        final class GoToProClick extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                int requestPurchase = PurchaseActivity.REQUEST_PURCHASE;
                PurchaseActivity.PurchaseLauncher.start(MainActivity.this);
                return Unit.INSTANCE;
            }

            public GoToProClick() {
                super(0);
            }
        }
        ((NavMenuItemView) this.findViewCached(R.id.item_go_to_pro)).setOnClickListener(new GoToProClick());
        // Opens StopwatchActivity as a separate activity on top of this one.
        final class StopwatchClick extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                int noValue = StopwatchActivity.defaultState;
                final Context context = MainActivity.this;
                Intent intent = new Intent(context, StopwatchActivity.class);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }

            public StopwatchClick() {
                super(0);
            }
        }
        ((NavMenuItemView) this.findViewCached(R.id.item_stopwatch)).setOnClickListener(new StopwatchClick());
        // The three tab items follow one pattern: highlight the item, then show its fragment
        // through showFragment.
        final class ConstructorClick extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                NavMenuItemView proItem = (NavMenuItemView) MainActivity.this.findViewCached(R.id.item_constructor);
                MainActivity.this.setActiveItem(proItem);
                showFragment(MainActivity.this, MainActivity.this.fragmentConstructor);
                return Unit.INSTANCE;
            }

            public ConstructorClick() {
                super(0);
            }
        }
        ((NavMenuItemView) this.findViewCached(R.id.item_constructor)).setOnClickListener(new ConstructorClick());
        final class TrainingsClick extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                NavMenuItemView proItem = (NavMenuItemView) MainActivity.this.findViewCached(R.id.item_trainings);
                MainActivity.this.setActiveItem(proItem);
                showFragment(MainActivity.this, MainActivity.this.fragmentTrainingList);
                return Unit.INSTANCE;
            }

            public TrainingsClick() {
                super(0);
            }
        }
        ((NavMenuItemView) this.findViewCached(R.id.item_trainings)).setOnClickListener(new TrainingsClick());
        final class SettingsClick extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                NavMenuItemView proItem = (NavMenuItemView) MainActivity.this.findViewCached(R.id.item_settings);
                MainActivity.this.setActiveItem(proItem);
                showFragment(MainActivity.this, MainActivity.this.fragmentSettings);
                return Unit.INSTANCE;
            }

            public SettingsClick() {
                super(0);
            }
        }
        ((NavMenuItemView) this.findViewCached(R.id.item_settings)).setOnClickListener(new SettingsClick());
        final class SupportClick extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // Leaves the support page handling to AppGlobals, passing this activity as the
                // context.
                AppGlobals.openSupportPage(MainActivity.this);
                return Unit.INSTANCE;
            }

            public SupportClick() {
                super(0);
            }
        }
        ((NavMenuItemView) this.findViewCached(R.id.item_support)).setOnClickListener(new SupportClick());
        // Shows the rating question; the onResult listener is attached after show() and receives
        // the dialog itself.
        final class RateAppClick extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                MainActivity activity = MainActivity.this;
                ConfirmDialog dialog_rate_app = new ConfirmDialog(activity);
                dialog_rate_app.setTitle(R.string.rate_app_question);
                dialog_rate_app.setNegativeButton(R.string.rate_app_not_quite);
                dialog_rate_app.setPositiveButton(R.string.rate_app_like);
                dialog_rate_app.show();
                dialog_rate_app.onResult = new RatingDialogListener(activity, dialog_rate_app);
                return Unit.INSTANCE;
            }

            public RateAppClick() {
                super(0);
            }
        }
        ((NavMenuItemView) this.findViewCached(R.id.item_rate_app)).setOnClickListener(new RateAppClick());
        // The constructor tab is the default highlight; the restore branch below overrides it.
        NavMenuItemView proItem = (NavMenuItemView) this.findViewCached(R.id.item_constructor);
        this.setActiveItem(proItem);
        // After a re-creation the fragment manager brings the three fragments back itself.
        if (savedInstanceState != null) {
            // These tags must match the ones given to add() below; a missing tag yields null, and
            // the isHidden checks would then throw.
            FragmentManager restored = getSupportFragmentManager();
            this.fragmentConstructor = (DrawerFragment) restored.findFragmentByTag("constructor");
            this.fragmentTrainingList = (TrainingListFragment) restored.findFragmentByTag("trainings");
            this.fragmentSettings = (SettingsFragment) restored.findFragmentByTag("settings");
            // The current tab is the one the fragment manager restored as shown.
            this.currentFragment = !this.fragmentTrainingList.isHidden() ? this.fragmentTrainingList
                    : !this.fragmentSettings.isHidden() ? this.fragmentSettings : this.fragmentConstructor;
            // Example: if trainings is visible, currentFragment becomes fragmentTrainingList and
            // item_trainings is highlighted; if neither trainings nor settings is visible,
            // constructor is chosen.
            this.setActiveItem((NavMenuItemView) this.findViewCached(this.currentFragment == this.fragmentTrainingList ? R.id.item_trainings
                    : this.currentFragment == this.fragmentSettings ? R.id.item_settings : R.id.item_constructor));
            // The add transaction below is skipped, since the restored fragments are already in
            // the container.
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // All three fragments are added to the same container once. The two that are not current
        // are hidden, as showFragment hides the outgoing fragment.
        transaction.add(R.id.content_fragment, this.fragmentConstructor, "constructor");
        transaction.add(R.id.content_fragment, this.fragmentTrainingList, "trainings");
        transaction.add(R.id.content_fragment, this.fragmentSettings, "settings");
        transaction.hide(this.fragmentTrainingList);
        transaction.hide(this.fragmentSettings);
        transaction.commit();
        // Matches the one fragment that the transaction above leaves visible.
        this.currentFragment = this.fragmentConstructor;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume as well as in onCreate, so the pro items are hidden whenever
        // m_2.b is true as the screen comes back.
        if (m_2.b) {
            ((NavMenuItemView) this.findViewCached(R.id.item_go_to_pro)).setVisibility(8);
            this.findViewCached(R.id.line_afler_pro).setVisibility(8);
        }

        int[] ranks = Ranks._values();
        // The stored "rank" value indexes Ranks._values() (default 10), and an entry of 11 hides
        // the label. 4 is View.INVISIBLE, which keeps its space; 0 is View.VISIBLE.
        if (ranks[m_2.f.sharedPreferences.getInt("rank", 10)] == 11) {
            ((TextView) this.findViewCached(R.id.rank)).setVisibility(4);
        } else {
            ((TextView) this.findViewCached(R.id.rank)).setVisibility(0);
            // Otherwise the label shows the rank's name: Ranks.nameOf gives a string resource,
            // which is inserted into label_rank; e.g. stored rank 10 reads ranks[10], and unless
            // that entry is 11 its name fills the label.
            TextView rankView = (TextView) this.findViewCached(R.id.rank);
            Resources resources = this.getResources();
            int[] rankValues = Ranks._values();
            rankView.setText(resources.getString(R.string.label_rank,
                    this.getString(Ranks.nameOf(rankValues[m_2.f.sharedPreferences.getInt("rank", 10)]))));
        }
    }

    /**
     * Looks a view up once and serves later calls from viewCache. A null result is not cached, so
     * a missing id is looked up again on every call. Cached views hold only while the content view
     * set in onCreate stays the same.
     */
    public final View findViewCached(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
