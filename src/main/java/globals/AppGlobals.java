/*
 * Holds two Preferences stores in static fields, plus static helpers for the rank rule, stopwatch
 * formatting and contact with support.
 */
package globals;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Ranks;

import com.velbetra.burnittimer.R;

import prefs.Preferences;

/**
 * Process-wide helpers: the "notifications" and "purchases" preference stores, the rank rule and
 * shared formatting.
 */
public final class AppGlobals {
    public static Preferences notificationPrefs;
    public static Preferences purchasePrefs;

    /** The highest rank value (1-based) whose trainings-needed count the completed count reaches. */
    public static int rankOf(int trainingsCompleted) {
        // Starts at 1, so a count below every threshold still gives rank 1.
        int rank = 1;
        for (int value : Ranks._values()) {
            // Later values overwrite earlier ones, so the last qualifying value in _values() order
            // wins; values above Ranks.TOP are skipped.
            if (value <= Ranks.TOP && trainingsCompleted >= Ranks.trainingsNeeded(value)) rank = value;
        }
        return rank;
    }

    /** A stopwatch time in ms as mm:ss.cc, with hours in front when there are any. */
    public static String formatTime(long ms) {
        long hours = ms / 3600000;
        // For example, 3725430 ms gives minutes 62 % 60 = 2, seconds 3725 % 60 = 5 and hundredths
        // 43, so with 1 hour the result is 1:02:05.43. Locale.US keeps ASCII digits.
        String text = String.format(java.util.Locale.US, "%02d:%02d.%02d", ms / 60000 % 60, ms / 1000 % 60, ms / 10 % 100);
        return hours > 0 ? hours + ":" + text : text;
    }

    /** Opens a mail to the support address. */
    public static void openSupportPage(Activity activity) {
        // Builds a mailto URI from the support_email string resource, with the app name as the
        // subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app to handle the intent, a long toast shows the support_email string
            // instead.
            Toast.makeText(activity, R.string.support_email, Toast.LENGTH_LONG).show();
        }
    }
}
