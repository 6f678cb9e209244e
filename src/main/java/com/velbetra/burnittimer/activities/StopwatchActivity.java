/*
 * Shows a stopwatch whose timing lives in StopwatchService. The activity starts that service if it
 * is not already running and registers itself as its listener. When its onTick and onLapsChanged
 * callbacks run, it redraws from the service's static instance. A local state int decides which
 * button row is visible, whether the reset button takes the disabled tint and whether the seconds
 * sound plays; soundMuted and soundId track that sound. Lap highlights are recomputed from the
 * service's lap list into fastest and longest fields that both the adapter and refreshDisplay use.
 * Destroying the activity also stops the service and clears its statics.
 */
package com.velbetra.burnittimer.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.adapter.LapAdapter;
import androidx.activity.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import platform.compat.ServiceCompat;
import globals.AppGlobals;
import app.timer.animation.ClickAction;
import listeners.StopwatchActionListener;
import listeners.StopwatchClickListener;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.services.StopwatchService;

import kotlin.jvm.internal.Intrinsics;
import notifications.StopwatchNotification;
import sounds.Sounds;
import listeners.StopwatchListener;
import themes.AppTheme;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;

public final class StopwatchActivity extends BaseActivity implements StopwatchListener {
    public static final int defaultState;
    public int defaultLapColor;
    public int disabledButtonColor;
    public int fastestLapColor;
    public int longestLapColor;
    public int resetButtonColor;
    public int soundId;
    /**
     * 0 means not yet set. setSoundMuted throws if it sees 0, and setState applies any new value
     * when coming from 0.
     */
    public int state;
    /**
     * fastestLap and longestLap stay 0 while fewer than two laps exist. The index fields stay -1
     * unless there are at least three laps.
     */
    public long fastestLap;
    public int fastestLapIndex;
    public long longestLap;
    public int longestLapIndex;
    public LapAdapter adapter;
    public boolean soundMuted;
    public LinkedHashMap viewCache = new LinkedHashMap();

    static {
        defaultState = 0;
    }

    public StopwatchActivity() {
        // -1 means no seconds sound is recorded. Every stop resets it to -1, and a new playback
        // starts only while it is -1.
        this.soundId = -1;
    }

    public final void setSoundMuted(boolean bl) {
        ImageView imageView = (ImageView)this.findCachedView(R.id.button_sound);
        // The icon is updated even when the value has not changed.
        int n = bl ? R.drawable.ic_common_volume_off : R.drawable.ic_settings_volume;
        imageView.setImageResource(n);

        // This early return matters in onCreate. setSoundMuted(false) runs there while state is
        // still 0, and because soundMuted already starts false, the call returns before the state
        // check can throw.
        if (this.soundMuted == bl) return;
        this.soundMuted = bl;
        if (this.state == 0) {
            Intrinsics.throwUninitializedPropertyAccessException("state");
            throw null;
        }
        // The sound is changed only in state 2. In any other state the flag is just stored, and
        // setState reads it later.
        if (this.state == 2) {
            if (bl) {
                if (this.soundId != -1) {
                    Sounds.stop(this.soundId);
                    this.soundId = -1;
                    return;
                }
            }
            if (!bl) {
                if (this.soundId == -1) {
                    this.soundId = Sounds.playForced(R.raw.seconds, true);
                }
            }
        }
    }

