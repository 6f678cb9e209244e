/*
 * Click listener for menu entries that picks its action from an id fixed at construction. The
 * first two ids send a VIEW intent, so the system chooses which app opens the address. Any other
 * id starts the purchase flow through the same launcher PurchaseAction uses.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.activities.MainActivity;
import com.velbetra.burnittimer.activities.PurchaseActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    // 0 and 1 open web links, any other id opens the purchase screen.
    @Override
    public final void onClick(View view2) {
        switch (actionId) {
            case 0:
                Context context = activity;
                int i = SettingsFragment.DEFAULT_VALUE;
                // The address comes from a string resource. startActivity throws
                // ActivityNotFoundException when no app can handle the intent.
                String string = context.getString(R.string.google_play_wt);
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
                return;

            case 1:
                Context context2 = activity;
                int i2 = SettingsFragment.DEFAULT_VALUE;
                // This address is fixed in code rather than read from resources.
                context2.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.instagram.com/example_studio/")));
                return;

            default:
                MainActivity mainActivity = activity;
                int i3 = TrainingListFragment.DEFAULT_VALUE;
                int i4 = PurchaseActivity.REQUEST_PURCHASE;
                PurchaseActivity.PurchaseLauncher.start(mainActivity);
                return;
        }
    }

    /**
     * The activity comes first and the id second, which is the reverse of the field order.
     */
    public MenuClickListener(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }
}
