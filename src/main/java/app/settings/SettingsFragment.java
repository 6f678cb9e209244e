/*
 * Builds the settings screen from its layout and gives each item a click action bound to the
 * hosting MainActivity or to this fragment. The item for the current theme shows that theme's
 * title, read from the shared Preferences in m_2.f. onResume refreshes that title and sets which
 * items are visible. Views looked up after creation go through an id-keyed cache that is emptied
 * when the view is destroyed.
 */
package app.settings;

import android.view.LayoutInflater;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.m_2;
import androidx.fragment.app.FragmentActivity;

import app.ui.ViewClickListener;
import app.base.BaseFragment;
import prefs.Preferences;
import themes.AppTheme;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.views.PreferenceItemView;
import com.velbetra.burnittimer.views.ToolBarView;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Maps a view id to the view found for it. It is emptied in clearViewCache, which onDestroyView calls.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    // Looks a view up under the fragment's root view and caches it by id.
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(id));
        // On a miss the lookup goes through getView(), which is null before the view exists and
        // after it is destroyed; then this method returns null and nothing is cached.
        if (view == null) {
            View view2 = getView();
            view = view2 == null ? null : view2.findViewById(id);
            if (view == null) {
                return null;
            }
            // Only non-null views are stored, so an id with no view is searched again on every
            // call.
            linkedHashMap.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Every click action needs a MainActivity, so under any other host no view is created and
        // the fragment shows nothing.
        FragmentActivity hostActivity = getActivity();
        MainActivity mainActivity = hostActivity instanceof MainActivity ? (MainActivity) hostActivity : null;
        if (mainActivity == null) {
            return null;
        }
        // The layout is inflated without a parent and items are found on it directly, because the
        // cache relies on getView(), which is still null at this point; visibility 8 is View.GONE,
        // which removes an item from the layout.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, null);
        ((ToolBarView) inflate.findViewById(R.id.toolbar)).setOnClickListener(new ToolbarActionHandler(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_test)).setVisibility(8);
        ((PreferenceItemView) inflate.findViewById(R.id.item_buy_pro)).setOnClickListener(new PurchaseAction(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_notifications)).setOnClickListener(new RemindersScreenLauncher(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_timer)).setOnClickListener(new TimerSettingsScreenLauncher(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_theme)).setOnClickListener(new ThemesScreenLauncher(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_test)).setOnClickListener(new TestScreenLauncher(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_sound_vibration)).setOnClickListener(new SoundAndVibrationScreenLauncher(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_ranks)).setOnClickListener(new RankListAction(this));
        ((PreferenceItemView) inflate.findViewById(R.id.item_rate_app)).setOnClickListener(new RateAppAction(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_contact_us)).setOnClickListener(new ActivityHelperAction(mainActivity));
        ((PreferenceItemView) inflate.findViewById(R.id.item_gdpr_enable)).setVisibility(8);
        ((PreferenceItemView) inflate.findViewById(R.id.item_gdpr_show)).setOnClickListener(new PrivacyPolicyAction(mainActivity));
        ((LinearLayout) inflate.findViewById(R.id.item_go_to_wt)).setOnClickListener(new MenuClickListener(mainActivity, 0));
        ((LinearLayout) inflate.findViewById(R.id.item_go_to_pt)).setOnClickListener(new ViewClickListener(5, mainActivity));
        ((LinearLayout) inflate.findViewById(R.id.item_go_to_instagram)).setOnClickListener(new MenuClickListener(mainActivity, 1));
        // The saved theme is an index into AppTheme.values() in declaration order, defaulting to 4
        // when nothing is saved; a saved 2 shows the title of values[2].
        AppTheme[] values = AppTheme.values();
        // If the shared Preferences in m_2.f has not been set, no view is returned and the Kotlin
        // runtime throws below.
        Preferences preferences = m_2.f;
        if (preferences != null) {
            ((PreferenceItemView) inflate.findViewById(R.id.item_theme)).setDesc(values[preferences.sharedPreferences.getInt("theme", 4)].getTitle());
            return inflate;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    /**
     * Called from onDestroyView so that cached views never outlive the view they belong to.
     */
    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView() so that lookups afterwards go back to the current root view instead
        // of returning stale views.
        clearViewCache();
    }

    // Refreshes the theme description and hides the items that are not offered.
    @Override
    public final void onResume() {
        super.onResume();
        // This cast result is dereferenced, so onResume relies on the root view already existing.
        PreferenceItemView preferenceItemView = (PreferenceItemView) findCachedView(R.id.item_theme);
        AppTheme[] values = AppTheme.values();
        Preferences preferences = m_2.f;
        if (preferences != null) {
            // Same theme lookup as in onCreateView, through Preferences.getInt with the default
            // first and the key second; the buy item is hidden (8) when m_2.b is true and shown
            // (0) otherwise, while Google Fit, sync and share are always hidden.
            preferenceItemView.setDesc(values[preferences.getInt(4, "theme")].getTitle());
            ((PreferenceItemView) findCachedView(R.id.item_google_fit)).setVisibility(8);
            ((PreferenceItemView) findCachedView(R.id.item_sync)).setVisibility(8);
            ((PreferenceItemView) findCachedView(R.id.item_share)).setVisibility(8);
            ((PreferenceItemView) findCachedView(R.id.item_buy_pro)).setVisibility(m_2.b ? 8 : 0);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }
}
