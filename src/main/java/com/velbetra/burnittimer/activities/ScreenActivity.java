/*
 * Hosts one of twelve screen views, chosen by an integer extra, and provides static launchers that
 * build the intent for it. A launcher turns a 1-based screen number into a 0-based "screen" extra,
 * may register the caller's callback on the calling BaseActivity under a fresh request code, and
 * starts this activity. onCreate reads that extra back, maps it through ScreenValues and
 * ScreenTypes to a view, installs the view as content and keeps it as the controller. Back presses
 * and resumes are then forwarded to that controller.
 */
package com.velbetra.burnittimer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.CompilerHelpers;
import android.view.WindowManager;

import androidx.activity.m_2;
import androidx.fragment.app.ScreenValues;

import base.BaseActivity;
import kotlin.NoWhenBranchMatchedException;
import enums.ScreenTypes;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.notification.output.Training;
import app.settings2.FaqScreen;
import app.settings2.ListScreenView;
import app.settings2.MusicSelectScreen;
import app.settings2.NotificationEditView;
import app.settings2.NotificationSettingsView;
import app.settings2.ProgressScreenView;
import app.settings2.RankScreenView;
import app.settings2.SoundAndVibrationView;
import app.settings2.SoundSettingsScreen;
import app.settings2.SoundSettingsView;
import app.settings2.ThemesScreen;
import app.settings2.TimerSettingsScreen;
import themes.AppTheme;
import screens.BaseScreen;

import java.util.ArrayList;

public final class ScreenActivity extends BaseActivity {
    public static final int defaultScreen;
    public BaseScreen controller;

