/*
 * Zero-argument callback that opens the privacy policy address in whatever app handles VIEW
 * intents, using the hosting MainActivity as context, and returns Unit.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrivacyPolicyAction extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        MainActivity mainActivity = activity;
        // The address is read from a string resource on each call, so it follows the current
        // locale's resources.
        String string = mainActivity.getString(R.string.privacy_policy);
        mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
        return Unit.INSTANCE;
    }

    public PrivacyPolicyAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
