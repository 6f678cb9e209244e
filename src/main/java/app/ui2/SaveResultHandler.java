/*
 * Completion callback for saving the edited workout, taking a success flag and the saved training.
 * When both show success, it passes true to the fragment's finish listener. Otherwise it shows a
 * short error toast and hides the loading overlay, so the screen becomes usable again.
 */
package app.ui2;

import android.content.Context;
import android.widget.Toast;

import com.velbetra.burnittimer.R;
import com.velbetra.burnittimer.views.LoadingOverlay;
import app.notification.output.Training;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveResultHandler extends Lambda implements Function2 {

    public final TimerFragment fragment;

    public SaveResultHandler(TimerFragment timerFragment) {
        super(2);
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Training training = (Training) obj2;
        // Both parts are needed: a true flag with a null training, such as (true, null), still
        // takes the failure path.
        if (booleanValue && training != null) {
            Function1 function1 = this.fragment.onFinishListener;
            if (function1 != null) {
                function1.invoke(Boolean.TRUE);
            }
        } else {
            Context context = this.fragment.getContext();
            // getContext() returns null once the fragment is detached, and this check then throws
            // instead of showing the toast.
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Toast.makeText(context, "Что-то пошло не так :(", 0).show();
            ((LoadingOverlay) this.fragment.findViewCached(R.id.loading_overlay)).hide();
        }
        return Unit.INSTANCE;
    }
}