    /**
     * Holds only static helpers; the instance created in the static block carries no state.
     */
    public static final class IntentLauncher {
        // Screen and result type are passed 1-based; 0 stands for a missing value.
        public static Intent createIntent(Context context, int screen, int resultType) {
            Intent intent = new Intent(context, ScreenActivity.class);
            if (screen == 0) {
                // A 0 for either argument throws a NullPointerException through throw null, so no
                // intent is returned.
                throw null;
            }
            // Stored 0-based, so 12 is stored as 11. onCreate uses the stored value directly as an
            // index into ScreenValues._values$1().
            intent.putExtra("screen", screen - 1);
            if (resultType == 0) {
                throw null;
            }
            // The result type is stored 0-based as well, so 4 becomes 3; this class never reads it
            // back.
            intent.putExtra("result_type", resultType - 1);
            return intent;
        }
        /**
         * Opens screen 12, stored as 11, with result type 2. The callback goes into
         * activity.callbacks under the same request code that is passed to startActivityForResult,
         * which is how a result can be matched to it. It is put in place before the activity
         * starts, so it is present when the result arrives.
         */
        public static void startCheckedListForResult(BaseActivity activity, String title, ArrayList data, int checked, Function1 onResult) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = IntentLauncher.createIntent(activity, 12, 2);
            int nextRequestCode = activity.nextRequestCode();
            activity.callbacks.put(nextRequestCode, onResult);
            intent.putExtra("title", title);
            intent.putExtra("checked", checked);
            intent.putParcelableArrayListExtra("list", data);
            activity.startActivityForResult(intent, nextRequestCode);
        }
        /**
         * Opens screen 6, stored as 5, with result type 4, and files the callback in dataCallbacks
         * rather than callbacks. The "data" extra is put explicitly as null, so a screen that
         * reads it gets null.
         */
        public static void startForResult(BaseActivity activity, Function1 onResult) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            CompilerHelpers.checkEnumSet(6, "screen");
            Intent intent = IntentLauncher.createIntent(activity, 6, 4);
            int nextRequestCode = activity.nextRequestCode();
            activity.dataCallbacks.put(nextRequestCode, onResult);
            intent.putExtra("data", (Parcelable) null);
            activity.startActivityForResult(intent, nextRequestCode);

        }
        /**
         * Follows the same flow as startCheckedListForResult, but for screen 9, stored as 8, and
         * without a title extra.
         */
        public static void startListForResult(BaseActivity activity, int checked, ArrayList data, Function1 onResult) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = IntentLauncher.createIntent(activity, 9, 2);
            int nextRequestCode = activity.nextRequestCode();
            activity.callbacks.put(nextRequestCode, onResult);
            intent.putExtra("checked", checked);
            intent.putParcelableArrayListExtra("list", data);
            activity.startActivityForResult(intent, nextRequestCode);
        }
        /**
         * Uses startActivity with no request code and registers no callback. Result type 1 is
         * stored as 0.
         */
        public static void startScreenForResult(BaseActivity activity, int screen) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            CompilerHelpers.checkEnumSet(screen, "screen");
            Intent intent = IntentLauncher.createIntent(activity, screen, 1);
            intent.putExtra("data", (Parcelable) null);
            activity.startActivity(intent);
        }
    }
    static {
        defaultScreen = 0;
        new IntentLauncher();
    }
    @Override
    public final void onBackPressed() {
        // The controller takes over back handling entirely. super.onBackPressed, and with it the
        // default finish, runs only when no screen was built.
        BaseScreen screen = this.controller;
        if (screen != null) {
            screen.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the window extend past the screen edges, for every screen type.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The theme is applied before any view is built. The saved index picks an entry from
        // AppTheme.values(), and index 4 is used when no preference is stored.
        setTheme(AppTheme.values()[m_2.f.sharedPreferences.getInt("theme", 4)].getStyleResId());
        Intent intent = getIntent();
        BaseScreen baseScreen = null;
        Training training = null;
        // -1 marks a missing intent, missing extras or a missing "screen" key; in each case the
        // activity finishes without building a view.
        int screen = -1;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                screen = extras.getInt("screen", -1);
            }
        }
        if (screen == -1) {
            finish();
            return;
        }
        // Only mapped values 0 to 11 build a screen; any other value throws
        // UnhandledScreenException. An index past ScreenValues._values$1() throws before the switch is
        // reached.
        switch (ScreenTypes.indexOf(ScreenValues._values$1()[screen])) {
            case 0:
                baseScreen = new SoundSettingsView(this);
                break;
            case 1: {
                Intent intent2 = getIntent();
                // Cases 1, 4 and 11 pass the whole extras bundle to the screen, so it receives
                // every extra a launcher put, for example title, checked and list.
                Bundle extras2 = intent2 != null ? intent2.getExtras() : null;
                baseScreen = new SoundSettingsScreen(this, extras2);
                break;
            }
            case 2:
                baseScreen = new SoundAndVibrationView(this);
                break;
            case 3:
                baseScreen = new RankScreenView(this);
                break;
            case 4:
                baseScreen = new NotificationEditView(this, getIntent().getExtras());
                break;
            case 5:
                baseScreen = new NotificationSettingsView(this);
                break;
            case 6:
                baseScreen = new MusicSelectScreen(this);
                break;
            case 7:
                baseScreen = new ThemesScreen(this);
                break;
            case 8: {
                Intent intent3 = getIntent();
                Bundle extras3 = intent3 != null ? intent3.getExtras() : null;
                baseScreen = new FaqScreen(this);
                break;
            }
            case 9:
                baseScreen = new TimerSettingsScreen(this);
                break;
            case 10: {
                Intent intent4 = getIntent();
                if (intent4 != null) {
                    Bundle extras4 = intent4.getExtras();
                    if (extras4 != null) {
                        // Reads the "data" parcelable as a Training. training stays null when the
                        // extras are missing or when a launcher put "data" as null.
                        training = (Training) extras4.getParcelable("data");
                    }
                }
                baseScreen = new ProgressScreenView(this, training);
                break;
            }
            case 11: {
                Intent intent5 = getIntent();
                Bundle extras5 = intent5 != null ? intent5.getExtras() : null;
                baseScreen = new ListScreenView(this, extras5);
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // controller is set before setContentView, so onBackPressed and onResume can forward to
        // the same view that is shown.
        this.controller = baseScreen;
        setContentView(baseScreen);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Forwards to the screen only after super.onResume; when onCreate finished early,
        // controller is null and nothing is forwarded.
        BaseScreen screen = this.controller;
        if (screen != null) {
            screen.onResume();
        }
    }
}
