/*
 * Last step of the purchase check started by PurchaseActionHandler. It hides the loading overlay
 * and shows one of two toasts chosen by the success flag, a short one on success and a long one
 * otherwise.
 */
package app.settings2;

import android.widget.Toast;
import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.LoadingOverlay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseResultToast extends Lambda<Unit> implements Function0<Unit> {

    public final RankScreenView screen;
    public final boolean success;

    public PurchaseResultToast(RankScreenView screen, boolean success) {
        // Arity 0: the callback takes no arguments.
        super(0);
        this.screen = screen;
        this.success = success;
    }

    @Override
    public Unit invoke() {
        ((LoadingOverlay) screen.findCachedView(R.id.loading_overlay)).hide();

        // The overlay is already hidden at this point, so it closes on both outcomes.
        if (success) {
            Toast.makeText(screen.getActivity(),
                    "\u0412\u0441\u0435 \u043f\u043e\u043a\u0443\u043f\u043a\u0438 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0443\u0434\u0430\u043b\u0435\u043d\u044b!"
                    , Toast.LENGTH_SHORT).show();
        } else {
            // The failure message stays on screen longer than the success message.
            Toast.makeText(screen.getActivity(),
                    "\u0412\u043e \u0432\u0440\u0435\u043c\u044f \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u044f \u043f\u043e\u043a\u0443\u043f\u043e\u043a \u0447\u0442\u043e-\u0442\u043e \u043f\u043e\u0448\u043b\u043e \u043d\u0435 \u0442\u0430\u043a :("
                    , Toast.LENGTH_LONG).show();
        }

        return Unit.INSTANCE;
    }
}