    /**
     * Lookups are cached by id. A null result is not stored, so a view that is not found is looked
     * up again on the next call.
     */
    public final View findCachedView(int n) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View)linkedHashMap.get(n);

        if (view == null) {
            view = this.findViewById(n);
            if (view != null) {
                linkedHashMap.put(n, view);
            }
        }

        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (m_2.f.sharedPreferences.getBoolean("active_screen", false)) {
            // The screen is kept on only when the "active_screen" preference is on.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The theme must be set before the attributes below are resolved, because each color is
        // read from the current theme.
        this.setTheme(AppTheme.values()[m_2.f.sharedPreferences.getInt("theme", 4)].getStyleResId());
        TypedValue typedValue = new TypedValue();
        // One TypedValue is reused. Its data is copied into a field after each resolve, before the
        // next resolve overwrites it.
        this.getTheme().resolveAttribute(R.attr.StopwatchFastestLap, typedValue, true);
        this.fastestLapColor = typedValue.data;
        this.getTheme().resolveAttribute(R.attr.StopwatchLongestLap, typedValue, true);
        this.longestLapColor = typedValue.data;
        this.getTheme().resolveAttribute(R.attr.StopwatchElements, typedValue, true);
        this.defaultLapColor = typedValue.data;
        this.getTheme().resolveAttribute(R.attr.StopwatchButtonBgResetAndLap, typedValue, true);
        this.resetButtonColor = typedValue.data;
        this.getTheme().resolveAttribute(R.attr.StopwatchButtonBgDisabled, typedValue, true);
        this.disabledButtonColor = typedValue.data;
        this.setContentView(R.layout.activity_stopwatch);
        // The service is started, and this activity set as its listener, only when the service is
        // not already running.
        if (!StopwatchService.isRunning) {
            StopwatchService.listener = this;
            Intent intent = new Intent(this, StopwatchService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceCompat.startForegroundServiceCompat(this, intent);
            } else {
                this.startService(intent);
            }
        }
        this.adapter = new LapAdapter();
        RecyclerView recyclerView = (RecyclerView)this.findCachedView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView)this.findCachedView(R.id.recycler);
        LapAdapter lapAdapter = this.adapter;
        if (lapAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(lapAdapter);
        // Sets the sound icon. The comment in setSoundMuted explains why this call is safe before
        // any state is set.
        this.setSoundMuted(false);
        ((Button)this.findCachedView(R.id.button_start)).setOnClickListener(new StopwatchClickListener(this, 0));
        ((Button)this.findCachedView(R.id.button_reset)).setOnClickListener(new StopwatchActionListener(this, 0));
        ((Button)this.findCachedView(R.id.button_stop)).setOnClickListener(new StopwatchClickListener(this, 1));
        ((Button)this.findCachedView(R.id.button_lap)).setOnClickListener(new ClickAction(0));
        ((ImageView)this.findCachedView(R.id.button_sound)).setOnClickListener(new StopwatchClickListener(this, 2));
        ((ImageView)this.findCachedView(R.id.button_close)).setOnClickListener(new StopwatchActionListener(this, 1));
        // setState(1) runs last because state 1 clears the adapter's laps, so the adapter and the
        // button views must already exist.
        this.setState(1);
    }

    @Override
    public final void onDestroy() {
        Sounds.SoundItem[] soundItems = Sounds.items;
        // Stops the sound recorded in soundId, whether or not the service is still running.
        Sounds.stop(this.soundId);
        boolean bl = StopwatchService.isRunning;
        // The service is torn down only when it is running and has an instance. Teardown cancels
        // the notification, sets the service's state to 1, cancels its timer, stops it, zeroes
        // both elapsed times and clears the static listener and instance.
        if (StopwatchService.isRunning && (bl = StopwatchService.instance != null)) {
            StopwatchService stopwatchService = StopwatchService.instance;
            StopwatchNotification stopwatchNotification = stopwatchService.notification;
            if (stopwatchService.notification == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notification");
                throw null;
            }
            stopwatchNotification.notificationManager.cancel(stopwatchNotification.notificationId);
            StopwatchService.isRunning = false;
            stopwatchService.state = 1;
            Timer timer = stopwatchService.timer;
            if (timer != null) {
                timer.cancel();
            }
            stopwatchService.stopSelf();
            stopwatchService.totalElapsed = 0L;
            stopwatchService.lapElapsed = 0L;
            StopwatchService.listener = null;
            StopwatchService.instance = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onLapsChanged() {
        // Highlights are reset first, so a list with fewer than two laps leaves none.
        this.fastestLapIndex = -1;
        this.fastestLap = 0L;
        this.longestLapIndex = -1;
        this.longestLap = 0L;
        boolean bl = StopwatchService.isRunning;
        int n = StopwatchService.StopwatchControl.getLaps().size();
        // With laps 5000, 3000 and 7000, the first lap sets both fastest and longest to 5000,
        // since both start at 0. Then 3000 becomes fastest at index 1, and 7000 becomes longest at
        // index 2. With only 5000 and 3000, fastestLap 3000 and longestLap 5000 are still recorded
        // for refreshDisplay, but both indices stay -1 because n is below 3.
        if (n >= 2) {
            int size = StopwatchService.StopwatchControl.getLaps().size();
            int n2 = 0;
            while (n2 < size) {
                boolean bl2;
                boolean bl3 = StopwatchService.isRunning;
                long l = (Long)StopwatchService.StopwatchControl.getLaps().get(n2);
                if (this.fastestLap == 0L || l < this.fastestLap) {
                    this.fastestLap = l;
                    bl2 = n >= 3;
                    if (bl2) {
                        this.fastestLapIndex = n2;
                    }
                }
                if (l > this.longestLap) {
                    this.longestLap = l;
                    bl2 = n >= 3;
                    if (bl2) {
                        this.longestLapIndex = n2;
                    }
                }
                ++n2;
            }
        }
        LapAdapter lapAdapter = this.adapter;
        if (lapAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        int n3 = this.fastestLapIndex;
        int n4 = this.longestLapIndex;
        boolean bl4 = StopwatchService.isRunning;
        // The adapter gets the service's lap list and both indices, where -1 means no highlight
        // for that kind.
        lapAdapter.setLaps(StopwatchService.StopwatchControl.getLaps(), n3, n4);
        this.refreshDisplay();
    }

    @Override
    public final void onTick() {
        this.refreshDisplay();
    }

    public final void refreshDisplay() {
        TextView textView = (TextView)this.findCachedView(R.id.full_time);
        // Both times read from StopwatchService.instance and show 0 when there is no instance.
        long l = StopwatchService.instance != null ? StopwatchService.instance.totalElapsed : 0L;
        textView.setText(AppGlobals.formatTime(l));
        textView = (TextView)this.findCachedView(R.id.lap_time);
        long l2 = StopwatchService.instance != null ? StopwatchService.instance.lapElapsed : 0L;
        textView.setText(AppGlobals.formatTime(l2));
        // The lap time is colored against the recorded bounds. With fastest 3000 and longest 7000,
        // a current lap of 2000 gets the fastest color, 8000 the longest color and 5000 the
        // default color. Each branch returns, so the fastest check wins, and a bound of 0 skips
        // its own check.
        if (this.fastestLap != 0L) {
            l = StopwatchService.instance != null ? StopwatchService.instance.lapElapsed : 0L;
            if (l < this.fastestLap) {
                ((TextView)this.findCachedView(R.id.lap_time)).setTextColor(this.fastestLapColor);
                return;
            }
        }
        if (this.longestLap != 0L) {
            l2 = StopwatchService.instance != null ? StopwatchService.instance.lapElapsed : 0L;
            if (l2 > this.longestLap) {
                ((TextView)this.findCachedView(R.id.lap_time)).setTextColor(this.longestLapColor);
                return;
            }
        }
        ((TextView)this.findCachedView(R.id.lap_time)).setTextColor(this.defaultLapColor);
    }

    /**
     * A call with the current state does nothing, while any value is applied when coming from 0.
     * As a result the lap reset and the sound and button updates below run only on a real change.
     */
    public final void setState(int n2) {
        if (this.state != 0) {
            if (this.state == 0) {
                Intrinsics.throwUninitializedPropertyAccessException("state");
                throw null;
            }
            if (this.state == n2) return;
        }
        this.state = n2;
        // Entering state 1 clears the highlights and gives the adapter an empty list. The
        // service's own lap list is not touched here.
        if (n2 == 1) {
            this.fastestLapIndex = -1;
            this.longestLapIndex = -1;
            this.fastestLap = 0L;
            this.longestLap = 0L;
            LapAdapter lapAdapter = this.adapter;
            if (lapAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            lapAdapter.setLaps(new ArrayList(), -1, -1);
        }
        // The sound starts on entering state 2 unless it is muted or already playing. Any other
        // state stops a sound that is playing.
        if (n2 == 2 && !this.soundMuted && this.soundId == -1) {
            this.soundId = Sounds.playForced(R.raw.seconds, true);
        } else if (n2 != 2) {
            if (this.soundId != -1) {
                Sounds.stop(this.soundId);
                this.soundId = -1;
            }
        }
        ((LinearLayout)this.findCachedView(R.id.container_button_stopped)).setVisibility(this.state == 2 ? 8 : 0);
        ((LinearLayout)this.findCachedView(R.id.container_button_run)).setVisibility(this.state == 2 ? 0 : 8);
        Drawable drawable = ((Button)this.findCachedView(R.id.button_reset)).getBackground();
        // The reset background gets the disabled color only in state 1, and the reset color in
        // every other state.
        int n = this.state == 1 ? this.disabledButtonColor : this.resetButtonColor;
        drawable.setTint(n);
        this.refreshDisplay();
    }

    @Override
    public final void syncState() {
        Object object = StopwatchService.instance;
        // Falls back to state 1 when there is no service instance or its state is 0, so this path
        // never passes 0 to setState.
        int n = object != null && ((StopwatchService)object).state != 0 ? ((StopwatchService)object).state : 1;
        this.setState(n);
    }
}
