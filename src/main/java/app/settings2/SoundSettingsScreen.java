/*
 * Lists sounds in a RecyclerView with a single-selection adapter and plays a preview when an entry
 * is picked. Each pick stops the previous preview. When sound is enabled, it starts the new one
 * through Sounds.pool and keeps its stream id in playingStreamId. Either toolbar button hands the
 * checked entry's id to selectItem. The rows and checked position come back from the saved Bundle
 * when there is one; otherwise selectItem(-1) is called.
 */
package app.settings2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.ToolBarView;

import app.timer.data.ListItemData;

import app.ui.adapter.SelectableItemAdapter;

import kotlin.Unit;

import androidx.activity.m_2;

import prefs.Preferences;

import sounds.Sounds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import base.BaseActivity;

import app.base.screen.BaseListScreen;

import java.util.ArrayList;
import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class SoundSettingsScreen extends BaseListScreen {

    /**
     * The adapter is built over this list, and saved rows are added to it in place.
     */
    public final ArrayList<ListItemData> sounds = new ArrayList<>();
    public final SelectableItemAdapter adapter;
    /**
     * Stream id of the preview now playing, or -1 when there is none. It lets the next pick stop
     * the previous sound first.
     */
    public int playingStreamId = -1;

    public SoundSettingsScreen(BaseActivity activity, Bundle savedInstanceState) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        LayoutInflater.from(getContext()).inflate(R.layout.screen_list, this, true);
        // The checked position comes from the Bundle's "checked" key, or is -1 when there is no
        // saved state or no such key.
        adapter = new SelectableItemAdapter(sounds, savedInstanceState != null ? savedInstanceState.getInt("checked", -1) : -1);
        ((RecyclerView) findCachedView(R.id.recycler)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedView(R.id.recycler)).setAdapter(adapter);
        final class SoundSelectedHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                final int position = ((Number) p1).intValue();

                // Stopping first keeps a new pick from overlapping the previous preview.
                if (playingStreamId != -1) Sounds.stop(playingStreamId);

                final Preferences prefs = m_2.f;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Reset before the enabled check, so that with sound off the id stays -1 and the
                // next pick does not stop an old stream.
                playingStreamId = -1;
                final boolean enabled = prefs.sharedPreferences.getBoolean("sound_enabled", true);
                if (enabled) {
                    final int soundId = Sounds.streamIds[position];
                    // The arguments are left and right volume 1.0, priority 10, loop 0 and rate
                    // 1.0, and the returned stream id is kept for the next stop.
                    playingStreamId = position != -1 ? Sounds.pool.play(soundId, 1.0F, 1.0F, 10, 0, 1.0F) : -1;
                }
                return Unit.INSTANCE;
            }

            public SoundSelectedHandler() {
                super(1);
            }
        }
        adapter.onSelected = new SoundSelectedHandler();
        ((ToolBarView) findCachedView(R.id.toolbar)).setTitle(R.string.settings_sound);
        final class ToolbarClickHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object p1) {
                Intrinsics.checkNotNullParameter((ToolBarView.ButtonSide) p1, "it");
                // Either toolbar button side selects the id of the checked entry, or -1 when no
                // entry is checked.
                selectItem(adapter.selectedIndex == -1 ? -1 : sounds.get(adapter.selectedIndex).
                    id);
                return Unit.INSTANCE;
            }

            public ToolbarClickHandler() {
                super(1);
            }
        }
        ((ToolBarView) findCachedView(R.id.toolbar)).setOnClickListener(new ToolbarClickHandler());

        // Null when there is no saved state or no "list" key.
        ArrayList parseList = null;
        if (savedInstanceState != null) {
            parseList = savedInstanceState.getParcelableArrayList("list");
        }
        // With no saved list, selection starts from id -1. Otherwise the saved rows are appended
        // and the adapter is told that the whole data set changed.
        if (parseList == null) {
            final int selectedId = -1;
            selectItem(selectedId);
        } else {
            sounds.addAll(parseList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void selectCurrent() {
        // Passes adapter.selectedIndex, a position in sounds, straight to selectItem.
        selectItem(adapter.selectedIndex);
    }

    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Looks a view up with findViewById on first use and caches it in viewCache by id. A missing
     * view is not cached, so later calls search for it again.
     */
    public final View findCachedView(int i) {
        LinkedHashMap view = viewCache;
        View res = (View) view.get(i);
        if (res == null) {
            res = findViewById(i);
            if (res != null) {
                view.put(i, res);
            } else res = null;
        }
        return res;
    }
}
