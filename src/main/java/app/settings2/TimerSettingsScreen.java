/*
 * Timer settings screen with a toolbar and a single switch for the "active_screen" preference. The
 * constructor inflates the layout, sets the switch from the stored value and then attaches the
 * shared ActiveScreenListener, which writes each change back under the same key. The toolbar's
 * left button closes the screen; all views are fetched through an id cache filled on first lookup.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.PreferenceItemView;
import com.velbetra.burnittimer.views.ToolBarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import prefs.Preferences;
import base.BaseActivity;
import screens.BaseScreen;

import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class TimerSettingsScreen extends BaseScreen {
    public LinkedHashMap viewCache;

    public TimerSettingsScreen(BaseActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.viewCache = new LinkedHashMap();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(R.layout.screen_settings_timer, this, true);
        ((ToolBarView)this.findCachedView(R.id.toolbar)).setOnClickListener((Function1)(this.new ToolbarBackListener()));
        PreferenceItemView activeScreenItem = (PreferenceItemView)this.findCachedView(R.id.pref_active_screen);
        Preferences prefs = androidx.activity.m_2.f;
        // The key must match the one ActiveScreenListener writes, and a missing value shows the
        // switch off.
        activeScreenItem.setChecked(prefs.sharedPreferences.getBoolean("active_screen", false));
        ((PreferenceItemView)this.findCachedView(R.id.pref_active_screen)).setOnChangedListener(ActiveScreenListener.instance);
    }

    /**
     * Caches each resolved view by its boxed id; ids that resolve to null are looked up again each
     * time.
     */
    public final View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    final class ToolbarBackListener extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object value) {
            ToolBarView.ButtonSide side = (ToolBarView.ButtonSide)value;
            Intrinsics.checkNotNullParameter(side, "it");
            // Other toolbar sides are ignored and only return Unit.
            if(side == ToolBarView.ButtonSide.Left) {
                close();
            }

            return Unit.INSTANCE;
        }

        ToolbarBackListener() {
            super(1);
        }
    }
}
