/*
 * Click listener whose behaviour is chosen by an integer kind fixed at construction: kind 0 opens
 * the support page and every other value starts the purchase screen, both using the stored
 * activity.
 */
package app.settings2;

import android.view.View;

import com.velbetra.burnittimer.activities.PurchaseActivity;

import kotlin.jvm.internal.Intrinsics;
import base.BaseActivity;
import globals.AppGlobals;

public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activityC;

    public NavigationClickListener(BaseActivity context, int kind) {
        this.kind = kind;
        this.activityC = context;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                BaseActivity activity = this.activityC;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                AppGlobals.openSupportPage(activity);
                return;
            // Any kind other than 0 lands here, so a new kind value silently opens the purchase
            // flow unless a case is added.
            default:
                activity = this.activityC;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                PurchaseActivity.PurchaseLauncher.start(activity);
                return;
        }
    }
}
